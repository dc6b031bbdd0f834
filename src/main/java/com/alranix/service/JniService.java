/*
 * Static bridge for calls from Unity: it keeps the UnityPlayerActivity passed to init and forwards
 * requests to SDKManager or to helpers for permissions, settings, sharing, media scanning,
 * vibration, cutout detection and crash reporting. init must run first, because nearly every other
 * method uses sUnityPlayerActivity. customMethod and customMethodByString parse a JSON string into
 * JsonCallData. They then pass it to SDKManager when toSdk is set, or dispatch locally on the
 * prefix of callBackName. The debug flag set here gates LogD and is also passed to SDKManager.
 */
package com.alranix.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayerActivity;
import com.alranix.service.SDK.JsonCallData;
import com.alranix.service.SDK.SDKManager;

import java.io.File;

/**
 * Jni 接口
 */

public class JniService {

    /**
     * Used by every method here as the Context and Activity for system calls; only init sets it,
     * so it is null until init runs.
     */
    public static UnityPlayerActivity sUnityPlayerActivity;

    public static void init(UnityPlayerActivity unityPlayerActivity) {
        sUnityPlayerActivity = unityPlayerActivity;
        // Gives SDKManager the same activity, so both sides work against one Activity instance.
        SDKManager.getInstance().setUnityPlayerActivity(unityPlayerActivity);
    }

    //用于分享  微信appId
    public static void setWXId(String wxId) {
        SDKManager.getInstance().setWXId(wxId);
    }

    /**
     * Read on every LogD call; changed only through setDebugLog, which a SetDebugLog JSON call
     * also reaches.
     */
    public static boolean IsDebug = false;
    //设置unity调试模式
    public static void setDebugLog(boolean enable) {
        IsDebug = enable;
        SDKManager.getInstance().setDebugLog(IsDebug);
    }
    public static void LogD(String log){
        // When IsDebug is false the message is dropped without reaching GMDebug.
        if (IsDebug) GMDebug.LogD(log);
    }

    //获取渠道
    public static String getChannel() {
        return "default";
    }

    /**
     * 获取app权限
     *
     * @param host INTERNET，CAMERA，READ_PHONE_STATE，READ_SMS，ACCESS_COARSE_LOCATION，WRITE_EXTERNAL_STORAGE
     * @return
     */
    public static boolean checkPermission(String host) {
        // Returns true only for PERMISSION_GRANTED; a denied permission, or a name the system does
        // not know, gives false.
        return ContextCompat.checkSelfPermission(sUnityPlayerActivity, host) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求相册权限
     *
     * @param string
     */
    public static void dynamicPermissionByWrite(String string) {
        // Same request as dynamicPermission, with the request code fixed at 1000.
        PermissionUtils.create(sUnityPlayerActivity).addRequestCode(1000).permissions(string).request();
    }

//    INTERNET：    android.permission-group.NETWORK
//    CAMERA：      android.permission-group.CAMERA
//    READ_PHONE_STATE：android.permission-group.PHONE
//    READ_SMS：    android.permission-group.SMS
//    ACCESS_COARSE_LOCATION： android.permission-group.LOCATION
//    WRITE_EXTERNAL_STORAGE： android.permission-group.STORAGE
//    LOCATION ：android.Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * @param string    请求权限
     * @param requestCode 请求代码
     */
    public static void dynamicPermission(String string, int requestCode) {
        // The requestCode goes with the request so its result can be told apart from other
        // permission requests.
        PermissionUtils.create(sUnityPlayerActivity).addRequestCode(requestCode).permissions(string).request();
    }

    /**
     * 跳转系统权限设置是的的界面
     */
    public static void gotoPermissionSetting() {
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above the system app-details screen opens for this package, addressed by a
        // package: URI built from the package name.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", sUnityPlayerActivity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            // On older releases an explicit settings component is started, with the package name
            // passed as an extra instead of a URI.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", sUnityPlayerActivity.getPackageName());
        }
        sUnityPlayerActivity.startActivity(intent);
    }

    /**
     * 分享图片
     * @param title
     * @param content
     * @param url
     */
    public static void toShare(String title, String content, final String url) {

        // Posting to the main looper makes ShareUtil.shareImage run on the UI thread, whichever
        // thread called toShare.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShareUtil.shareImage(sUnityPlayerActivity, url);
            }
        });
    }

    //隐藏底部Logo
    public static void hideLogo() {

    }

    public static void scanFile(String path) {
        LogD("scanFile ------------filePath" + path);
        // Sends a media-scanner broadcast for this one file URI, so the system media index picks
        // up the file at path.
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        localIntent.setData(uri);
        sUnityPlayerActivity.sendBroadcast(localIntent);
    }

    public static void vibrate(final int time) {
        // Vibration starts on the UI thread; time goes to DeviceUtil.vibrator unchanged.
        sUnityPlayerActivity.runOnUiThread(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                DeviceUtil.vibrator(sUnityPlayerActivity, time);
            }
        });
    }


    /**
     * 是否是iPhoneX刘海屏手机
     *
     * @return
     */
    public static boolean isIphoneX() {
        // Returns NotchAdaptUtil.hasNotchInScreen for the current activity, so it is true for any
        // device with a detected cutout, not for one phone model.
        return NotchAdaptUtil.hasNotchInScreen(sUnityPlayerActivity);
    }

    public static void initCrashReportByBugly() {
        // Starts Bugly crash reporting against the stored activity, with the debug argument set to
        // false.
        CrashReport.initCrashReport(sUnityPlayerActivity, "YOUR_BUGLY_APP_ID", false);
    }


    /*Unity  调用JAVA 方法总调用*/
    public static void customMethod(String data) {
        // data must be a JSON object whose keys match JsonCallData's fields; fastjson fills them
        // by name.
        JsonCallData jsonCallData = JSON.parseObject(data, JsonCallData.class);
        // With toSdk set, the whole call goes to SDKManager; otherwise it is handled locally
        // below.
        if (jsonCallData.toSdk) {
            SDKManager.getInstance().customMethod(jsonCallData);
        } else {
            // Only the text before the first underscore picks the action. For example,
            // "SetDebugLog_1" splits into ["SetDebugLog", "1"] and runs setDebugLog, while
            // "SetWXId" has no underscore and is used whole. callBackName must be non-null on this
            // path.
            String[] callBackNameParts = jsonCallData.callBackName.split("_");
            switch (callBackNameParts[0]) {
                case "SetWXId": //用于分享
                    setWXId(jsonCallData.wxId);
                    break;
                case "SetDebugLog": //用于设置是否显示debug日志
                    setDebugLog(jsonCallData.showDebug);
                    break;
                // Any other action name is ignored without a response.
                default:
                    break;
            }
        }
    }

    public static String customMethodByString(String data) {
        // Parsed the same way as in customMethod, but only SDK-bound calls produce a value; a call
        // with toSdk false gets an empty string back.
        JsonCallData jsonCallData = JSON.parseObject(data, JsonCallData.class);
        if (jsonCallData.toSdk) {
            return SDKManager.getInstance().customMethodByString(jsonCallData);
        }
        return "";
    }
}
