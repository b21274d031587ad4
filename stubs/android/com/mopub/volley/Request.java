// Stand-in for MoPub's Volley Request.
package com.mopub.volley;

public class Request {
    public final String url;

    public Request(String url) {
        this.url = url;
    }
}
