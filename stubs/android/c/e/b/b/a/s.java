// Stand-in for the Google Ads SDK: VideoOptions.
package c.e.b.b.a;

public class s {
    public final boolean a;

    public s(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
