package com.fenvitro.unified.sdk.h;

import com.fenvitro.unified.sdk.util.AppLogger;
import com.we.modoo.ModooHelper;
import com.we.modoo.callback.LoginCallback;
import com.we.modoo.core.LoginType;

/**
 * WeChat sign-in through the sign-in SDK; the answer goes to the one callback set last.
 */
public final class WeChatHelper {

    private static final String TAG = "WeChatHelper";
    private static LoginCallback sLoginCallback;

    public static void setLoginCallback(LoginCallback loginCallback) {
        sLoginCallback = loginCallback;
    }

    public static void login(LoginType loginType) {
        AppLogger.debug(TAG, "login " + loginType);
        ModooHelper.login(loginType, sLoginCallback);
    }
}
