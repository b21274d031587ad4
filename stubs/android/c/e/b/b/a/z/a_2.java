// Stand-in for the Google Ads SDK: AppOpenAd, filled by fill.
package c.e.b.b.a.z;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import c.e.b.b.a.f_2;
import c.e.b.b.a.l;
import c.e.b.b.a.m;

/**
 * Loading ignores the request and answers on the main looper from the static fill alone; showing
 * opens a plain text dialog.
 */
public class a_2 {
    public static String fill;
    public final String adUnitId;
    private final String text;
    private l callback;

    public a_2(String adUnitId, String text) {
        this.adUnitId = adUnitId;
        this.text = text;
    }

    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = fill;
            if (text != null) {
                callback.b(new a_2(adUnitId, text));
            } else {
                callback.a(new m(3, "No fill"));
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        Dialog dialog = new Dialog(activity);
        TextView view = new TextView(activity);
        view.setText(text);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            l c = callback;
            if (c != null) {
                c.a();
            }
        });
        dialog.show();
    }
}
