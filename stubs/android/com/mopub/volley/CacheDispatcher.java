// Stand-in for MoPub's Volley CacheDispatcher.
package com.mopub.volley;

import app.cache.tasks.CachePutRunnable;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher {
    public final BlockingQueue<Request> d;

    public CacheDispatcher(BlockingQueue<Request> networkQueue) {
        this.d = networkQueue;
    }

    /** A cached entry needs a refresh: queues the request for the network on a new thread. */
    public Thread refresh(Request request) {
        Thread thread = new Thread(new CachePutRunnable(this, request));
        thread.start();
        return thread;
    }
}
