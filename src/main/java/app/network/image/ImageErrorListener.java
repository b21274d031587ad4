/*
 * Error callback for one image request in the ImageLoader, matched to its pending entry by
 * cacheKey.
 */
package app.network.image;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

/**
 * Removes the pending {@link ImageLoader.c_2} for its cache key and hands it the error.
 */
public class ImageErrorListener implements Response.ErrorListener {
    public final ImageLoader loader;
    public final String cacheKey;

    public ImageErrorListener(ImageLoader loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ImageLoader.c_2 request = loader.d.remove(cacheKey);
        // A null means no entry is pending for this key any more, so the error is dropped.
        // Otherwise the entry gets the error and is passed to loader.a.
        if (request != null) {
            request.setError(error);
            loader.a(cacheKey, request);
        }

    }
}
