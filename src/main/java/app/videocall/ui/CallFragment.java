/*
 * Builds the in-call screen: it inflates the call layout, starts one banner ad request chosen by
 * AdConfig.useAdMob, sizes the controls in proportion to the screen width and height, and wires
 * each button to the CallControls that the host activity supplies. onAttach must run first,
 * because every click handler dereferences callControls, which is the attached activity cast to
 * that interface. The more button opens a dialog stored in moreDialog, which DismissDialogListener
 * and ConfirmDisconnectListener read back through this fragment; confirming reaches the same
 * disconnect path as the disconnect button. onStart then applies the fragment arguments to the
 * views created here.
 */
package app.videocall.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ads.AdConfig;

import c.e.b.b.a.i;

import com.randomvideochat.livevideocall.videotalk.R;
import com.randomvideochat.livevideocall.videotalk.activities.LiveCallActivity;

import org.webrtc.RendererCommon.ScalingType;

// The Class CallFragment.
public class CallFragment extends Fragment {

	public View rootView;
	public TextView contactNameText; 
	public ImageView disconnectButton;
	public ImageView switchCameraButton;
	public ImageButton scalingModeButton;
	public ImageView micToggleButton;
	public TextView captureFormatText;
	public SeekBar captureFormatSlider;
	/**
	 * Holds the mode the scaling button toggles away from; it is SCALE_ASPECT_FILL once
	 * onCreateView has finished.
	 */
	public ScalingType scalingType;
	/**
	 * Assigned in onAttach from the host activity and null until then, so a click handler run
	 * before attachment would throw.
	 */
	public CallControls callControls;
	/**
	 * Starts as true and is overwritten only in onStart when arguments are present; false hides
	 * the switch-camera button.
	 */
	public boolean isVideoCall = true;
	
	public ImageView moreButton;
	
	/**
	 * Replaced by a new Dialog on every tap of moreButton, so the dismiss and confirm listeners
	 * act on the dialog created last.
	 */
	public Dialog moreDialog;
	
	public LinearLayout buttonsContainer;
	
	public LinearLayout backgroundLayout;
	
	public LinearLayout callLayout;
	
	public LinearLayout moreLayout;
	
	/**
     * The Interface CallControls.
     */
    public interface CallControls {
		
			/**
	         * Set the video scaling type.
	         *
	         * @param scalingType the scaling type
	         */
	        void setScalingType(ScalingType scalingType);

	        /**
	         * Toggle the microphone and return whether it is now enabled.
	         */
	        boolean toggleMic();

	        /**
	         * Switch between the front/back cameras.
	         */
	        void switchCamera();

	        /**
	         * End the call.
	         */
	        void disconnect();
    }
  	
    /* (non-Javadoc)
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	// Inflate the rootView of the fragment.
        rootView = inflater.inflate(R.layout.fragment_call, container, false);
        
          // Banner: AdMob or Facebook native banner, depending on the ad config.
          if (AdConfig.useAdMob) {
                
        	  i callbanner = new i(getActivity());
        	  
            callbanner.setAdUnitId(AdConfig.admobBannerId);
            
            callbanner.setAdSize(c.e.b.b.a.g.a);
           
            c.e.b.b.a.f_2.a_2 adreq = new c.e.b.b.a.f_2.a_2();
           
            callbanner.a(new c.e.b.b.a.f_2(adreq));
           		
            // The listener gets the root view and this banner so that it can put the banner alone
            // into native_banner_ad_container once it loads, or request a Facebook native banner
            // if loading fails.
            callbanner.setAdListener(new AdMobBannerListener(this, rootView, callbanner));
        
      } else {
		
      String placementId = AdConfig.facebookNativeBannerId;

      com.facebook.ads.NativeBannerAd callnativebannerad = new com.facebook.ads.NativeBannerAd(getActivity(), placementId);

      
      // The listener needs the ad object itself to render it into native_banner_ad_container when
      // it loads; on error it builds an i banner with AdConfig.admobBannerId instead.
      com.facebook.ads.NativeAdListener callnativebannerlistener = new FacebookBannerAdListener(this, rootView, callnativebannerad);
      
		   
		  // Request an ad
		  callnativebannerad.loadAd(callnativebannerad.buildLoadAdConfig().withAdListener(callnativebannerlistener).build());
      }
        
        // Create callHandler
        new CallHandler(this);
       
        // Find views in the call fragment layout
        contactNameText = rootView.findViewById(R.id.Video_contactname_call);
		// All of these lookups must succeed against fragment_call, because the sizing and click
		// wiring below dereference every one of them.
		disconnectButton = rootView.findViewById(R.id.video_call_disconnect);
        switchCameraButton = rootView.findViewById(R.id.video_call_switch_camera);
        scalingModeButton = rootView.findViewById(R.id.video_call_scaling_mode);
        micToggleButton = rootView.findViewById(R.id.video_call_toggle_mic);
        captureFormatText = rootView.findViewById(R.id.capture_format_text_call);
        captureFormatSlider = rootView.findViewById(R.id.capture_format_slider_call);
        buttonsContainer = rootView.findViewById(R.id.buttons_videocall_container);
        
        backgroundLayout = rootView.findViewById(R.id.Videocall_background);
        
        callLayout = rootView.findViewById(R.id.Videocall_layout);

        moreLayout = rootView.findViewById(R.id.Videomore_lay);
        
        moreButton = rootView.findViewById(R.id.Video_more);
        
        
        // The sizes below are pixel values from a 1080 by 1920 reference layout scaled to this
        // screen; width scales almost all of them, and height scales only the more layout's top
        // margin.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        
        
        // Multiplying before dividing keeps precision: on a 720-pixel-wide screen this gives
        // 651*720/1080 = 434 by 140*720/1080 = 93 pixels, whereas computing 720/1080 first would
        // truncate to 0 and collapse every size.
        LinearLayout.LayoutParams backgroundparams = new LinearLayout.LayoutParams(651*width/1080,140*width/1080);
        backgroundLayout.setLayoutParams(backgroundparams);
        
        // The switch-camera and mic buttons share this one square params object, so both measure
        // 130/1080 of the width, for example 86 pixels on a 720-pixel-wide screen.
        LinearLayout.LayoutParams switchcamparams = new LinearLayout.LayoutParams(130*width/1080,130*width/1080);
        switchCameraButton.setLayoutParams(switchcamparams);
        
        micToggleButton.setLayoutParams(switchcamparams);
        
        
        RelativeLayout.LayoutParams calllayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        calllayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		calllayoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The bottom margin scales with width, not height, like the other sizes here.
		calllayoutparams.setMargins(0, 0, 0, 52*width/1080);
	      
	        callLayout.setLayoutParams(calllayoutparams);
        
        LinearLayout.LayoutParams	disconnectparams = new LinearLayout.LayoutParams(159*width/1080,159*width/1080);
        disconnectButton.setLayoutParams(disconnectparams);
        
        RelativeLayout.LayoutParams morelayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        morelayoutparams.addRule(RelativeLayout.ALIGN_PARENT_END);
        // The top margin scales with height against 1920 while the end margin scales with width
        // against 1080; on a 720 by 1280 screen both come to 40 pixels.
        morelayoutparams.setMargins(0, 60*height/1920, 60*width/1080, 0);
        
        moreLayout.setLayoutParams(morelayoutparams);
        
        LinearLayout.LayoutParams moreparams = new LinearLayout.LayoutParams(90*width/1080,90*width/1080);
        moreButton.setLayoutParams(moreparams);

        RelativeLayout.LayoutParams buttonslayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonslayoutparams.setMargins(0, 0, 0, 60*width/1080);
        buttonslayoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL); 
        buttonslayoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonsContainer.setLayoutParams(buttonslayoutparams);
         
        // Each tap inflates a fresh dialog and stores it in moreDialog before wiring its buttons,
        // because the two listeners read moreDialog from this fragment at click time.
        moreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moreDialog = new Dialog(getActivity(),R.style.Transparent);
				
				moreDialog.setContentView(R.layout.more_dialog_layout);
				
				ImageView yesButton = moreDialog.findViewById(R.id.reyes);
				
				ImageView noButton = moreDialog.findViewById(R.id.reno);
				
				noButton.setOnClickListener(new DismissDialogListener(CallFragment.this));
				
				// Confirming dismisses the dialog and then clicks disconnectButton, so the call
				// ends through the same handler as a direct tap on that button.
				yesButton.setOnClickListener(new ConfirmDisconnectListener(CallFragment.this));
				
				moreDialog.show();
			}
        });
		
		disconnectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callControls.disconnect();
            }
        });
		
		switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callControls.switchCamera();
            }
        });
		
		// Starting from SCALE_ASPECT_FILL, the first tap sets SCALE_ASPECT_FIT with the
		// full-screen icon and the next returns to SCALE_ASPECT_FILL with the return icon; every
		// new mode is passed to callControls.
		scalingModeButton.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View view) {
	                if(scalingType == ScalingType.SCALE_ASPECT_FILL) {
	                	scalingModeButton.setBackgroundResource(R.drawable.ic_action_full_screen);
	                	scalingType = ScalingType.SCALE_ASPECT_FIT;
	                }
	                else {
	                    scalingModeButton.setBackgroundResource(R.drawable.ic_action_return_from_full_screen);
	                    scalingType = ScalingType.SCALE_ASPECT_FILL;
	                }
	                
	                callControls.setScalingType(scalingType);
	            }
	        });
		
		// Set after the listener is registered but before any tap is handled, so the first tap
		// sees SCALE_ASPECT_FILL; this starting mode is not itself sent to callControls.
		scalingType = ScalingType.SCALE_ASPECT_FILL;
		
		micToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap calls toggleMic and dims the button to 30% opacity when it reports
                // false.
                float alpha = callControls.toggleMic() ? 1.0f : 0.3f;
                micToggleButton.setAlpha(alpha);
            }
        });
		
		return rootView;
    }
    
	
	/* (non-Javadoc)
	 * @see android.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException when the host activity does not implement
        // CallControls, so only such activities can host this fragment.
        super.onAttach(activity);
        /*
         * Grab call controls reference from activity.
         */
        callControls = (CallControls) activity;
    }
	
    
    /*
     * (non-Javadoc)
     * This method is called directly before
     * the view is shown to the user.
     */
    @SuppressLint("WrongConstant")
	@Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the views found there are ready; with no arguments
        // isVideoCall keeps its current value, true on the first start.
        Bundle args = getArguments();
        
        /*
    	 * Grab the fragment arguments.
    	 */
        if (args != null) {
        	
        	// The contact-name text shows the room id passed in the arguments.
        	contactNameText.setText(args.getString(LiveCallActivity.EXTRA_ROOMID));
            isVideoCall = args.getBoolean(LiveCallActivity.EXTRA_VIDEO_CALL, true);
        }
        
        // INVISIBLE, unlike GONE, keeps the button's space, so the remaining controls do not shift
        // when the call is not a video call.
        if (!isVideoCall) {
        	switchCameraButton.setVisibility(View.INVISIBLE);
        }
        
        /*
         * Hide the capture format slider
         * and its text.
         */
        captureFormatText.setVisibility(View.GONE);
		// Both capture-format controls are hidden on every start, whatever the arguments say.
		captureFormatSlider.setVisibility(View.GONE);
    }
}
