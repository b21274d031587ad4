// Stand-in for the Google Ads SDK: client API.
package c.e.b.b.e.a;

public class bs2 {
}
