// Stand-in for the Google Ads SDK: AdListener.
package c.e.b.b.a;

public abstract class c_2 {
    public void c(m error) {
    }

    public void f() {
    }
}
