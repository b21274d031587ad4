// Stand-in for the Google Ads SDK: native options.
package com.google.android.gms.internal.ads;

public class zzagx {
    public zzagx(int a, boolean b, int c, boolean d, int e, zzadx f, boolean g, int h) {
    }
}
