// Stand-in for the Google Ads SDK: ad loader builder.
package c.e.b.b.e.a;

import com.google.android.gms.internal.ads.zzagx;

public interface p {
    void q3(vf listener);

    void Z3(zzagx options);

    void M1(dr2 listener);

    u1 a();
}
