// Stand-in for the Google Ads SDK: client holder.
package c.e.b.b.e.a;

public class ds2 {
    public static final ds2 a = new ds2();
    public final bs2 c = new bs2();
}
