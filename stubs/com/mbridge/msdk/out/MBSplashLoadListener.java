/*
 * Stand-in for the Mintegral SDK's splash load listener (the ad service is not rebuilt).
 */
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void onLoadSuccessed(int reqType);

    void onLoadFailed(String msg, int reqType);
}
