// Stand-in for the PriraTo SDK (not served): the result callback of its calls.
package com.prirato.base;

public interface CommonCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
