/*
 * Runs once at launch: it passes a callback to a_2.a that stores whatever object b delivers in the
 * static appOpenAd, creates and loads a MoPub interstitial into the static mopubInterstitial, then
 * opens StartActivity and finishes itself. Neither load is awaited, so the splash leaves at once
 * and later code reads the static fields.
 */
package com.randomvideochat.livevideocall.videotalk.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ads.AdConfig;

import c.e.b.b.a.f_2;
import c.e.b.b.a.m;
import c.e.b.b.a.z.a_2;
import c.e.b.b.a.z.b_2;

import com.mopub.mobileads.MoPubInterstitial;
import com.randomvideochat.livevideocall.videotalk.R;

/**
 * Launcher screen: starts loading the full-screen ads that AdManager shows later, then moves on.
 */
public class SplashActivity extends Activity {
    /** The loaded app-open ad, or null while none is ready. */
    public static a_2 appOpenAd;
    public static MoPubInterstitial mopubInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        a_2.a(this, AdConfig.firstAppOpenAdUnitId, new f_2(new f_2.a_2()), new b_2() {
            @Override
            public void b(Object ad) {
                appOpenAd = (a_2) ad;
            }

            @Override
            public void a(m loadAdError) {
                // A failed load sets the field to null, so it stays null until a later success
                // replaces it.
                appOpenAd = null;
            }
        });
        mopubInterstitial = new MoPubInterstitial(this, AdConfig.mopubInterstitialAdUnitId);
        mopubInterstitial.load();
        // StartActivity opens without waiting for either load, and finish() takes the splash off
        // the back stack.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
