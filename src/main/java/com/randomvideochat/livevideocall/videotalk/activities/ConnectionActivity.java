package com.randomvideochat.livevideocall.videotalk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.listeners.ConnectClickListener;
import app.ui.overlay.SpinnerView;

import com.randomvideochat.livevideocall.videotalk.R;

/**
 * Waits for the user's tap, then counts down, gets a room from the room server and starts the call.
 */
public class ConnectionActivity extends Activity {
    /** Setting that holds the room server's roomId.php address. */
    public static final String ROOM_ID_URL_KEY = "room_id_url";

    public TextView statusText;
    public SpinnerView loader;
    public CountDownTimer countDownTimer;
    public String roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection);
        statusText = findViewById(R.id.status_text);
        loader = findViewById(R.id.loader);
        findViewById(R.id.connect_button).setOnClickListener(new ConnectClickListener(this));
    }

    /**
     * Opens the call screen for the room; each argument becomes an extra that it reads.
     *
     * @param audioOnly       no camera, and the call screen hides the camera switch
     * @param displayHud      lets the HUD's toggle show the call statistics
     * @param screenCapture   sends the screen instead of the camera, after the user allows it
     * @param maxVideoBitrate video send cap in kbps, 0 for none
     */
    public void startCall(String roomId, boolean audioOnly, boolean displayHud, boolean screenCapture, int maxVideoBitrate) {
        Intent intent = new Intent(this, LiveCallActivity.class);
        intent.putExtra(LiveCallActivity.EXTRA_ROOMID, roomId);
        intent.putExtra(LiveCallActivity.EXTRA_VIDEO_CALL, !audioOnly);
        intent.putExtra(LiveCallActivity.EXTRA_DISPLAY_HUD, displayHud);
        intent.putExtra(LiveCallActivity.EXTRA_SCREENCAPTURE, screenCapture);
        intent.putExtra(LiveCallActivity.EXTRA_VIDEO_BITRATE, maxVideoBitrate);
        startActivity(intent);
    }
}
