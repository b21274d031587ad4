/*
 * Receives MoPub banner results for the chain that BannerLoader starts. A loaded banner replaces
 * the contents of native_banner_ad_container. A failure starts a Facebook native banner for the
 * loader's placementId, and BannerNativeListener handles its outcome.
 */
package app.ads;

import android.widget.RelativeLayout;

import com.facebook.ads.NativeBannerAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.randomvideochat.livevideocall.videotalk.R;

public class BannerListener implements MoPubView.BannerAdListener {
    public final BannerLoader bannerLoader;

    public BannerListener(BannerLoader bannerLoader) {
        this.bannerLoader = bannerLoader;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        ((RelativeLayout) bannerLoader.activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
        ((RelativeLayout) bannerLoader.activity.findViewById(R.id.native_banner_ad_container)).addView(banner);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // The Facebook attempt reuses the loader's activity and placementId, and
        // BannerNativeListener either renders it or shows FallbackBannerAd.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(bannerLoader.activity, bannerLoader.placementId);
        BannerNativeListener nativeAdListener = new BannerNativeListener(this, nativeBannerAd);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

}
