/*
 * Runs text HTTP requests: getRequestQueue lazily creates one shared instance, and add hands each
 * TextRequest to a cached thread pool whose worker calls perform, then posts the body to the
 * request's listener or an HttpError to its errorListener on the main looper. perform is static
 * and blocking, so tests call it directly. A method of 1 sends POST and anything else sends GET; a
 * status of 400 or higher, or any I/O failure, becomes an error.
 */
package core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.lib.http.HttpError;
import app.lib.http.requests.TextRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request queue for the whole app. Requests run on background threads and their callbacks
 * are posted to the main thread.
 */
public class RequestQueueProvider {
    public static RequestQueueProvider queue;

    /**
     * A cached pool reuses an idle thread or makes a new one, so concurrent requests do not queue
     * behind each other.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so two threads calling this for the first time cannot each create an instance.
     */
    public static synchronized RequestQueueProvider getRequestQueue(Context context) {
        if (queue == null) {
            queue = new RequestQueueProvider();
        }
        return queue;
    }

    public void add(TextRequest request) {
        // The handler is bound to the main looper whatever thread calls add, so both listeners
        // always run on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                String text = perform(request);
                mainHandler.post(() -> request.listener.onResponse(text));
            } catch (IOException e) {
                HttpError error = new HttpError(request.url + ": " + e.getMessage(), e);
                mainHandler.post(() -> request.errorListener.onErrorResponse(error));
            }
        });
    }

    public static String perform(TextRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
            if (request.method == 1) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    if (request.body != null) {
                        out.write(request.body.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            // getResponseCode sends the request and waits for the status; checking it here gives
            // failures a short "HTTP <code>" message before any body is read.
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream; each chunk of up to 4096 bytes is appended in
                // order.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
            }
            // The whole body is decoded at once, so a multi-byte UTF-8 character split across two
            // reads still decodes correctly.
            return text.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, so no connection is left open.
            connection.disconnect();
        }
    }
}
