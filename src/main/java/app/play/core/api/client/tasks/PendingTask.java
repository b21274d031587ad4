/*
 * A one-shot result holder. A task completes once, with a result or an exception, and its waiting
 * listeners are then run through their executors. TaskSource completes it and calls
 * notifyListeners. A listener added after completion waits until notifyListeners is called again,
 * so anyone adding late calls it themselves.
 */
package app.play.core.api.client.tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PendingTask<T> {
    public final List<ListenerEntry<T>> listeners = Collections.synchronizedList(new ArrayList<>());
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        // TaskSource rejects a null exception, so a complete task with no exception is a success.
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    /** Completes once; returns false if already complete. */
    synchronized boolean complete(T result, Exception exception) {
        if (complete) {
            return false;
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        return true;
    }

    /** Once complete, hands each waiting entry to its executor exactly once. */
    public void notifyListeners() {
        if (!isComplete()) {
            return;
        }
        List<ListenerEntry<T>> ready;
        synchronized (listeners) {
            // Copying and clearing under the list's lock means two concurrent notifications cannot
            // both run the same entry.
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ListenerEntry<T> entry : ready) {
            entry.executor.execute(() -> entry.listener.onComplete(this));
        }
    }
}
