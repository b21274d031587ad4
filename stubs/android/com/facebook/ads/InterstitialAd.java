// Stand-in for the Facebook ads SDK: interstitial, filled by fill.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class InterstitialAd implements Ad {
    public static String fill;
    private final Context context;
    private InterstitialAdListener listener;
    private String loaded;

    /**
     * The placement ID is ignored; an ad comes only from the static fill text, not from an
     * Audience Network request.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = fill;
            InterstitialAdListener l = listener;
            if (text != null) {
                loaded = text;
            }
            if (l != null && text != null) {
                l.onAdLoaded(this);
            } else if (l != null) {
                l.onError(this, new AdError("No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded != null;
    }

    public boolean show() {
        String text = loaded;
        if (text == null) {
            return false;
        }
        loaded = null;
        // The ad is shown as a Dialog holding the fill text, not as the SDK's full-screen ad
        // activity.
        Dialog dialog = new Dialog(context);
        TextView view = new TextView(context);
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
            l.onInterstitialDisplayed(this);
        }
        return true;
    }

    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;
    }

    public static class InterstitialAdLoadConfigBuilder extends InterstitialLoadAdConfig {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
