package com.randomvideochat.livevideocall.videotalk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.listeners.ReviewButtonListener;
import app.play.core.api.client.review.ReviewClient;

import com.facebook.ads.InterstitialAd;
import com.randomvideochat.livevideocall.videotalk.R;

/**
 * Home screen: the native ad and banner, the rate button, and Start, which shows an interstitial
 * and then opens the connection screen.
 */
public class MainActivity extends Activity {
    /** Asks the Play Store for the in-app review flow. */
    public ReviewClient reviewClient;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        reviewClient = new ReviewClient(this);
        interstitialAd = new InterstitialAd(this, AdConfig.facebookInterstitialId);
        interstitialAd.loadAd();
        AdManager.loadNativeAd(this, AdConfig.facebookNativeId, true);
        AdManager.loadBannerAd(this, AdConfig.facebookNativeBannerId, true);
        findViewById(R.id.rate_button).setOnClickListener(new ReviewButtonListener(this));
        findViewById(R.id.start_button).setOnClickListener(v -> {
            AdManager.dismissListener = () -> startActivity(new Intent(this, ConnectionActivity.class));
            AdManager.showInterstitial(this, interstitialAd, AdConfig.facebookInterstitialId);
        });
    }
}
