/*
 * Pairs a completion listener with the executor that will run it.
 */
package app.play.core.api.client.tasks;

import java.util.concurrent.Executor;

public final class ListenerEntry<T> {
    public final Executor executor;
    public final TaskCompleteListener listener;

    public ListenerEntry(Executor executor, TaskCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
