// Stand-in for the Google Ads SDK: AdListener wrapper.
package c.e.b.b.e.a;

import c.e.b.b.a.c_2;

public class dr2 {
    public final c_2 a;

    public dr2(c_2 listener) {
        a = listener;
    }
}
