/*
 * Completion listener for the in-app review request started by a ReviewButtonListener. On success
 * it launches the review flow through PlayCoreDialogWrapperActivity and attaches a
 * ReviewCompleteListener to the flow's task. On failure it opens the app's store listing instead.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.play.core.api.client.review.ReviewClient;
import app.play.core.api.client.tasks.ListenerEntry;
import app.play.core.api.client.tasks.PendingTask;
import app.play.core.api.client.tasks.TaskCompleteListener;
import app.play.core.api.client.tasks.TaskRunners;
import app.play.core.api.client.tasks.TaskSource;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.randomvideochat.livevideocall.videotalk.activities.MainActivity;

import java.util.concurrent.Executor;

public final class ReviewFlowListener implements TaskCompleteListener {
    public final ReviewButtonListener buttonListener;

    @Override
    public final void onComplete(PendingTask task) {
        if (task.isSuccessful()) {
            Log.e("Review App", "Request Success");
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            MainActivity activity = buttonListener.activity;
            ReviewClient manager = activity.reviewClient;

            // The extras carry the review info's b(), the window's system UI visibility flags, and
            // a receiver built from the review client's handler and a new TaskSource.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.b());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskSource source = new TaskSource<>();
            intent.putExtra("result_receiver", new com.google.android.play.core.review.b_2(manager.handler, source));
            activity.startActivity(intent);
            // The listener goes on the task of the same TaskSource given to the receiver and runs
            // on TaskRunners.DEFAULT. notifyListeners is called right after it is added.
            PendingTask flowTask = source.task;
            ReviewCompleteListener completeListener = new ReviewCompleteListener(buttonListener);
            Executor executor = TaskRunners.DEFAULT;
            flowTask.listeners.add(new ListenerEntry<>(executor, completeListener));
            flowTask.notifyListeners();
        } else {
            // The market scheme targets a store app. If no activity handles it, the
            // ActivityNotFoundException branch opens the store's web page for the same package.
            Uri storeUri = Uri.parse("market://details?id=" + buttonListener.activity.getPackageName());
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeUri);
            try {
                buttonListener.activity.startActivity(storeIntent);
            } catch (ActivityNotFoundException e) {
                Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + buttonListener.activity.getPackageName());
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
                buttonListener.activity.startActivity(webIntent);
            }

        }
    }

    public ReviewFlowListener(ReviewButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
