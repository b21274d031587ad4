package app.lib.http;

/**
 * A request that could not be completed: no connection, or an error status from the server.
 */
public class HttpError extends Exception {
    public HttpError(String message, Throwable cause) {
        super(message, cause);
    }
}
