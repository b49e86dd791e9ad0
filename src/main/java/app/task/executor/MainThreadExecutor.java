/*
 * Executor that runs every submitted task on the main thread by posting it to a handler bound to
 * the main looper.
 */
package app.task.executor;

import android.os.Handler;
import android.os.Looper;

import app.base.os.LooperHandler;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    private final Handler mainHandler = new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor() {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.mainHandler.post(runnable);
    }
}
