// Stand-in for MoPub's Volley ImageLoader.
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    /** Pending batched requests by cache key. */
    public final Map<String, c_2> d = new HashMap<>();
    /** Entries handed to {@link #a}, by cache key. */
    public final Map<String, c_2> delivered = new HashMap<>();
    public final c_4 c_4;

    public ImageLoader(c_4 cache) {
        this.c_4 = cache;
    }

    public void a(String cacheKey, c_2 request) {
        delivered.put(cacheKey, request);
    }

    public static class c_4 {
        private final Map<String, Bitmap> bitmaps = new HashMap<>();

        public Bitmap getBitmap(String key) {
            return bitmaps.get(key);
        }

        public void putBitmap(String key, Bitmap bitmap) {
            bitmaps.put(key, bitmap);
        }
    }

    public static class c_2 {
        public Bitmap b;
        private VolleyError error;

        public void setError(VolleyError error) {
            this.error = error;
        }

        public VolleyError getError() {
            return error;
        }
    }
}
