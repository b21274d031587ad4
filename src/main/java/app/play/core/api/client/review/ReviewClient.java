/*
 * Obtains review information from the Play Store asynchronously and hands it out through a
 * PendingTask. The lookup is posted to the main-thread handler, so requestReviewFlow returns the
 * incomplete task first. The result or failure is set afterwards, and that notifies the listeners
 * already added.
 */
package app.play.core.api.client.review;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.play.core.api.client.tasks.PendingTask;
import app.play.core.api.client.tasks.TaskSource;

import com.google.android.play.core.review.ReviewInfo;

public class ReviewClient {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(Context context) {
        this.context = context;
    }

    /** Asks the Play Store for a ReviewInfo on the handler; fails when there is no store. */
    public PendingTask<ReviewInfo> requestReviewFlow() {
        TaskSource<ReviewInfo> source = new TaskSource<>();
        handler.post(() -> {
            ReviewInfo info = ReviewInfo.fromStore(context);
            if (info != null) {
                source.setResult(info);
            } else {
                // A null answer becomes a failed task: isSuccessful is false and getResult is null
                // for its listeners.
                source.setException(new IllegalStateException("Play Store not available"));
            }
        });
        return source.task;
    }
}
