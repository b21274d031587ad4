/*
 * Loads and shows ads from several networks, moving to the next source whenever one fails: a
 * native ad into native_ad_container, a banner into native_banner_ad_container, and a full-screen
 * ad on demand. AdConfig.googleFirst and AdConfig.facebookFirst choose which source goes first,
 * and each failure callback starts the next one. Banner chains end with a FallbackBannerAd, and
 * full-screen requests end with a FallbackInterstitialAd or an immediate dismiss notice. State is
 * shared through static fields here and on SplashActivity (appOpenAd and mopubInterstitial), so a
 * later call sees whatever an earlier call or callback left there.
 */
package app.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fallback.FallbackBannerAd;
import app.fallback.FallbackInterstitialAd;
import c.e.b.b.a.c_2;
import c.e.b.b.a.f_2;
import c.e.b.b.a.g;
import c.e.b.b.a.i;
import c.e.b.b.a.l;
import c.e.b.b.a.m;
import c.e.b.b.a.s;
import c.e.b.b.a.z.a_2;
import c.e.b.b.a.z.b_2;
import c.e.b.b.e.a.bs2;
import c.e.b.b.e.a.dr2;
import c.e.b.b.e.a.ds2;
import c.e.b.b.e.a.h1;
import c.e.b.b.e.a.i1;
import c.e.b.b.e.a.jr2;
import c.e.b.b.e.a.p;
import c.e.b.b.e.a.pc;
import c.e.b.b.e.a.u1;
import c.e.b.b.e.a.v1;
import c.e.b.b.e.a.vf;
import c.e.b.b.e.a.yr2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.internal.ads.zzadx;
import com.google.android.gms.internal.ads.zzagx;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.randomvideochat.livevideocall.videotalk.R;
import com.randomvideochat.livevideocall.videotalk.activities.SplashActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds only static members, so every caller shares the same listener, native ad and toggle; a new
 * native request replaces nativeAd for all callbacks still pending.
 */
public class AdManager {
    /**
     * Called by showInterstitial without a null check once a shown ad closes or when nothing is
     * shown, so it must be assigned before that method runs.
     */
    public static DismissListener dismissListener;
    /**
     * Set by populateNativeAd on each fill to the activity's native_ad_container.
     */
    public static NativeAdLayout adContainer;
    /**
     * Replaced on each fill by a freshly inflated native_ad_layout_2 view, which is added to
     * adContainer.
     */
    public static LinearLayout adView;
    /**
     * The Facebook native ad most recently requested; each onAdLoaded callback compares its ad
     * with this field by identity, so only the newest request gets rendered.
     */
    public static NativeAd nativeAd;
    /**
     * Written by the delivery callback in loadGoogleNativeAd; each delivered ad overwrites the
     * previous one.
     */
    public static c.e.b.b.a.b0.b_2 googleNativeAd;
    /**
     * Starts at 0 as a static int and flips between 0 and 1 on every showInterstitial call. It
     * selects the app-open unit id and whether the FallbackInterstitialAd may be used.
     */
    public static int toggle;

    /**
     * Callback through which showInterstitial reports that the full-screen step is over, for
     * example after a shown ad is closed or at once when nothing could be shown.
     */
    public interface DismissListener {
        void onDismissed();
    }


    /**
     * Binds a loaded Facebook native ad to a freshly inflated native_ad_layout_2 inside
     * native_ad_container and makes the title and call-to-action clickable. The onAdLoaded
     * callbacks call it only after confirming the ad is still the current nativeAd. The activity
     * layout must contain native_ad_container and the inflated layout must contain the ids used
     * below; otherwise findViewById returns null and the calls on the result throw.
     */
    public static void populateNativeAd(NativeAd nativeAd, Activity activity) {
        // Drops any view binding the ad had from an earlier fill, so the
        // registerViewForInteraction call at the end starts from a clean registration.
        nativeAd.unregisterView();

        adContainer = activity.findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(activity);

        // Inflated with attachToRoot false, so the container supplies only layout parameters; the
        // view is attached explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_2, adContainer, false);
        // Attached before the activity-wide lookup of ad_choices_container, so that search also
        // covers the views just inflated.
        adContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adContainer);
        // Emptied first so repeated fills leave exactly one options view in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        // These lookups run on adView rather than the activity, so they resolve to the
        // just-inflated copy even if other views with the same ids exist in the activity.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action; its text is still set from getAdCallToAction.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action respond to clicks; the media and icon views are
        // passed to registerViewForInteraction separately and are not in this list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Builds a banner size from the window width in dp and picks a height by width band, limited
     * by the screen height. Example: a screen 1080 px wide and 2220 px tall at density 2.625 gives
     * adWidth 411 and screenHeight 846. maxHeight is min(90, round(126.9)) = 90, and the band at
     * or below 432 gives round(411 / 320 * 50) = 64. The clamp keeps 64, so the result is g(411,
     * 64).
     */
    public static g computeAdSize(Activity activity) {
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates rather than rounds, so 1080 / 2.625 = 411.43 becomes 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Uses the application context's resources, or the activity's own when
        // getApplicationContext returns null.
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        // Screen height in dp, or -1 when it cannot be determined
        int screenHeight;
        // Height comes from these resources, while width came from the window's display metrics.
        // The value is rounded, so 2220 / 2.625 = 845.7 becomes 846 dp. A null resources, metrics
        // or configuration sends the code to the -1 case.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeight = -1;
        }

        g adSize;
        if (screenHeight == -1) {
            // With no usable screen height, the preset g.i is returned instead of a computed size.
            adSize = g.i;
        } else {
            // The height cap is 15% of the screen height and never above 90; a 300 dp tall screen
            // gives min(90, round(45.0)) = 45.
            int maxHeight = Math.min(90, Math.round(((float) screenHeight) * 0.15f));
            int height;
            // Width bands: above 655 dp the width is scaled by 90/728, 633 to 655 dp use 81, 527
            // to 632 dp scale by 60/468, 433 to 526 dp use 68, and 432 dp or less scale by 50/320.
            // For example, 800 dp gives round(98.9) = 99 before clamping.
            if (adWidth > 655) {
                height = Math.round((((float) adWidth) / 728.0f) * 90.0f);
            } else {
                if (adWidth > 632) {
                    height = 81;
                } else {
                    if (adWidth > 526) {
                        height = Math.round((((float) adWidth) / 468.0f) * 60.0f);
                    } else {
                        if (adWidth > 432) {
                            height = 68;
                        } else {
                            height = Math.round((((float) adWidth) / 320.0f) * 50.0f);
                        }
                    }
                }
            }
            // The cap is applied first and the 50 floor last, so the floor wins. With maxHeight 45
            // from a 300 dp screen every width ends at 50, while 800 dp wide with maxHeight 90
            // ends at 90 instead of 99.
            height = Math.max(Math.min(height, maxHeight), 50);

            adSize = new g(adWidth, height);
        }
        adSize.n = true;


        return adSize;
    }

    /**
     * Requests one Google native ad and keeps it in googleNativeAd when it is delivered. On
     * failure, and only while AdConfig.googleFirst is true, a Facebook NativeAd for placementId is
     * loaded and rendered through populateNativeAd. The builder calls are set up in order before
     * the loader is built and the request is sent.
     */
    public static void loadGoogleNativeAd(Activity activity, String placementId) {
        // The unit id always comes from AdConfig; placementId is used only by the Facebook attempt
        // in the failure listener.
        String adUnitId = AdConfig.googleNativeAdUnitId;
        b.s.b.a.w0.a_2.h(activity, "context cannot be null");
        bs2 clientApi = ds2.a.c;
        pc adapterCreator = new pc();
        // Throws NullPointerException here if ds2.a.c is null, before the builder is created with
        // it.
        Objects.requireNonNull(clientApi);
        p adLoaderBuilder = new yr2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
        // Runs when a native ad is delivered and keeps only the latest one in the static field.
        c.e.b.b.a.b0.b_2.c_2 nativeAdLoadedListener = new c.e.b.b.a.b0.b_2.c_2() {
            @Override
            public void a(c.e.b.b.a.b0.b_2 loadedAd) {
                googleNativeAd = loadedAd;
            }
        };
        // Each builder call below sits in its own try, so a RemoteException is logged and the rest
        // of the setup still runs.
        try {
            adLoaderBuilder.q3(new vf(nativeAdLoadedListener));
        } catch (RemoteException e) {
            c.e.b.b.b.j.a_2.H1("Failed to add google native ad listener", e);
        }
        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = new s(videoOptionsBuilder);
        try {
            adLoaderBuilder.Z3(new zzagx(4, false, -1, false, 1, new zzadx(videoOptions), false, 0));
        } catch (RemoteException e) {
            c.e.b.b.b.j.a_2.H1("Failed to specify native ad options", e);
        }
        // The failure path arrives through c with an m argument, which is not read. f has no body
        // here; the delivered ad is handled by the listener registered above.
        c_2 adListener = new c_2() {
            @Override
            public void c(m loadAdError) {
                Log.e("Native Google", "Fail to load");
                // The Facebook attempt only happens when Google is configured first. When
                // loadNativeAd calls this from its Facebook-first branch, googleFirst is false, so
                // a Google failure there ends with just the log line above.
                if (AdConfig.googleFirst) {
                    // Replacing the static nativeAd before loading makes this ad the one that the
                    // onAdLoaded identity check accepts; an earlier Facebook load that completes
                    // later is then ignored.
                    NativeAd facebookNativeAd = new NativeAd(activity, placementId);
                    nativeAd = facebookNativeAd;
                    NativeAdListener nativeAdListener = new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Native ad finished downloading all assets
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Native ad failed to load
                            Log.e("NativeBanner", "Failed to load");
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("NativeBanner", "Load Ads");
                            // Race condition, load() called again before last ad was displayed
                            if (nativeAd == null || nativeAd != ad) {
                                return;
                            }
                            // Inflate Native Ad into Container
                            populateNativeAd(nativeAd, activity);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Native ad clicked
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Native ad impression
                        }
                    };
                    facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                }
            }

            @Override
            public void f() {
            }
        };
        try {
            adLoaderBuilder.M1(new dr2(adListener));
        } catch (RemoteException e) {
            c.e.b.b.b.j.a_2.H1("Failed to set AdListener.", e);
        }
        // Java requires adLoader to be definitely assigned before the load call, so the catch
        // below builds a replacement instead of leaving it unset.
        c.e.b.b.a.e_2 adLoader;
        try {
            adLoader = new c.e.b.b.a.e_2(activity, adLoaderBuilder.a(), jr2.a);
        } catch (RemoteException e) {
            c.e.b.b.b.j.a_2.x1("Failed to build AdLoader.", e);
            // If building fails, a loader is still created around a new v1 wrapped in u1, so the
            // request step below always has an object to call.
            v1 emptyLoader = new v1();
            adLoader = new c.e.b.b.a.e_2(activity, new u1(emptyLoader), jr2.a);
        }
        h1 requestBuilder = new h1();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        i1 adRequest = new i1(requestBuilder);
        try {
            // Sends the request; a RemoteException here is only logged, and this method does not
            // retry.
            adLoader.c_4.T(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            c.e.b.b.b.j.a_2.x1("Failed to load ad.", e);
        }
    }

    /**
     * Starts a native ad request and renders the first ad that loads via populateNativeAd. With
     * googleFirst and loadGoogleLast both true, Google goes first and Facebook follows a Google
     * failure. With googleFirst true and loadGoogleLast false, only Facebook is tried. With
     * googleFirst false, Facebook goes first, and Google follows a Facebook error when
     * loadGoogleLast is true.
     */
    public static void loadNativeAd(Activity activity, String placementId, boolean loadGoogleLast) {
        if (AdConfig.googleFirst) {
            // Under googleFirst, a true loadGoogleLast means Google is requested first, with
            // Facebook only after its failure.
            if (loadGoogleLast)
                loadGoogleNativeAd(activity, placementId);
            else {
                // Facebook only: onError just logs, so no other source is tried on this path.
                nativeAd = new NativeAd(activity, placementId);
                // Set a listener to get notified on changes or when the user interact with the ad.
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        Log.e("NativeBanner", "Failed to load");
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("NativeBanner", "Load Ads");
                        // Race condition, load() called again before last ad was displayed
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                        // Inflate Native Ad into Container
                        populateNativeAd(nativeAd, activity);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };
                // Load ad configuration.
                NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build();
                // load the Ad.
                nativeAd.loadAd(loadAdConfig);
            }
        } else {
            // Assigned before loadAd so the identity check in onAdLoaded matches this request.
            nativeAd = new NativeAd(activity, placementId);
            // Set a listener to get notified on changes or when the user interact with the ad.
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    if (loadGoogleLast)
                        loadGoogleNativeAd(activity, placementId);
                    Log.e("NativeBanner", "Failed to load");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("NativeBanner", "Load Ads");
                    // Race condition, load() called again before last ad was displayed
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    populateNativeAd(nativeAd, activity);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };
            // Load ad configuration.
            NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build();
            // load the Ad.
            nativeAd.loadAd(loadAdConfig);
        }
    }

    /**
     * Fills native_banner_ad_container with the first banner that loads, in an order set by
     * AdConfig.googleFirst, AdConfig.facebookFirst and loadGoogleLast. When every source fails, a
     * FallbackBannerAd is shown in the container. Every success clears the container before adding
     * its view, so one banner is shown at a time. With googleFirst false, the order is Facebook,
     * optional Google, then MoPub, or MoPub, optional Google, then Facebook, where the Google step
     * runs only when loadGoogleLast is true.
     */
    public static void loadBannerAd(Activity activity, String placementId, boolean loadGoogleLast) {

        if (AdConfig.googleFirst) {
            // With googleFirst and loadGoogleLast, Google is tried first and BannerLoader
            // continues with Facebook and MoPub in facebookFirst order. Without loadGoogleLast,
            // only Facebook and MoPub are used.
            if (loadGoogleLast) {
                // The view of type i is sized by computeAdSize and enters the container only when
                // BannerLoader.f runs.
                i mAdView = new i(activity);
                mAdView.setAdUnitId(AdConfig.googleBannerAdUnitId);
                mAdView.setAdSize(computeAdSize(activity));
                f_2 adRequest = new f_2(new f_2.a_2());
                mAdView.a(adRequest);
                mAdView.setAdListener(new BannerLoader(activity, mAdView, placementId));
            } else {
                // Facebook native banner first, then a MoPub banner on error, then
                // FallbackBannerAd if MoPub also fails.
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

                            // Facebook failed: a HEIGHT_50 MoPub banner is requested, and its
                            // listener either places it in the container or shows
                            // FallbackBannerAd.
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

                            // Rendered with the HEIGHT_50 template, dark title, description and
                            // button colors, and white button text. The container is cleared
                            // first, so a banner from an earlier call is replaced.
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
                    // MoPub first; its failure loads a Facebook native banner, and a Facebook
                    // error ends in FallbackBannerAd. Google is not used on this path.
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
                            // The Facebook ad is created only after MoPub fails, and it uses the
                            // same placementId as the other attempts.
                            NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
                            NativeAdListener nativeAdListener = new NativeAdListener() {
                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                    Log.e("Whats", "Native ad finished downloading all assets.");
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
                                    FallbackBannerAd fallbackBannerAd = new FallbackBannerAd(activity, activity.findViewById(R.id.native_banner_ad_container));
                                    fallbackBannerAd.show();
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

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
            }
        } else {
            // Google is not first here, so it can only appear as the middle step, and only when
            // loadGoogleLast is true.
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
                        // With loadGoogleLast, the Google banner sits between Facebook and MoPub;
                        // without it, MoPub follows Facebook directly.
                        if (loadGoogleLast) {
                            i mAdView = new i(activity);
                            mAdView.setAdUnitId(AdConfig.googleBannerAdUnitId);
                            mAdView.setAdSize(computeAdSize(activity));
                            f_2 adRequest = new f_2(new f_2.a_2());
                            mAdView.a(adRequest);
                            // c starts the MoPub attempt; f attaches mAdView, which is not in any
                            // view hierarchy before then.
                            mAdView.setAdListener(new c_2() {
                                @Override
                                public void c(m loadAdError) {
                                    // Third source in this order; a MoPub failure ends in
                                    // FallbackBannerAd.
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

                                // Clearing the container first also removes an mAdView added
                                // earlier, since addView throws for a view that still has a
                                // parent.
                                @Override
                                public void f() {
                                    ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).removeAllViews();
                                    ((RelativeLayout) activity.findViewById(R.id.native_banner_ad_container)).addView(mAdView);
                                }
                            });
                        } else {
                            // Without loadGoogleLast, MoPub follows Facebook directly and
                            // FallbackBannerAd comes last.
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
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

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
                // MoPub first. FallbackBannerListener continues with Google then Facebook when
                // loadGoogleLast is true, or with Facebook alone otherwise, ending in
                // FallbackBannerAd.
                MoPubView moPubView = new MoPubView(activity);
                moPubView.setAdUnitId(AdConfig.mopubBannerAdUnitId);
                moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                moPubView.loadAd();
                moPubView.setBannerAdListener(new FallbackBannerListener(activity, loadGoogleLast, placementId));
            }

        }
    }

    /**
     * Shows one full-screen ad chosen from SplashActivity.appOpenAd, the passed Facebook
     * interstitialAd and SplashActivity.mopubInterstitial, and refills the one it used. With
     * googleFirst, the app-open ad goes first, then Facebook and MoPub in facebookFirst order.
     * Otherwise facebookFirst gives Facebook, app-open, MoPub, and its absence gives MoPub,
     * app-open, Facebook. When none is ready, alternate calls show a FallbackInterstitialAd and
     * the others call dismissListener at once; a shown ad calls it when closed.
     */
    public static void showInterstitial(Activity activity, InterstitialAd interstitialAd, String placementID) {

        String openAdUnitId;
        FallbackInterstitialAd fallbackInterstitial = new FallbackInterstitialAd(activity);
        boolean useFallback;
        // toggle starts at 0, so the first call uses firstAppOpenAdUnitId with useFallback true,
        // the second uses secondAppOpenAdUnitId with useFallback false, and the pattern repeats.
        // The chosen unit id is used only for the app-open loads below.
        if (toggle == 0) {
            openAdUnitId = AdConfig.firstAppOpenAdUnitId;
            toggle = 1;
            useFallback = true;
        } else {
            openAdUnitId = AdConfig.secondAppOpenAdUnitId;
            toggle = 0;
            useFallback = false;
        }
        if (AdConfig.googleFirst) {
            // The cached ad is shown after this if/else. Its dismiss callback preloads a
            // replacement with openAdUnitId.
            if (SplashActivity.appOpenAd != null) {
                // The callback runs when the cached ad's full-screen content closes. It starts the
                // replacement load and then notifies dismissListener without waiting for that load
                // to finish.
                SplashActivity.appOpenAd.b(new l() {
                    @Override
                    public void a() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        f_2 adRequest = new f_2(new f_2.a_2());
                        b_2 appOpenAdLoadCallback = new b_2() {

                            @Override
                            public void b(Object appOpenAd) {
                                // A successful reload overwrites the cached ad, so the next call
                                // takes the cached-ad path again.
                                SplashActivity.appOpenAd = (a_2) appOpenAd;
                            }

                            @Override
                            public void a(m loadAdError) {
                                // A failed reload clears the cache, so the next call starts a
                                // fresh load and shows another source instead.
                                SplashActivity.appOpenAd = null;
                            }

                        };
                        a_2.a(
                                activity, openAdUnitId,
                                adRequest,
                                appOpenAdLoadCallback);
                        dismissListener.onDismissed();
                    }
                });
            } else {
                // No cached ad: a load is started for a later call, and this call moves on to
                // Facebook and MoPub, returning before the app-open show at the end of this
                // branch.
                f_2 adRequest = new f_2(new f_2.a_2());
                b_2 loadCallback =
                        new b_2() {

                            @Override
                            public void b(Object ad) {
                                // Called when an app open ad has loaded.
                                SplashActivity.appOpenAd = (a_2) ad;
                            }

                            @Override
                            public void a(m loadAdError) {
                                SplashActivity.appOpenAd = null;
                            }

                        };
                a_2.a(
                        activity, openAdUnitId,
                        adRequest,
                        loadCallback);
                if (AdConfig.facebookFirst) {
                    // A loaded Facebook interstitial wins; its listener is supplied through a load
                    // config just before show is called on the same instance.
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial ad displayed callback
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Interstitial dismissed callback
                                interstitialAd.loadAd();
                                dismissListener.onDismissed();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad error callback
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be displayed
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        };

                        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

                        interstitialAd.show();
                    } else {
                        // Not loaded: a new InterstitialAd for placementID is asked to load, and
                        // MoPub is tried next.
                        new InterstitialAd(activity, placementID).loadAd();

                        // A ready MoPub interstitial gets a listener that reloads the same
                        // instance and notifies on close, and is then shown.
                        if (SplashActivity.mopubInterstitial != null && SplashActivity.mopubInterstitial.isReady()) {
                            SplashActivity.mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                                @Override
                                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                                }

                                @Override
                                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                                    Log.e("onAdFailedToLoad", "Mopub Ad INT: " + errorCode.toString());
                                }

                                @Override
                                public void onInterstitialShown(MoPubInterstitial interstitial) {

                                }

                                @Override
                                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                                }

                                @Override
                                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                                    // Reloads the cached instance so a later call's isReady check
                                    // can pass.
                                    SplashActivity.mopubInterstitial.load();
                                    dismissListener.onDismissed();
                                }

                            });
                            SplashActivity.mopubInterstitial.show();
                        } else {
                            // Not ready: a new instance replaces the cached one and starts loading
                            // for a later call, before the fallback decision.
                            SplashActivity.mopubInterstitial = new MoPubInterstitial(activity, AdConfig.mopubInterstitialAdUnitId);
                            SplashActivity.mopubInterstitial.load();
                            // useFallback comes from toggle. On alternate calls the
                            // FallbackInterstitialAd is shown and notifies when dismissed; on the
                            // others dismissListener runs at once, so the caller still receives
                            // its signal.
                            if (useFallback) {
                                fallbackInterstitial.show();
                                fallbackInterstitial.onDismissListener = new FallbackInterstitialAd.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        dismissListener.onDismissed();
                                    }
                                };
                            } else {
                                dismissListener.onDismissed();
                            }
                        }
                    }
                } else {
                    // MoPub before Facebook in this order; a ready MoPub ad is shown, and
                    // interstitialAd is not used.
                    if (SplashActivity.mopubInterstitial != null && SplashActivity.mopubInterstitial.isReady()) {
                        SplashActivity.mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                            @Override
                            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                            }

                            @Override
                            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                                Log.e("onAdFailedToLoad", "Mopub Ad INT: " + errorCode.toString());
                            }

                            @Override
                            public void onInterstitialShown(MoPubInterstitial interstitial) {

                            }

                            @Override
                            public void onInterstitialClicked(MoPubInterstitial interstitial) {

                            }

                            @Override
                            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                                SplashActivity.mopubInterstitial.load();
                                dismissListener.onDismissed();
                            }

                        });
                        SplashActivity.mopubInterstitial.show();
                    } else {
                        // MoPub was not ready: a new instance is loaded for later, and the
                        // Facebook interstitial is tried now.
                        SplashActivity.mopubInterstitial = new MoPubInterstitial(activity, AdConfig.mopubInterstitialAdUnitId);
                        SplashActivity.mopubInterstitial.load();
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial ad displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Interstitial dismissed callback
                                    interstitialAd.loadAd();
                                    dismissListener.onDismissed();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Ad error callback
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad is loaded and ready to be displayed
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            };

                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

                            interstitialAd.show();
                        } else {
                            // Neither source was ready: Facebook gets a new load for placementID,
                            // and the toggle-driven fallback decision follows.
                            new InterstitialAd(activity, placementID).loadAd();
                            if (useFallback) {
                                fallbackInterstitial.show();
                                fallbackInterstitial.onDismissListener = new FallbackInterstitialAd.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        dismissListener.onDismissed();
                                    }
                                };
                            } else {
                                dismissListener.onDismissed();
                            }

                        }
                    }
                }
                // Returns so that the app-open show below is reached only when a cached ad existed
                // and its dismiss callback was set.
                return;
            }
            // SplashActivity.appOpenAd was non-null at the check above; the cached ad is shown in
            // this activity.
            SplashActivity.appOpenAd.d(activity);
        } else {
            // Facebook first: a loaded interstitialAd is shown. Otherwise a new Facebook load is
            // started, and the app-open ad, MoPub and the fallback are tried in that order.
            if (AdConfig.facebookFirst) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                            interstitialAd.loadAd();
                            dismissListener.onDismissed();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    };

                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

                    interstitialAd.show();
                } else {
                    new InterstitialAd(activity, placementID).loadAd();

                    // Same app-open handling as in the googleFirst branch: set the dismiss
                    // callback and show the ad after this block, or start a load and continue with
                    // MoPub.
                    if (SplashActivity.appOpenAd != null) {
                        SplashActivity.appOpenAd.b(new l() {
                            @Override
                            public void a() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                f_2 adRequest = new f_2(new f_2.a_2());
                                b_2 appOpenAdLoadCallback = new b_2() {

                                    @Override
                                    public void b(Object appOpenAd) {
                                        SplashActivity.appOpenAd = (a_2) appOpenAd;
                                    }

                                    @Override
                                    public void a(m loadAdError) {
                                        SplashActivity.appOpenAd = null;
                                    }

                                };
                                a_2.a(
                                        activity, openAdUnitId,
                                        adRequest,
                                        appOpenAdLoadCallback);
                                dismissListener.onDismissed();
                            }
                        });
                    } else {
                        f_2 adRequest = new f_2(new f_2.a_2());
                        b_2 loadCallback =
                                new b_2() {

                                    @Override
                                    public void b(Object ad) {
                                        // Called when an app open ad has loaded.
                                        SplashActivity.appOpenAd = (a_2) ad;
                                    }

                                    @Override
                                    public void a(m loadAdError) {
                                        SplashActivity.appOpenAd = null;
                                    }

                                };
                        a_2.a(
                                activity, openAdUnitId,
                                adRequest,
                                loadCallback);
                        // No app-open ad is cached: a ready MoPub interstitial is shown, otherwise
                        // a new one is loaded and the toggle decides between the fallback and an
                        // immediate notice.
                        if (SplashActivity.mopubInterstitial != null && SplashActivity.mopubInterstitial.isReady()) {
                            SplashActivity.mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                                @Override
                                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                                }

                                @Override
                                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                                    Log.e("onAdFailedToLoad", "Mopub Ad INT: " + errorCode.toString());
                                }

                                @Override
                                public void onInterstitialShown(MoPubInterstitial interstitial) {

                                }

                                @Override
                                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                                }

                                @Override
                                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                                    SplashActivity.mopubInterstitial.load();
                                    dismissListener.onDismissed();
                                }

                            });
                            SplashActivity.mopubInterstitial.show();
                        } else {
                            SplashActivity.mopubInterstitial = new MoPubInterstitial(activity, AdConfig.mopubInterstitialAdUnitId);
                            SplashActivity.mopubInterstitial.load();
                            if (useFallback) {
                                fallbackInterstitial.show();
                                fallbackInterstitial.onDismissListener = new FallbackInterstitialAd.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        dismissListener.onDismissed();
                                    }
                                };
                            } else {
                                dismissListener.onDismissed();
                            }

                        }
                        // Skips the app-open show, which needs a cached ad.
                        return;
                    }

                    // Reached only when SplashActivity.appOpenAd was non-null at the check above.
                    SplashActivity.appOpenAd.d(activity);
                }
            } else {
                // MoPub first: a ready instance is shown. Otherwise a new one is loaded for later,
                // and the app-open ad, Facebook and the fallback are tried in that order.
                if (SplashActivity.mopubInterstitial != null && SplashActivity.mopubInterstitial.isReady()) {
                    SplashActivity.mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            Log.e("onAdFailedToLoad", "Mopub Ad INT: " + errorCode.toString());
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                            SplashActivity.mopubInterstitial.load();
                            dismissListener.onDismissed();
                        }

                    });
                    SplashActivity.mopubInterstitial.show();
                } else {
                    SplashActivity.mopubInterstitial = new MoPubInterstitial(activity, AdConfig.mopubInterstitialAdUnitId);
                    SplashActivity.mopubInterstitial.load();

                    // A cached app-open ad gets the reload-and-notify dismiss callback and is
                    // shown after this block.
                    if (SplashActivity.appOpenAd != null) {
                        SplashActivity.appOpenAd.b(new l() {
                            @Override
                            public void a() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                f_2 adRequest = new f_2(new f_2.a_2());
                                b_2 appOpenAdLoadCallback = new b_2() {

                                    @Override
                                    public void b(Object appOpenAd) {
                                        SplashActivity.appOpenAd = (a_2) appOpenAd;
                                    }

                                    @Override
                                    public void a(m loadAdError) {
                                        SplashActivity.appOpenAd = null;
                                    }

                                };
                                a_2.a(
                                        activity, openAdUnitId,
                                        adRequest,
                                        appOpenAdLoadCallback);
                                dismissListener.onDismissed();
                            }
                        });
                    } else {
                        f_2 adRequest = new f_2(new f_2.a_2());
                        b_2 loadCallback =
                                new b_2() {

                                    @Override
                                    public void b(Object ad) {
                                        // Called when an app open ad has loaded.
                                        SplashActivity.appOpenAd = (a_2) ad;
                                    }

                                    @Override
                                    public void a(m loadAdError) {
                                        SplashActivity.appOpenAd = null;
                                    }

                                };
                        a_2.a(
                                activity, openAdUnitId,
                                adRequest,
                                loadCallback);
                        // No app-open ad is cached: a loaded Facebook interstitial is shown,
                        // otherwise a Facebook load starts and the toggle decides between the
                        // fallback and an immediate notice.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial ad displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Interstitial dismissed callback
                                    interstitialAd.loadAd();
                                    dismissListener.onDismissed();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Ad error callback
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad is loaded and ready to be displayed
                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            };

                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

                            interstitialAd.show();
                        } else {
                            new InterstitialAd(activity, placementID).loadAd();
                            if (useFallback) {
                                fallbackInterstitial.show();
                                fallbackInterstitial.onDismissListener = new FallbackInterstitialAd.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        dismissListener.onDismissed();
                                    }
                                };
                            } else {
                                dismissListener.onDismissed();
                            }
                        }
                        // Returns before the app-open show, which is reached only when
                        // SplashActivity.appOpenAd was non-null.
                        return;
                    }

                    // Shows the cached app-open ad whose dismiss callback was set just above.
                    SplashActivity.appOpenAd.d(activity);
                }
            }
        }
    }
}
