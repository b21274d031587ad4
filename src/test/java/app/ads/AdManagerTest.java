/*
 * Exercises the ad code's banner, native and interstitial paths under Robolectric, with fake ad
 * classes whose results come from static fill fields. Each test sets the AdConfig ordering flags
 * and the fills, calls an AdManager or screen entry point, drains the main looper with idle, then
 * checks which network's text ends up in a container or dialog. The flags, fills and saved ads are
 * all static, so reset runs before and after every test and again inside loops. Loops walk every
 * bit combination, and assertion messages name the combination so a failure shows which case
 * broke.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import app.CallHarness;
import app.videocall.ui.*;
import c.e.b.b.a.*;
import c.e.b.b.a.z.a_2;
import com.facebook.ads.*;
import com.mopub.mobileads.*;
import com.randomvideochat.livevideocall.videotalk.R;
import com.randomvideochat.livevideocall.videotalk.activities.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Counts calls of AdManager.dismissListener, which reset points here; the interstitial tests
     * read it to tell when the ad flow has finished.
     */
    int dismissed;

    /**
     * Static state survives from one test to the next, so it is cleared both before and after; the
     * loops also call it so each case starts from the same state.
     */
    @Before @After
    public void reset() {
        AdConfig.googleFirst = AdConfig.facebookFirst = AdConfig.useAdMob = true;
        AdManager.toggle = dismissed = 0;
        AdManager.nativeAd = null;
        AdManager.googleNativeAd = null;
        AdManager.dismissListener = () -> dismissed++;
        SplashActivity.appOpenAd = null;
        SplashActivity.mopubInterstitial = null;
        fill(0);
        // Nulls the four fills that fill(mask) leaves alone, so a test only gets the ones it sets.
        a_2.fill = c.e.b.b.a.b0.b_2.fill = InterstitialAd.fill = MoPubInterstitial.fill = null;
    }

    /** Bits 1, 2, 4: the Google banner (G), Facebook native and native banner (F), MoPub banner (M) fill. */
    static String fill(int mask) {
        // Example: mask 5 sets the Google and MoPub fills, leaves Facebook null and returns "GM";
        // those letters are what assertBanner compares against a chain.
        i.fill = (mask & 1) != 0 ? "google" : null;
        NativeAdBase.fill = (mask & 2) != 0 ? Map.of("advertiser", "facebook") : null;
        MoPubView.fill = (mask & 4) != 0 ? "mopub" : null;
        return ((mask & 1) != 0 ? "G" : "") + ((mask & 2) != 0 ? "F" : "") + ((mask & 4) != 0 ? "M" : "");
    }

    static void idle() {
        // The fake loads post their answers to the main looper, so nothing arrives until this runs
        // every queued task.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String flags() {
        return "googleFirst=" + AdConfig.googleFirst + " facebookFirst=" + AdConfig.facebookFirst;
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; it returns null if
     * none matches, and a view that is not a group ends its branch at once.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View f = find(((ViewGroup) v).getChildAt(k), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The banner container holds one view: the first filled network of chain, else the fallback. */
    static void assertBanner(String msg, Activity a, String chain, String filled) {
        // Starting from the fallback text means an empty chain, or one with no filled network,
        // expects the fallback.
        String want = a.getString(R.string.fallback_banner);
        // Example: chain "MF" with filled "GF" skips M, stops at F and expects "facebook"; G being
        // filled does not matter because it is not in the chain.
        for (char n : chain.toCharArray())
            if (filled.indexOf(n) >= 0) {
                want = n == 'G' ? "google" : n == 'F' ? "facebook" : "mopub";
                break;
            }
        ViewGroup box = a.findViewById(R.id.native_banner_ad_container);
        // Requiring one child fails the case if an earlier network's view or the fallback is left
        // beside the winner.
        assertEquals(msg, 1, box.getChildCount());
        assertNotNull(msg + " shows " + want, find(box.getChildAt(0), want));
    }

    /** Resets, sets googleFirst from bit 1 and facebookFirst from bit 2, and returns MainActivity with its own ads done and cleared. */
    MainActivity start(int combo) {
        reset();
        AdConfig.googleFirst = (combo & 1) != 0;
        AdConfig.facebookFirst = (combo & 2) != 0;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the loads MainActivity starts during setup finish before the test changes any
        // statics.
        idle();
        // A fresh layout replaces the containers those loads filled, so later checks see only the
        // test's own call.
        a.setContentView(R.layout.activity_main);
        return a;
    }

    /** Exactly one dialog more than before has been shown, and it is the latest, showing text. */
    static Dialog shownDialog(String msg, int before, String text) {
        // Idles first so a dialog shown from a posted answer is counted.
        idle();
        assertEquals(msg, before + 1, ShadowDialog.getShownDialogs().size());
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(msg + " shows " + text, find(d.getWindow().getDecorView(), text));
        return d;
    }

    @Test
    public void mainActivityBannerEndsInTheFallback() {
        // No start here: reset left every fill null and the flags true, so the banner MainActivity
        // loads on its own must end in the fallback.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertBanner("main", a, "", "");
    }

    @Test
    public void loadBannerAdShowsFirstFillingNetworkOfItsChainElseFallback() {
        // One activity is reused; reset and setContentView give each combo fresh statics and an
        // empty container.
        MainActivity a = start(0);
        for (int combo = 0; combo < 64; combo++) {
            reset();
            // Bits 1, 2 and 4 of combo pick the fills, 8 googleFirst, 16 facebookFirst and 32
            // loadGoogleLast.
            boolean gFirst = (combo & 8) != 0, fbFirst = (combo & 16) != 0, gLast = (combo & 32) != 0;
            // Example: combo 21 has googleFirst false, facebookFirst true and loadGoogleLast
            // false, so the chain is "FM"; with fills "GM", Facebook misses and MoPub is expected.
            // Combo 40 gives "GMF" with nothing filled, so the fallback is expected.
            String chain = gFirst ? (gLast ? "G" : "") + (fbFirst ? "FM" : "MF")
                    : (fbFirst ? "F" : "M") + (gLast ? "G" : "") + (fbFirst ? "M" : "F");
            AdConfig.googleFirst = gFirst;
            AdConfig.facebookFirst = fbFirst;
            String filled = fill(combo & 7);
            a.setContentView(R.layout.activity_main);
            AdManager.loadBannerAd(a, "fb-banner", gLast);
            idle();
            assertBanner(flags() + " loadGoogleLast=" + gLast + " filling=" + filled, a, chain, filled);
        }
    }

    @Test
    public void callFragmentBannerShowsFirstFillingNetworkElseFallback() throws Exception {
        CallHarness.startServer();
        for (int combo = 0; combo < 8; combo++) {
            reset();
            // Combos 0 to 3 run with useAdMob and expect Google before Facebook, 4 to 7 without it
            // and expect Facebook first; only Google and Facebook fills vary, so MoPub never
            // fills. Example: combo 5 fills only Google with chain "FG", so Google is expected
            // after Facebook misses.
            AdConfig.useAdMob = combo < 4;
            String filled = fill(combo & 3);
            LiveCallActivity a = callScreen(combo).setup().get();
            idle();
            assertBanner("useAdMob=" + AdConfig.useAdMob + " filling=" + filled, a, combo < 4 ? "GF" : "FG", filled);
            a.disconnect();
        }
    }

    /** The call screen, opened as ConnectionActivity.startCall opens it. */
    static ActivityController<LiveCallActivity> callScreen(int n) {
        // Lets startCall fire its intent, then returns a controller for the LiveCallActivity that
        // intent names without running any lifecycle step, so the caller chooses them.
        ConnectionActivity c = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        c.startCall("Videocall_" + n, false, false, false, 0);
        return Robolectric.buildActivity(LiveCallActivity.class, shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void callBannerReloadsInPlaceAndAnAnswerAfterLeavingTheScreenIsDropped() throws Exception {
        CallHarness.startServer();
        // Google fills throughout the first loop.
        fill(1);
        for (int n = 0; n < 2; n++) {
            AdConfig.useAdMob = n == 0;
            LiveCallActivity a = callScreen(n).setup().get();
            ViewGroup box = a.findViewById(R.id.native_banner_ad_container);
            ((i) box.getChildAt(0)).a(new f_2(new f_2.a_2()));
            // After a second load on the banner's own ad view, the container must still hold that
            // single view, showing Google.
            idle();
            assertBanner("reloaded, useAdMob=" + AdConfig.useAdMob, a, "G", "G");
            a.disconnect();
        }
        // The first answer comes while the screen is up; the next one after the user has left it.
        for (int step = 0; step < 5; step++) {
            // Steps 1 and 3 have Facebook filled; steps 0, 2 and 4 have nothing.
            fill(step % 2 * 2);
            ActivityController<LiveCallActivity> call = callScreen(step);
            CallFragment f = call.setup().get().callFragment;
            ViewGroup box = f.rootView.findViewById(R.id.native_banner_ad_container);
            // Emptied so the final count of zero only checks views added after this point.
            box.removeAllViews();
            NativeBannerAd ad = new NativeBannerAd(f.getActivity(), "fb-banner");
            FacebookBannerAdListener listener = new FacebookBannerAdListener(f, f.rootView, ad);
            // Steps 0 and 1 hand a Google no-fill answer straight to a banner listener, steps 2
            // and 3 start a Facebook load with the listener, and step 4 hands it a Facebook error
            // directly.
            if (step < 2) new AdMobBannerListener(f, f.rootView, new i(f.getActivity())).c(new m(3, "No fill"));
            else if (step < 4) ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
            else listener.onError(ad, new AdError("No fill"));
            // Destroyed before idling, so queued answers run after the screen is gone and must add
            // nothing.
            call.destroy();
            idle();
            assertEquals("step " + step, 0, box.getChildCount());
        }
    }

    @Test
    public void facebookNativeAdIsBoundOnEachPathAndOnlyTheLatestRequestPopulates() {
        // ids and keys are parallel: each key's value is expected in the view at the same index,
        // and index 4 is the call to action.
        int[] ids = {R.id.native_ad_title, R.id.native_ad_body, R.id.native_ad_social_context,
                R.id.native_ad_sponsored_label, R.id.native_ad_call_to_action};
        String[] keys = {"advertiser", "body", "social", "sponsored", "cta"};
        // Bits: googleFirst, loadGoogleLast (both set: Facebook after Google fails), no call to action.
        for (int combo = 0; combo < 8; combo++) {
            Map<String, String> ad = new HashMap<>();
            for (String k : keys) ad.put(k, k.toUpperCase());
            // Combos 4 to 7 drop the call to action, whose view must then read empty and be
            // INVISIBLE.
            if (combo > 3) ad.remove("cta");
            // start reads bit 1 as googleFirst and bit 2 as facebookFirst, so the bit passed as
            // loadGoogleLast also sets facebookFirst. Example: combo 3 sets all three with no
            // Google fill, so Facebook's ad is bound after Google fails.
            MainActivity a = start(combo);
            NativeAdBase.fill = ad;
            AdManager.loadNativeAd(a, "fb-native", (combo & 2) != 0);
            idle();
            String msg = flags() + " loadGoogleLast=" + ((combo & 2) != 0) + " ad=" + ad;
            ViewGroup box = a.findViewById(R.id.native_ad_container);
            assertEquals(msg, 1, box.getChildCount());
            for (int k = 0; k < ids.length; k++)
                assertEquals(msg, ad.getOrDefault(keys[k], ""), ((TextView) box.findViewById(ids[k])).getText().toString());
            assertEquals(msg, combo > 3 ? View.INVISIBLE : View.VISIBLE, box.findViewById(ids[4]).getVisibility());
            ViewGroup choices = a.findViewById(R.id.ad_choices_container);
            assertEquals(msg, 1, choices.getChildCount());
            assertTrue(msg, choices.getChildAt(0) instanceof AdOptionsView);
        }

        MainActivity a = start(1);
        // Two requests are queued before either runs; runOneTask lets only the first queued task
        // answer while the fill reads early, and the rest answer with late.
        AdManager.loadNativeAd(a, "fb-native", false);
        AdManager.loadNativeAd(a, "fb-native", false);
        NativeAdBase.fill = Map.of("advertiser", "early");
        shadowOf(Looper.getMainLooper()).runOneTask();
        NativeAdBase.fill = Map.of("advertiser", "late");
        idle();
        ViewGroup box = a.findViewById(R.id.native_ad_container);
        assertEquals(1, box.getChildCount());
        assertNotNull(find(box, "late"));
    }

    @Test
    public void googleNativeAdIsKeptAndItsFailureFallsToFacebookOnlyWithGoogleFirst() {
        // Bit 1 sets googleFirst, and combos 2 and 3 give Google a headline; Facebook always fills
        // here.
        for (int combo = 0; combo < 4; combo++) {
            MainActivity a = start(combo & 1);
            String google = c.e.b.b.a.b0.b_2.fill = combo > 1 ? "headline" : null;
            fill(2);
            AdManager.loadGoogleNativeAd(a, "fb-native");
            idle();
            String msg = flags() + " google=" + google;
            assertEquals(msg, google, AdManager.googleNativeAd == null ? null : AdManager.googleNativeAd.headline);
            // Only combo 1 shows Facebook, after Google misses with googleFirst set; in combo 3
            // Google's ad is kept in AdManager.googleNativeAd but the container stays empty, and
            // in combo 0 the miss without googleFirst leads nowhere.
            assertEquals(msg, combo == 1 ? 1 : 0, ((ViewGroup) a.findViewById(R.id.native_ad_container)).getChildCount());
        }
        // Through loadNativeAd with Facebook failing: Google is asked only with loadGoogleLast.
        for (int combo = 0; combo < 4; combo++) {
            MainActivity a = start(combo & 1);
            c.e.b.b.a.b0.b_2.fill = "headline";
            // start leaves Facebook unfilled, so this checks whether its failure leads to a Google
            // request: googleNativeAd is set for combos 2 and 3, whatever googleFirst is.
            AdManager.loadNativeAd(a, "fb-native", combo > 1);
            idle();
            assertEquals(flags() + " loadGoogleLast=" + (combo > 1), combo > 1, AdManager.googleNativeAd != null);
        }
    }

    @Test
    public void showInterstitialWithNothingReadyAlternatesFallbackAndImmediateDismissAndAppOpenUnits() {
        for (int combo = 0; combo < 4; combo++) {
            MainActivity a = start(combo);
            a_2.fill = "open"; // the preload succeeds, so its unit id can be read
            // Dialogs from earlier combos stay in ShadowDialog's list, so counts are taken
            // relative to this.
            int shown = ShadowDialog.getShownDialogs().size();
            for (int call = 0; call < 4; call++) {
                String msg = flags() + " call " + call;
                // Cleared so no app-open ad is ready for this call and the reload it triggers can
                // be seen afterwards.
                SplashActivity.appOpenAd = null;
                AdManager.showInterstitial(a, new InterstitialAd(a, "fb-int"), "fb-int");
                // Odd calls dismiss at once, before any idle; even calls show the fallback dialog
                // and dismiss only when its close button is clicked.
                if (call % 2 == 1) assertEquals(msg, call + 1, dismissed);
                else {
                    // shown++ passes the old count, then counts the fallback dialog for the check
                    // after idle.
                    Dialog d = shownDialog(msg, shown++, a.getString(R.string.fallback_interstitial));
                    assertEquals(msg, call, dismissed);
                    find(d.getWindow().getDecorView(), a.getString(R.string.close)).performClick();
                }
                idle();
                assertEquals(msg, call + 1, dismissed);
                assertEquals(msg, shown, ShadowDialog.getShownDialogs().size());
                // Each call reloads the app-open ad, alternating units: the first unit after even
                // calls, the second after odd ones; a_2.fill makes that load succeed so the unit
                // can be read.
                assertEquals(msg, call % 2 == 0 ? AdConfig.firstAppOpenAdUnitId : AdConfig.secondAppOpenAdUnitId,
                        SplashActivity.appOpenAd.adUnitId);
            }
        }
    }

    @Test
    public void showInterstitialShowsTheFirstReadyAdAndDismissesOnlyAfterIt() {
        // O app-open, F Facebook, M MoPub: the order each combo of googleFirst (bit 1), facebookFirst (bit 2) tries.
        String[] orders = {"MOF", "OMF", "FOM", "OFM"};
        for (int combo = 0; combo < 4; combo++)
            for (String ready : new String[] {"O", "F", "M", "OF", "OM", "FM", "OFM"}) {
                MainActivity a = start(combo);
                InterstitialAd fb = new InterstitialAd(a, "fb-int");
                InterstitialAd.fill = ready.contains("F") ? "fb" : null;
                MoPubInterstitial.fill = ready.contains("M") ? "mopub" : null;
                // Both loads are issued before idle so their fills have answered before
                // showInterstitial looks; the app-open ad is set afterwards and counts as ready
                // without a load.
                fb.loadAd();
                (SplashActivity.mopubInterstitial = new MoPubInterstitial(a, "mp-int")).load();
                idle();
                if (ready.contains("O")) SplashActivity.appOpenAd = new a_2("unit", "open");
                // Keeps only the ready letters of the combo's order and takes the first. Example:
                // combo 2, order "FOM", ready "OM": the pattern [^OM] removes F, leaving "OM", so
                // the app-open dialog is expected.
                char first = orders[combo].replaceAll("[^" + ready + "]", "").charAt(0);
                String msg = flags() + " ready=" + ready;
                int shown = ShadowDialog.getShownDialogs().size();
                AdManager.showInterstitial(a, fb, "fb-int");
                Dialog d = shownDialog(msg, shown, first == 'O' ? "open" : first == 'F' ? "fb" : "mopub");
                // Showing an ad must not dismiss yet; dismissal comes only when its dialog closes.
                assertEquals(msg, 0, dismissed);
                d.dismiss();
                idle();
                assertEquals(msg, 1, dismissed);
            }
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xxhdpi")
    public void computeAdSizeFollowsWidthBandsHeightCapAndFloor() {
        // {width dp, height dp, ad height}; the first is this method's 1080x2160 px at density 3.
        int[][] cases = {{360, 720, 56}, {700, 720, 87}, {640, 720, 81}, {600, 720, 77}, {480, 720, 68},
                {700, 500, 75}, {360, 300, 50}};
        for (int[] c : cases) {
            // The first case uses the @Config qualifiers; later ones change them before a new
            // activity is built, which is then measured at the new size.
            if (c != cases[0]) RuntimeEnvironment.setQualifiers("w" + c[0] + "dp-h" + c[1] + "dp-xxhdpi");
            g size = AdManager.computeAdSize(Robolectric.buildActivity(Activity.class).setup().get());
            String msg = c[0] + "x" + c[1] + "dp";
            assertEquals(msg, c[0], size.width);
            // Width 700 gives 87 at 720 dp high but 75 at 500 dp, and 360x300 gives 50, the lowest
            // height in the table.
            assertEquals(msg, c[2], size.height);
            assertTrue(msg, size.n);
        }
    }
}
