// Stand-in for the Google Ads SDK: AppOpenAdLoadCallback.
package c.e.b.b.a.z;

import c.e.b.b.a.m;

public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(m error) {
    }
}
