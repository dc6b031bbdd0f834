/*
 * Stand-in for the PriraTo share SDK's result callback (the SDK is not served).
 */
package com.prirato.share;

public interface ShareCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
