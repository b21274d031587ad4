/*
 * Callback run once a PendingTask has completed, successfully or not.
 */
package app.play.core.api.client.tasks;

public interface TaskCompleteListener {
    void onComplete(PendingTask task);
}
