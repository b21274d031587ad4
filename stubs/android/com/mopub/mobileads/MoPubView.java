// Stand-in for the MoPub SDK: banner, filled by fill.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MoPubView extends FrameLayout {
    public static String fill;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    /**
     * Does nothing here, whereas MoPub uses the ad unit ID to request the banner.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignored here; MoPub uses the size when requesting the banner.
     */
    public void setAdSize(MoPubAdSize adSize) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = fill;
            BannerAdListener l = listener;
            if (text != null) {
                removeAllViews();
                TextView view = new TextView(getContext());
                view.setText(text);
                addView(view);
            }
            if (l != null && text != null) {
                l.onBannerLoaded(this);
            } else if (l != null) {
                l.onBannerFailed(this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    public enum MoPubAdSize {
        HEIGHT_50
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
