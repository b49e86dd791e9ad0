package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bw.plugin.NativePlugin;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game's Java side and plays a file of commands, one a line, as the game would send
 * them: mvn -q test -Dtest=Play -Dplay=<file>. What reaches the game is logged by the engine
 * stand-in as "I/Cocos2dxJavascriptJavaBridge: window.__native('...')".
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
    @Test
    public void play() throws Exception
    {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String command : Files.readAllLines(Paths.get(System.getProperty("play"))))
        {
            if (!command.isEmpty())
            {
                NativePlugin.sendMsgToNative(command);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
