/*
 * Starts a five-second countdown when the connect view is tapped, then asks a server for a room id
 * and starts a call with it. The countdown timer is kept on the activity, so a later tap can
 * cancel it. The HTTP reply goes to one of two listeners. One starts the call. The other shows a
 * toast and leaves the screen through onBackPressed. The room id parsed from the reply is stored
 * on the shared ConnectionActivity.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.lib.http.HttpError;
import app.lib.http.HttpResponse;
import app.lib.http.requests.TextRequest;
import app.ads.RoomSessionHolder;

import com.randomvideochat.livevideocall.videotalk.activities.ConnectionActivity;

import core.net.RequestQueueProvider;

import org.json.JSONObject;

public class ConnectClickListener implements View.OnClickListener {
    public final ConnectionActivity activity;

    public ConnectClickListener(ConnectionActivity connectionActivity) {
        this.activity = connectionActivity;
    }

    @Override
    public void onClick(View view) {
        // Status text and loader are made visible before the countdown starts.
        this.activity.statusText.setVisibility(View.VISIBLE);
        this.activity.loader.setVisibility(View.VISIBLE);
        this.activity.loader.startAnimation();
        // A tap during the countdown starts it again, so only one request goes out.
        if (this.activity.countDownTimer != null) {
            this.activity.countDownTimer.cancel();
        }
        // Five seconds in total, ticking once per second; onFinish sends the request.
        this.activity.countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time, so 3999 ms shows "Starting in 3
                // Second."
                activity.statusText.setText("Starting in " + millisUntilFinished / 1000 + " Second.");
            }

            @Override
            public void onFinish() {
                activity.statusText.setText("Connecting...");
                // The URL comes from default shared preferences under ROOM_ID_URL_KEY, with a
                // built-in address used when that key is unset.
                String roomIdUrl = PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString(ConnectionActivity.ROOM_ID_URL_KEY, "https://api.example/roomId.php");
                RequestQueueProvider.getRequestQueue(activity).add(new TextRequest(1, roomIdUrl, new HttpResponse.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        String response = (String) obj;

                        Log.e("response", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // roomId is written before the success check, so it stays on the
                            // activity even when that check throws and the screen closes.
                            activity.roomId = json.getString("roomId");
                            // throws when the response has no "success" field
                            json.getString("success");
                            // For example, a roomId of 42 becomes the room name Videocall_42.
                            String roomId = "Videocall_" + activity.roomId;
                            // The holder is created lazily and reused if an earlier call already
                            // made one.
                            if (RoomSessionHolder.instance == null) {
                                RoomSessionHolder.instance = new RoomSessionHolder();
                            }
                            activity.startCall(roomId,false,false,false,0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // No room in the reply: say so and close the screen, as a failed request does.
                            Toast.makeText(activity, "Could not connect, please try again", Toast.LENGTH_SHORT).show();
                            activity.onBackPressed();
                        }
                    }
                }, new HttpResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(HttpError error) {
                        Log.e("onError", "Get Room Error");
                        // The network state only picks the toast text; a null active network
                        // counts as offline.
                        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        // Every failure closes the screen; the message says whether the network is missing.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            Toast.makeText(activity, "Please Enable Internet", Toast.LENGTH_SHORT).show();
                            activity.onBackPressed();
                        } else {
                            Toast.makeText(activity, "Could not connect, please try again", Toast.LENGTH_SHORT).show();
                            activity.onBackPressed();
                        }
                    }
                }));
            }
        };
        this.activity.countDownTimer.start();

    }
}
