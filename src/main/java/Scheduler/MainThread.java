package Scheduler;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Runs work on the main thread: post queues a task on the main looper.
 */
public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(@NonNull Runnable task) {
        HANDLER.post(task);
    }
}
