// Stand-in for Play Core's PlayCoreDialogWrapperActivity.
package com.google.android.play.core.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ResultReceiver receiver = intent == null ? null : intent.getParcelableExtra("result_receiver");
        if (receiver != null) {
            // Answers at once with code 0; no review dialog is shown.
            receiver.send(0, new Bundle());
        }
        finish();
    }
}
