// Stand-in for the Google Ads SDK: AdSize.
package c.e.b.b.a;

public class g {
    public static final g a = new g(320, 50);
    public static final g i = new g(-1, -2);
    public final int width;
    public final int height;
    public boolean n;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
