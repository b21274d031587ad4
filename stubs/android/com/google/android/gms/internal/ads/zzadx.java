// Stand-in for the Google Ads SDK: video options.
package com.google.android.gms.internal.ads;

import c.e.b.b.a.s;

public class zzadx {
    public final s a;

    public zzadx(s options) {
        a = options;
    }
}
