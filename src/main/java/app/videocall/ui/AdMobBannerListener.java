package app.videocall.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.fallback.FallbackBannerAd;
import app.ads.AdConfig;

import c.e.b.b.a.i;
import c.e.b.b.a.m;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.randomvideochat.livevideocall.videotalk.R;

/**
 * Holds the fragment, its root view and the banner so callbacks can place an ad into
 * native_banner_ad_container.
 */
public class AdMobBannerListener extends c.e.b.b.a.c_2 {

    /**
     * Instantiates a new ad mob banner listener.
     *
     * @param fragment the fragment
     * @param view the view
     * @param banner the banner ad view
     */
    public AdMobBannerListener(CallFragment fragment, View view, i banner) {
        this.callFragment = fragment;
        this.adContainerView = view;
        this.adView = banner;
    }

    public final CallFragment callFragment;
    
    public final View adContainerView;
    
    public final i adView;

	// Falls back to a Facebook native banner when the AdMob banner fails to load.
	@Override
	public void c(m loadAdError) {
		// getActivity() returns null once the fragment is detached, so the native ad's answers
		// below drop the ad when the user has left the call screen.
		final com.facebook.ads.NativeBannerAd callnativebannerad = new NativeBannerAd(callFragment.getActivity(), AdConfig.facebookNativeBannerId);
	      
		 // The ad above is final so this listener can render that same object in onAdLoaded.
		 final NativeAdListener callnativebannerlistener = new NativeAdListener() {

	            @Override
	            public void onMediaDownloaded(Ad ad) {
	                // Native ad finished downloading all assets
	                Log.e("Whats", "Native ad finished downloading all assets.");
	            }

	            @Override
	            public void onError(Ad ad, AdError adError) {
	                // Native ad failed to load
	                Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
	                if (callFragment.getActivity() == null) return;
	               
	                // Last step of the chain; FallbackBannerAd fills the same container.
	                FallbackBannerAd callfallbackbannerad = new FallbackBannerAd(callFragment.getActivity(), adContainerView.findViewById(R.id.native_banner_ad_container));
	        		callfallbackbannerad.show();
	            }

	            @Override
	            public void onAdLoaded(Ad ad) {
	                // Native ad is loaded and ready to be displayed
	                if (callFragment.getActivity() == null) return;
	                NativeAdViewAttributes callviewattributes = new NativeAdViewAttributes()
	                .setTitleTextColor(Color.parseColor("#252525"))
	                .setDescriptionTextColor(Color.parseColor("#323232"))
	                .setButtonColor(Color.parseColor("#252525"))
	                .setButtonTextColor(Color.WHITE);
	                
	                RelativeLayout callnativebanneradcontainer = adContainerView.findViewById(R.id.native_banner_ad_container);
	        		
	                // Renders a 50dp-high native banner with dark text and button and a white
	                // button label.
	                View callnativebannerview = NativeBannerAdView.render(callFragment.getActivity(), callnativebannerad, NativeBannerAdView.Type.HEIGHT_50, callviewattributes);
                	callnativebanneradcontainer.addView(callnativebannerview);

	                Log.d("Whats", "Native ad is loaded and ready to be displayed!");
	            }

	            @Override
	            public void onAdClicked(Ad ad) {
	                // Native ad clicked
	                Log.d("Whats", "Native ad clicked!");
	            }

	            @Override
	            public void onLoggingImpression(Ad ad) {
	                // Native ad impression
	                Log.d("Whats", "Native ad impression logged!");
	            } 
	        };

	        // Request an ad
	        callnativebannerad.loadAd(callnativebannerad.buildLoadAdConfig().withAdListener(callnativebannerlistener).build());
	}

	// Shows the AdMob banner once it has loaded.
	@Override
	public void f() {
		// Puts the stored banner view alone into the container; a reload finds it already there.
		RelativeLayout callbanneradcontainer = adContainerView.findViewById(R.id.native_banner_ad_container);
		
        callbanneradcontainer.removeAllViews();
        callbanneradcontainer.addView(adView);
	}
}
