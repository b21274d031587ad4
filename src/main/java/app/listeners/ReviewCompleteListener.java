package app.listeners;

import android.util.Log;

import app.play.core.api.client.tasks.PendingTask;
import app.play.core.api.client.tasks.TaskCompleteListener;

/** Runs when the review flow has ended. */
public class ReviewCompleteListener implements TaskCompleteListener {
    /**
     * The button listener argument is not kept.
     */
    public ReviewCompleteListener(ReviewButtonListener buttonListener) {
    }

    @Override
    public void onComplete(PendingTask task) {
        Log.e("Review App", "Review flow finished");
    }
}
