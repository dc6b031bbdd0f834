// Stand-in for the PriraTo SDK (not served): the callback of PriraTo.init.
package com.prirato.base;

public interface InitCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
