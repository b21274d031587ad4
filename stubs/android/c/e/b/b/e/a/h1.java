// Stand-in for the Google Ads SDK: ad request builder.
package c.e.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public class h1 {
    public final List<String> d = new ArrayList<>();
}
