/*
 * Stand-in for the Mintegral SDK's self-rendered native ad listener (the ad service is not
 * rebuilt).
 */
package com.mbridge.msdk.out;

public interface NativeAdvancedAdListener {
    void onLoadSuccessed();

    void onLoadFailed(String errorMsg);

    void onLogImpression();

    void onClick();

    void onLeaveApp();

    void closeFullScreen();

    void showFullScreen();

    void onClose();
}
