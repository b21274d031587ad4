// Stand-in for the Google Ads SDK: AdLoader.
package c.e.b.b.a;

import android.content.Context;
import c.e.b.b.e.a.jr2;
import c.e.b.b.e.a.u1;

public class e_2 {
    public final Context b;
    public final u1 c_4;
    public final jr2 a;

    public e_2(Context context, u1 loader, jr2 requestMapper) {
        b = context;
        c_4 = loader;
        a = requestMapper;
    }
}
