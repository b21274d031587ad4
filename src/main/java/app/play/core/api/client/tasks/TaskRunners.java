/*
 * Executors for task listeners; DEFAULT always queues the listener on the main looper rather than
 * running it inline.
 */
package app.play.core.api.client.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskRunners {
    /** Posts to the main thread. */
    public static final Executor DEFAULT = command -> new Handler(Looper.getMainLooper()).post(command);

    private TaskRunners() {
    }
}
