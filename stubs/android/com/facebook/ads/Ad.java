// Stand-in for the Facebook ads SDK: ad marker.
package com.facebook.ads;

public interface Ad {
}
