/*
 * Writes debug lines to Logcat under one fixed tag.
 */
package com.alranix.service;

import android.util.Log;

/**
 * 调试日志
 */
public class GMDebug {
    private static final String TAG = "hippo_sdk";

    public static void LogD(String log) {
        Log.d(TAG, log);
    }
}
