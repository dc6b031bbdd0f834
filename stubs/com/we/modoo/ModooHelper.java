/*
 * Stand-in for the sign-in SDK (com.we.modoo; the WeChat sign-in service is not rebuilt). login
 * answers later on the main thread, as the SDK does when WeChat returns: success with a fresh
 * code, or failure or cancel when result says so (set by tests, or for a run by the system
 * property modoo.login=FAILED or CANCEL).
 */
package com.we.modoo;

import android.os.Handler;
import android.os.Looper;

import com.we.modoo.callback.LoginCallback;
import com.we.modoo.core.LoginType;

import java.util.UUID;

public final class ModooHelper {
    public enum Result { SUCCESS, FAILED, CANCEL }

    public static volatile Result result = Result.valueOf(System.getProperty("modoo.login", "SUCCESS"));

    public static void login(final LoginType loginType, final LoginCallback callback) {
        final Result answer = result;
        System.out.println("ModooHelper login " + loginType + ": " + answer);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer == Result.FAILED) {
                    callback.loginFailed(loginType + " login failed");
                } else if (answer == Result.CANCEL) {
                    callback.loginCancel(loginType + " login canceled");
                } else {
                    callback.loginSuccess(UUID.randomUUID().toString().replace("-", ""));
                }
            }
        });
    }
}
