// Stand-in for the Google Ads SDK: request mapper.
package c.e.b.b.e.a;

import android.content.Context;

public class jr2 {
    public static final jr2 a = new jr2();

    public i1 a(Context context, i1 request) {
        return request;
    }
}
