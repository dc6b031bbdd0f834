/*
 * Initializes the PriraToShare library once, when the application process starts.
 */
package com.unity3d.player;

import android.app.Application;

import com.prirato.share.PriraToShare;

public class CustomUnityApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        PriraToShare.init(this);
    }
}
