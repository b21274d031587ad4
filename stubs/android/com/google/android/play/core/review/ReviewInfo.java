// Stand-in for Play Core's ReviewInfo; fromStore plays the Play Store's part.
package com.google.android.play.core.review;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewInfo {
    /** Whether a Play Store answers; only tests set it. */
    public static volatile boolean storeAnswers;
    private final PendingIntent pendingIntent;

    public ReviewInfo(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent b() {
        return pendingIntent;
    }

    public static ReviewInfo fromStore(Context context) {
        if (!storeAnswers) {
            return null;
        }
        Intent intent = new Intent(context, PlayCoreDialogWrapperActivity.class);
        return new ReviewInfo(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }
}
