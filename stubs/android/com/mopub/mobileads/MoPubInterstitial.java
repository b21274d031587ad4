// Stand-in for the MoPub SDK: interstitial, filled by fill.
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class MoPubInterstitial {
    public static String fill;
    private final Activity activity;
    private InterstitialAdListener listener;
    private String ready;

    /**
     * The ad unit ID is ignored; loads take only the static fill text, not an ad from MoPub's
     * servers.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = fill;
            InterstitialAdListener l = listener;
            if (text != null) {
                ready = text;
            }
            if (l != null && text != null) {
                l.onInterstitialLoaded(this);
            } else if (l != null) {
                l.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    public boolean isReady() {
        return ready != null;
    }

    public boolean show() {
        String text = ready;
        if (text == null) {
            return false;
        }
        ready = null;
        // Shown as a plain Dialog with the fill text rather than MoPub's full-screen interstitial.
        Dialog dialog = new Dialog(activity);
        TextView view = new TextView(activity);
        view.setText(text);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onInterstitialDismissed(this);
            }
        });
        dialog.show();
        InterstitialAdListener l = listener;
        if (l != null) {
            l.onInterstitialShown(this);
        }
        return true;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
