// Stand-in for MoPub's MoPubResponse.
package com.mopub.network;

import app.network.callbacks.ResponseListenerKt;

public class MoPubResponse {
    public interface Listener<T> {
        default void onSuccess(T response) {
            ResponseListenerKt.onSuccess(this, response);
        }

        default void onNetworkError(MoPubNetworkError error) {
            ResponseListenerKt.onNetworkError(this, error);
        }
    }
}
