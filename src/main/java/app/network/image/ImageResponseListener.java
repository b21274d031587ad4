package app.network.image;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.toolbox.ImageLoader;

/**
 * Puts a loaded bitmap into the loader's cache, removes the pending {@link ImageLoader.c_2}
 * for its cache key and hands it the bitmap.
 */
public class ImageResponseListener implements Response.Listener<Bitmap> {
    public final ImageLoader loader;
    public final String cacheKey;

    public ImageResponseListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Bitmap response) {
        // The bitmap is cached even when no pending entry exists for this key.
        loader.c_4.putBitmap(cacheKey, response);
        // A null here means nothing is waiting on this key, so only the cache is updated.
        ImageLoader.c_2 request = loader.d.remove(cacheKey);
        if (request != null) {
            request.b = response;
            // Only the entry just removed is handed on, so each pending entry is delivered at most
            // once.
            loader.a(cacheKey, request);
        }
    }
}
