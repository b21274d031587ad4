// Stand-in for the Google Ads SDK: NativeAd.
package c.e.b.b.a.b0;

public class b_2 {
    public static String fill;
    public final String headline;

    public b_2(String headline) {
        this.headline = headline;
    }

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
