// Stand-in for the PriraTo SDK's sign-in service (not served): users live in memory; the current
// one is the user of every other PriraTo call. A WeChat code stands for the WeChat account
// (the open id is derived from app id and code).
package com.prirato.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.bean.user.WechatBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PriraToUser {
    public static final int ERR_BAD_REQUEST = 400;
    public static final int ERR_NO_USER = 401;
    public static final int ERR_CONFLICT = 409;
    private static final long TOKEN_LIFETIME_MS = 24 * 3600 * 1000L;
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static final Map<String, UserBean> sUsers = new LinkedHashMap<>();
    private static UserBean sCurrent;
    private static UserTokenBean sToken;

    /** The signed-in user, or null. */
    public static UserBean current() {
        return sCurrent;
    }

    public static void registerVisitor(int initialCoin, String phone, CommonCallback<UserBean> callback) {
        if (initialCoin < 0) {
            fail(callback, ERR_BAD_REQUEST, "initial coin must not be negative");
            return;
        }
        if (PriraTo.getContext() == null) {
            fail(callback, ERR_BAD_REQUEST, "PriraTo is not initialized");
            return;
        }
        String deviceId = PriraTo.getDeviceId(PriraTo.getContext());
        UserBean user = null;
        for (UserBean u : sUsers.values()) {
            if (u.getWechat() == null && deviceId.equals(u.getDeviceId())) {
                user = u;
            }
        }
        boolean created = user == null;
        if (created) {
            String id = String.valueOf(10001 + sUsers.size());
            user = new UserBean(id, "visitor_" + id, deviceId, phone, initialCoin);
            sUsers.put(id, user);
        }
        signIn(user, created, callback);
    }

    public static void startBindAccount(String platform, String appId, String code, CommonCallback<UserBean> callback) {
        if (sCurrent == null) {
            fail(callback, ERR_NO_USER, "no user signed in");
        } else if (!"wechat".equals(platform) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(code)) {
            fail(callback, ERR_BAD_REQUEST, "missing wechat app id or code");
        } else if (sCurrent.getWechat() != null) {
            fail(callback, ERR_CONFLICT, "user already bound to wechat");
        } else {
            WechatBean wx = wechat(appId, code);
            if (findByOpenId(wx.getOpenId()) != null) {
                fail(callback, ERR_CONFLICT, "wechat account bound to another user");
                return;
            }
            sCurrent.bindWechat(wx);
            sCurrent.setNew(false);
            succeed(callback, sCurrent);
        }
    }

    public static void registerWithWechat(String appId, String code, String sourceId, CommonCallback<UserBean> callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(code)) {
            fail(callback, ERR_BAD_REQUEST, "missing wechat app id or code");
            return;
        }
        if (PriraTo.getContext() == null) {
            fail(callback, ERR_BAD_REQUEST, "PriraTo is not initialized");
            return;
        }
        WechatBean wx = wechat(appId, code);
        UserBean user = findByOpenId(wx.getOpenId());
        boolean created = user == null;
        if (created) {
            String id = String.valueOf(10001 + sUsers.size());
            user = new UserBean(id, null, PriraTo.getDeviceId(PriraTo.getContext()), null, 0);
            user.bindWechat(wx);
            sUsers.put(id, user);
        }
        signIn(user, created, callback);
    }

    public static void getUserToken(CommonCallback<UserTokenBean> callback) {
        if (sCurrent == null) {
            fail(callback, ERR_NO_USER, "no user signed in");
            return;
        }
        if (sToken.getRefreshTime() <= System.currentTimeMillis()) {
            sToken = newToken(sCurrent);
        }
        succeed(callback, sToken);
    }

    public static void getUserInfo(CommonCallback<UserBean> callback) {
        if (sCurrent == null) {
            fail(callback, ERR_NO_USER, "no user signed in");
        } else {
            succeed(callback, sCurrent);
        }
    }

    public static void getSpecificUsersInfo(List<String> userIds, CommonCallback<List<SpecificUserInfo>> callback) {
        if (sCurrent == null) {
            fail(callback, ERR_NO_USER, "no user signed in");
            return;
        }
        List<SpecificUserInfo> found = new ArrayList<>();
        for (String id : userIds) {
            UserBean user = sUsers.get(id);
            if (user != null) {
                found.add(new SpecificUserInfo(user));
            }
        }
        succeed(callback, found);
    }

    public static void logout(CommonCallback<Boolean> callback) {
        if (sCurrent == null) {
            fail(callback, ERR_NO_USER, "no user signed in");
            return;
        }
        sCurrent = null;
        sToken = null;
        PriraTo.setUserId(null);
        succeed(callback, true);
    }

    private static void signIn(UserBean user, boolean created, CommonCallback<UserBean> callback) {
        user.setNew(created);
        sCurrent = user;
        sToken = newToken(user);
        PriraTo.setUserId(user.getId());
        succeed(callback, user);
    }

    private static UserTokenBean newToken(UserBean user) {
        return new UserTokenBean(user.getId(), UUID.randomUUID().toString().replace("-", ""),
                System.currentTimeMillis() + TOKEN_LIFETIME_MS);
    }

    private static WechatBean wechat(String appId, String code) {
        String openId = UUID.nameUUIDFromBytes((appId + ":" + code).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        String unionId = UUID.nameUUIDFromBytes(openId.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return new WechatBean(appId, openId, unionId);
    }

    private static UserBean findByOpenId(String openId) {
        for (UserBean u : sUsers.values()) {
            if (openId.equals(u.getWechatOpenId())) {
                return u;
            }
        }
        return null;
    }

    /** Answers on the main thread, as every PriraTo call does. */
    public static <T> void succeed(CommonCallback<T> callback, T result) {
        sMain.post(() -> callback.onSuccess(result));
    }

    public static void fail(CommonCallback<?> callback, int code, String msg) {
        sMain.post(() -> callback.onFailed(code, msg));
    }
}
