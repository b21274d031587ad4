// Stand-in for the Google Ads SDK: adapter creator.
package c.e.b.b.e.a;

public class pc {
}
