/*
 * Handles the Facebook native banner that BannerListener loads after a MoPub failure. A loaded ad
 * is rendered into native_banner_ad_container at HEIGHT_50 with fixed colors. An error shows a
 * FallbackBannerAd there instead, which ends the chain. The activity is reached through
 * bannerListener.bannerLoader.
 */
package app.ads;

import android.graphics.Color;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.randomvideochat.livevideocall.videotalk.R;

import app.fallback.FallbackBannerAd;

public class BannerNativeListener implements NativeAdListener {
    public final BannerListener bannerListener;
    public final NativeBannerAd nativeBannerAd;

    public BannerNativeListener(BannerListener bannerListener, NativeBannerAd nativeBannerAd) {
        this.bannerListener = bannerListener;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("Whats", "Native ad finished downloading all assets.");
    }

    /**
     * No further network is tried after a Facebook error on this path.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
        FallbackBannerAd fallbackBannerAd = new FallbackBannerAd(bannerListener.bannerLoader.activity, bannerListener.bannerLoader.activity.findViewById(R.id.native_banner_ad_container));
        fallbackBannerAd.show();
    }

    /**
     * render uses the stored nativeBannerAd rather than the ad argument, so the constructor must
     * receive the instance this listener was attached to.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                .setTitleTextColor(Color.parseColor("#252525"))
                .setDescriptionTextColor(Color.parseColor("#323232"))
                .setButtonColor(Color.parseColor("#252525"))
                .setButtonTextColor(Color.WHITE);
        ((RelativeLayout) bannerListener.bannerLoader.activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
        ((RelativeLayout) bannerListener.bannerLoader.activity.findViewById(R.id.native_banner_ad_container)).addView(NativeBannerAdView.render(bannerListener.bannerLoader.activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, nativeAdViewAttributes));


        Log.d("Whats", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Whats", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Whats", "Native ad impression logged!");
    }
}
