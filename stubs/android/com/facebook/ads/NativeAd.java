// Stand-in for the Facebook ads SDK: native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private final List<View> clickables = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Ignores adView, media and icon, which the SDK fills with the ad's images.
     */
    public void registerViewForInteraction(View adView, MediaView media, MediaView icon, List<View> views) {
        unregisterView();
        clickables.addAll(views);
        for (View view : clickables) {
            view.setOnClickListener(v -> {
                NativeAdListener l = listener;
                if (l != null) {
                    l.onAdClicked(this);
                }
            });
        }
    }

    public void unregisterView() {
        for (View view : clickables) {
            view.setOnClickListener(null);
        }
        clickables.clear();
    }
}
