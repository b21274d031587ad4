// Stand-in for Play Core's review-flow ResultReceiver.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.play.core.api.client.tasks.TaskSource;

public class b_2 extends ResultReceiver {
    public final TaskSource source;

    public b_2(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
