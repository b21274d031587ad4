/*
 * Both callbacks have empty bodies, so a listener relying on these defaults ignores successes and
 * network errors alike.
 */
package app.network.callbacks;

import com.mopub.network.MoPubNetworkError;
import com.mopub.network.MoPubResponse;

/**
 * Default implementations of the {@link MoPubResponse.Listener} callbacks.
 */
public final class ResponseListenerKt {
    public static void onSuccess(MoPubResponse.Listener listener, Object response) {
    }

    public static void onNetworkError(MoPubResponse.Listener listener, MoPubNetworkError networkError) {
    }
}
