/*
 * The completing side of a PendingTask. The first setResult or setException wins and notifies
 * listeners; later calls are ignored.
 */
package app.play.core.api.client.tasks;

import java.util.Objects;

public final class TaskSource<T> {
    public final PendingTask<T> task = new PendingTask<>();

    public void setResult(T result) {
        if (task.complete(result, null)) {
            task.notifyListeners();
        }
    }

    public void setException(Exception exception) {
        if (task.complete(null, Objects.requireNonNull(exception))) {
            task.notifyListeners();
        }
    }
}
