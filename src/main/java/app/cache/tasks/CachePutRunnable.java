/*
 * Runnable that hands one request to the dispatcher's d through put, so the hand-off can run on
 * another thread.
 */
package app.cache.tasks;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

public class CachePutRunnable implements Runnable {
    public final Request request;
    public final CacheDispatcher dispatcher;

    public CachePutRunnable(CacheDispatcher dispatcher, Request request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            this.dispatcher.d.put(this.request);
        } catch (InterruptedException e) {
            // Catching the exception clears the interrupt flag, so it is set again and the running
            // thread still sees the interruption.
            Thread.currentThread().interrupt();
        }

    }
}
