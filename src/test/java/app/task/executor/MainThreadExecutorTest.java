/*
 * Checks that MainThreadExecutor posts its task instead of running it inline. Nothing runs until
 * the main looper is idled, and the task then finds the main looper as its own.
 */
package app.task.executor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest {
    @Test
    public void runsTheTaskLaterOnTheMainLooper() {
        Looper[] ranOn = new Looper[1];
        new MainThreadExecutor().execute(() -> ranOn[0] = Looper.myLooper());
        assertNull(ranOn[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper(), ranOn[0]);
    }
}
