/*
 * Listens to the Google banner request that AdManager.loadBannerAd starts when Google goes first.
 * f places the banner view into native_banner_ad_container. c tries the next sources in
 * AdConfig.facebookFirst order: a Facebook native banner then MoPub, or MoPub then Facebook via
 * BannerListener. A FallbackBannerAd is shown when both fail. The activity, view and placement id
 * are kept in final fields so the nested and follow-on listeners can reach them.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.RelativeLayout;

import c.e.b.b.a.c_2;
import c.e.b.b.a.i;
import c.e.b.b.a.m;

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

public class BannerLoader extends c_2 {

    /**
     * Read by BannerListener and, through it, by BannerNativeListener to find the container and
     * build later ads.
     */
    public final Activity activity;
    /**
     * Added to the container only when f runs.
     */
    public final i adView;
    public final String placementId;

    public BannerLoader(Activity activity, i adView, String placementId) {
        super();
        this.activity = activity;
        this.adView = adView;
        this.placementId = placementId;
    }

    /**
     * The m argument is not read; only AdConfig.facebookFirst decides which source follows.
     */
    @Override
    public void c(m loadAdError) {
        if (AdConfig.facebookFirst) {
            NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e("Whats", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());

                    // Facebook failed: a HEIGHT_50 MoPub banner is tried, and its failure shows
                    // FallbackBannerAd in the container.
                    MoPubView moPubView = new MoPubView(activity);
                    moPubView.setAdUnitId(AdConfig.mopubBannerAdUnitId);
                    moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                    moPubView.loadAd();
                    moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                        @Override
                        public void onBannerLoaded(MoPubView banner) {
                            ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
                            ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).addView(banner);
                        }

                        @Override
                        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                            FallbackBannerAd fallbackBannerAd = new FallbackBannerAd(activity, activity.findViewById(R.id.native_banner_ad_container));
                            fallbackBannerAd.show();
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
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Same rendering as in AdManager: the HEIGHT_50 template with fixed colors,
                    // replacing whatever the container held.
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
        } else {
            // MoPub first here. BannerListener receives this loader, so its Facebook attempt uses
            // the same activity and placementId.
            MoPubView moPubView = new MoPubView(activity);
            moPubView.setAdUnitId(AdConfig.mopubBannerAdUnitId);
            moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
            moPubView.loadAd();
            moPubView.setBannerAdListener(new BannerListener(this));
        }
    }

    /**
     * removeAllViews runs first, which also detaches adView if f runs again, since addView throws
     * for a view that still has a parent.
     */
    @Override
    public void f() {
        ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
        ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).addView(adView);
    }
}
