// Stand-in for the Google Ads SDK: ad loader builder.
package c.e.b.b.e.a;

import com.google.android.gms.internal.ads.zzagx;

/**
 * Only stores what it is given; the ad unit is never used.
 */
public class v1 implements p {
    public final String adUnitId;
    public vf nativeListener;
    public dr2 adListener;
    public zzagx options;

    public v1() {
        this(null);
    }

    public v1(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void q3(vf listener) {
        nativeListener = listener;
    }

    @Override
    public void Z3(zzagx options) {
        this.options = options;
    }

    @Override
    public void M1(dr2 listener) {
        adListener = listener;
    }

    @Override
    public u1 a() {
        return new u1(this);
    }
}
