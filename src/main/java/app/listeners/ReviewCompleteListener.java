package app.listeners;

import android.util.Log;

import app.play.core.api.client.tasks.PendingTask;
import app.play.core.api.client.tasks.TaskCompleteListener;

/** Runs when the review flow has ended. */
public class ReviewCompleteListener implements TaskCompleteListener {
    public final ReviewButtonListener buttonListener;

    public ReviewCompleteListener(ReviewButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onComplete(PendingTask task) {
        Log.e("Review App", "Review flow finished");
    }
}
