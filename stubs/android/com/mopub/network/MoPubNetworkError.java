// Stand-in for MoPub's MoPubNetworkError.
package com.mopub.network;

public class MoPubNetworkError extends Exception {
    public MoPubNetworkError() {
    }

    public MoPubNetworkError(String message) {
        super(message);
    }
}
