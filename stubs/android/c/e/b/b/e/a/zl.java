// Stand-in for the Google Ads SDK: main handler.
package c.e.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public class zl {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
