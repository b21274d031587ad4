/*
 * Handles the MoPub banner that AdManager.loadBannerAd requests first when neither Google nor
 * Facebook goes first. A loaded banner replaces the contents of native_banner_ad_container. On
 * failure, Google is tried next when useGoogleBanner is true, with FallbackInterstitialLoader
 * continuing to Facebook; otherwise a Facebook native banner is tried directly. Each branch ends
 * in a FallbackBannerAd when nothing loads.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.RelativeLayout;

import c.e.b.b.a.f_2;
import c.e.b.b.a.i;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.randomvideochat.livevideocall.videotalk.R;

import app.fallback.FallbackBannerAd;

public class FallbackBannerListener implements MoPubView.BannerAdListener {
    public final Activity activity;
    /**
     * Set from loadBannerAd's loadGoogleLast argument and read only when MoPub fails.
     */
    public final boolean useGoogleBanner;
    public final String placementId;

    public FallbackBannerListener(Activity activity, boolean useGoogleBanner, String placementId) {
        this.activity = activity;
        this.useGoogleBanner = useGoogleBanner;
        this.placementId = placementId;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
        ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).addView(banner);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.e("onAdFailedToLoad", "Mopub Ad : " + errorCode.toString());
        if (useGoogleBanner) {
            // The Google view is sized with AdManager.computeAdSize and stays detached until
            // FallbackInterstitialLoader.f adds it to the container.
            i mAdView = new i(activity);
            mAdView.setAdUnitId(AdConfig.googleBannerAdUnitId);
            mAdView.setAdSize(AdManager.computeAdSize(activity));
            f_2 adRequest = new f_2(new f_2.a_2());
            mAdView.a(adRequest);
            mAdView.setAdListener(new FallbackInterstitialLoader(this, mAdView));
        } else {
            // Without Google, Facebook is the only remaining source before FallbackBannerAd.
            NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e("Whats", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                    // Final step of this chain: the FallbackBannerAd is built on the same
                    // container and shown.
                    FallbackBannerAd fallbackBannerAd = new FallbackBannerAd(activity, activity.findViewById(R.id.native_banner_ad_container));
                    fallbackBannerAd.show();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Rendered with the same HEIGHT_50 template and colors as the other banner
                    // paths, after clearing the container.
                    NativeAdViewAttributes nativeAdViewAttributes = new NativeAdViewAttributes()
                            .setTitleTextColor(Color.parseColor("#252525"))
                            .setDescriptionTextColor(Color.parseColor("#323232"))
                            .setButtonColor(Color.parseColor("#252525"))
                            .setButtonTextColor(Color.WHITE);
                    ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
                    ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, nativeAdViewAttributes));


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
            };
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }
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
