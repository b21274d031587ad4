/*
 * Waits for the user: Start opens MainActivity, and Back shows a yes/no dialog instead of closing.
 * Yes calls finishAffinity, which finishes this activity and all below it in the same task, and No
 * hands the dialog to DismissDialogListener.
 */
package com.randomvideochat.livevideocall.videotalk.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import app.listeners.DismissDialogListener;

import com.randomvideochat.livevideocall.videotalk.R;

/**
 * First screen that waits for the user. Back asks before the app closes.
 */
public class StartActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // This screen is not finished here, so it stays under MainActivity and is shown again when
        // the user returns.
        findViewById(R.id.start_button).setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)));
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> finishAffinity())
                .setNegativeButton(R.string.no, new DismissDialogListener(this))
                .show();
    }
}
