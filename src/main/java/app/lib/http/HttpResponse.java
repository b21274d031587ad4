package app.lib.http;

/**
 * Callbacks of a request; both run on the main thread.
 */
public class HttpResponse {
    public interface Listener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(HttpError error);
    }
}
