// Stand-in for the Google Ads SDK: native listener wrapper.
package c.e.b.b.e.a;

import c.e.b.b.a.b0.b_2;

public class vf {
    public final b_2.c_2 a;

    public vf(b_2.c_2 listener) {
        a = listener;
    }
}
