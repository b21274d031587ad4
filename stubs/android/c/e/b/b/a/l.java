// Stand-in for the Google Ads SDK: FullScreenContentCallback.
package c.e.b.b.a;

public abstract class l {
    public void a() {
    }
}
