// Stand-in for the Google Ads SDK: ad request.
package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class i1 {
    public final List<String> d;

    public i1(h1 builder) {
        d = new ArrayList<>(builder.d);
    }
}
