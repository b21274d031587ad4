// Stand-in for Google Play services: logging.
package c.e.b.b.b.j;

import android.util.Log;

public final class a_2 {
    public static void H1(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void x1(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
