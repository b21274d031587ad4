// Stand-in for MoPub's Volley VolleyError.
package com.mopub.volley;

public class VolleyError extends Exception {
    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }
}
