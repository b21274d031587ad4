// Stand-in for MoPub's Dips.
package com.mopub.common.util;

import android.content.Context;

public final class Dips {
    private Dips() {
    }

    public static int asIntPixels(float dips, Context context) {
        return Math.round(dips * context.getResources().getDisplayMetrics().density);
    }
}
