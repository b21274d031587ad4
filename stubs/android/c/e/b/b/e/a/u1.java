// Stand-in for the Google Ads SDK: ad loader, filled by b0.b_2.fill.
package c.e.b.b.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import c.e.b.b.a.b0.b_2;
import c.e.b.b.a.m;

/**
 * Ignores the request and answers from the static fill, on the main looper.
 */
public class u1 {
    public final v1 a;

    public u1(v1 builder) {
        a = builder;
    }

    public void T(i1 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = b_2.fill;
            vf nativeListener = a.nativeListener;
            dr2 adListener = a.adListener;
            if (text != null && nativeListener != null) {
                nativeListener.a.a(new b_2(text));
            } else if (adListener != null) {
                adListener.a.c(new m(3, "No fill"));
            }
        });
    }
}
