/*
 * Vibrates the device once for the given number of milliseconds through the system vibrator
 * service.
 */
package com.alranix.service;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 设备相关
 */
public class DeviceUtil {

    /**
     * 震动
     *
     * @param milliseconds 震动时长
     */
    public static void vibrator(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrationEffect exists only from API 26, so older releases fall back to the plain
        // duration call below.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
