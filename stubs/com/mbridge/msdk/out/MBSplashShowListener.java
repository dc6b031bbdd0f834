/*
 * Stand-in for the Mintegral SDK's splash show listener (the ad service is not rebuilt).
 */
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    void onShowSuccessed();

    void onShowFailed(String msg);

    void onAdClicked();

    void onDismiss(int dismissType);

    void onAdTick(long millisUntilFinished);
}
