// Stand-in for the Google Ads SDK: AdView, filled by fill.
package c.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * setAdUnitId and setAdSize are ignored; a load answers from the static fill alone, on the main
 * looper.
 */
public class i extends FrameLayout {
    public static String fill;
    private c_2 listener;

    public i(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g adSize) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String text = fill;
            c_2 l = listener;
            if (text != null) {
                removeAllViews();
                TextView view = new TextView(getContext());
                view.setText(text);
                addView(view);
            }
            if (l != null && text != null) {
                l.f();
            } else if (l != null) {
                l.c(new m(3, "No fill"));
            }
        });
    }
}
