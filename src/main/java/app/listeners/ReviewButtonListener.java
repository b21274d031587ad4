/*
 * Starts the in-app review flow when the view is tapped, and attaches a main-thread listener to
 * the resulting task.
 */
package app.listeners;

import android.view.View;

import app.play.core.api.client.tasks.ListenerEntry;
import app.play.core.api.client.tasks.PendingTask;
import app.play.core.api.client.tasks.TaskRunners;

import com.randomvideochat.livevideocall.videotalk.activities.MainActivity;

public class ReviewButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public ReviewButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PendingTask task = activity.reviewClient.requestReviewFlow();
        task.listeners.add(new ListenerEntry<>(TaskRunners.DEFAULT, new ReviewFlowListener(this)));
        // The review lookup is posted to the main thread, and clicks also run there, so this call
        // finds the task still incomplete and does nothing. TaskSource notifies the entry added
        // above once the result or failure is set.
        task.notifyListeners();
    }
}
