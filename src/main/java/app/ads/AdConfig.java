package app.ads;

/**
 * Network order and ad unit ids read by AdManager and the ad listeners. Fields stay non-final so
 * the order can be changed at run time.
 */
public class AdConfig {
    /** Google is tried before the other networks. */
    public static boolean googleFirst = true;
    /** Facebook is tried before MoPub. */
    public static boolean facebookFirst = true;
    /** The call screen's banner starts with AdMob instead of a Facebook native banner. */
    public static boolean useAdMob = true;

    public static String googleBannerAdUnitId = "google-banner";
    public static String googleNativeAdUnitId = "google-native";
    public static String admobBannerId = "google-call-banner";
    public static String firstAppOpenAdUnitId = "google-app-open-1";
    public static String secondAppOpenAdUnitId = "google-app-open-2";

    public static String facebookNativeId = "facebook-native";
    public static String facebookNativeBannerId = "facebook-native-banner";
    public static String facebookInterstitialId = "facebook-interstitial";

    public static String mopubBannerAdUnitId = "mopub-banner";
    public static String mopubInterstitialAdUnitId = "mopub-interstitial";
}
