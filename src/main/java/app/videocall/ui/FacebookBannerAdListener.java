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
 * Native-banner-first path: renders the ad on load; otherwise it tries a banner built with
 * AdConfig.admobBannerId, then FallbackBannerAd.
 */
public class FacebookBannerAdListener implements NativeAdListener {

    /**
     * Instantiates a new facebook banner ad listener.
     *
     * @param fragment the fragment
     * @param view the view
     * @param nativeBannerAd the native banner ad
     */
    public FacebookBannerAdListener(CallFragment fragment, View view, NativeBannerAd nativeBannerAd) {
        this.callFragment = fragment;
        this.adContainerView = view;
        this.nativeBannerAd = nativeBannerAd;
    }

    public final CallFragment callFragment;
    
    public final View adContainerView;
    
    public final NativeBannerAd nativeBannerAd;

	// Native ad failed to load: fall back to an AdMob banner.
	@Override
	public void onError(Ad ad, AdError adError) {
	    // Once the user has left the call screen the fragment is detached, getActivity() is null
	    // and the ad is dropped; otherwise the activity's class name is the log tag.
	    if (callFragment.getActivity() == null) return;
	    Log.e(callFragment.getActivity().getLocalClassName(), "Native ad failed to load: " + adError.getErrorMessage());
	
	    // Final so the anonymous listener can add this same instance to the container.
	    final i callbanner = new i(callFragment.getActivity());
	  	  
	    callbanner.setAdUnitId(AdConfig.admobBannerId);
	    
	    callbanner.setAdSize(c.e.b.b.a.g.a);
	   
	    c.e.b.b.a.f_2.a_2 adreq = new c.e.b.b.a.f_2.a_2();
	   
	    callbanner.a(new c.e.b.b.a.f_2(adreq));
	   		
	    callbanner.setAdListener(new c.e.b.b.a.c_2() {

				@Override
				public void f() {
					RelativeLayout callbanneradcontainer = adContainerView.findViewById(R.id.native_banner_ad_container);
					
			          callbanneradcontainer.removeAllViews();
			          callbanneradcontainer.addView(callbanner);
				} 
				@Override
				public void c(m loadAdError) {
					// Final fallback; it targets the same container as the other ads.
					if (callFragment.getActivity() == null) return;
					FallbackBannerAd callfallbackbannerad = new FallbackBannerAd(callFragment.getActivity(), adContainerView.findViewById(R.id.native_banner_ad_container));
					callfallbackbannerad.show();
				}
			});
	}

	@Override
	public void onAdClicked(Ad ad) {
	    // Native ad clicked
	    Log.d("Whats", "Native ad clicked!");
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
		
	    // Renders the stored nativeBannerAd; the ad parameter is not used.
	    View callnativebannerview = NativeBannerAdView.render(callFragment.getActivity(), nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, callviewattributes);
	    	callnativebanneradcontainer.addView(callnativebannerview);
	
	    Log.d("Whats", "Native ad is loaded and ready to be displayed!");
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	    // Native ad impression
	    Log.d("Whats", "Native ad impression logged!");
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
	    Log.e("Whats", "Native ad finished downloading all assets.");
	}
}
