// Stand-in for the Google Ads SDK: builder factory.
package c.e.b.b.e.a;

import android.content.Context;

public class yr2 {
    private final String adUnitId;

    public yr2(bs2 api, Context context, String adUnitId, pc adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public p d(Context context, boolean flag) {
        return new v1(adUnitId);
    }
}
