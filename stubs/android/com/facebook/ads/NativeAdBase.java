// Stand-in for the Facebook ads SDK: native ad, filled by fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

public abstract class NativeAdBase implements Ad {
    public static Map<String, String> fill;
    NativeAdListener listener;
    private Map<String, String> content = new HashMap<>();

    /**
     * Context and placement ID are ignored; content is copied from the static fill map when the
     * load runs.
     */
    public NativeAdBase(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> f = fill;
            NativeAdListener l = listener;
            if (f != null) {
                content = new HashMap<>(f);
            }
            if (l != null && f != null) {
                l.onAdLoaded(this);
                // Media counts as downloaded at once, with no real media fetch.
                l.onMediaDownloaded(this);
            } else if (l != null) {
                l.onError(this, new AdError("No fill"));
            }
        });
    }

    public String getAdvertiserName() {
        return content.get("advertiser");
    }

    public String getAdBodyText() {
        return content.get("body");
    }

    public String getAdSocialContext() {
        return content.get("social");
    }

    public boolean hasCallToAction() {
        return content.get("cta") != null;
    }

    public String getAdCallToAction() {
        return content.get("cta");
    }

    public String getSponsoredTranslation() {
        return content.get("sponsored");
    }

    public static class NativeLoadAdConfig {
        NativeAdListener listener;
    }

    public static class NativeAdLoadConfigBuilder extends NativeLoadAdConfig {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
