package app.lib.http.requests;

import app.lib.http.HttpResponse;

/**
 * A request whose response body is delivered as a String. Method 0 is GET, 1 is POST.
 */
public class TextRequest {
    public final int method;
    public final String url;
    public final HttpResponse.Listener listener;
    public final HttpResponse.ErrorListener errorListener;
    /**
     * Sent as the request body when not null.
     */
    public String body;

    public TextRequest(int method, String url, HttpResponse.Listener listener, HttpResponse.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
