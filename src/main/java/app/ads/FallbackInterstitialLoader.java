/*
 * Listens to the Google banner that FallbackBannerListener requests after a MoPub failure. f
 * places googleBanner into native_banner_ad_container after clearing it. c loads a Facebook native
 * banner for the same placement, which FallbackNativeListener handles.
 */
package app.ads;

import android.widget.RelativeLayout;

import c.e.b.b.a.c_2;
import c.e.b.b.a.i;
import c.e.b.b.a.m;

import com.facebook.ads.NativeBannerAd;
import com.randomvideochat.livevideocall.videotalk.R;

public class FallbackInterstitialLoader extends c_2 {
    public final FallbackBannerListener fallbackListener;
    public final i googleBanner;

    public FallbackInterstitialLoader(FallbackBannerListener fallbackListener, i googleBanner) {
        super();
        this.fallbackListener = fallbackListener;
        this.googleBanner = googleBanner;
    }

    /**
     * The m argument is not read; a call to c always moves on to Facebook.
     */
    @Override
    public void c(m loadAdError) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(fallbackListener.activity, fallbackListener.placementId);
        FallbackNativeListener nativeAdListener = new FallbackNativeListener(this, nativeBannerAd);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public void f() {
        ((RelativeLayout) fallbackListener.activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
        ((RelativeLayout) fallbackListener.activity.findViewById(R.id.native_banner_ad_container)).addView(googleBanner);
    }
}
