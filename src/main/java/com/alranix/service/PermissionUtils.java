/*
 * Asks for runtime permissions and reports the outcome by reflection to annotated no-argument
 * methods whose request code matches. A caller builds the request with create, addRequestCode and
 * permissions, then calls request. If every permission is already granted, the system dialog is
 * skipped and the activity's success methods run at once. Otherwise the activity must forward its
 * onRequestPermissionsResult arguments to the static method here, which decides success and
 * dispatches to whatever object it is given.
 */
package com.alranix.service;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请：结果回调到请求对象中标注了 @PermissionSuccess / @PermissionFail 的方法
 */
public class PermissionUtils {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtils create(Activity activity) {
        return new PermissionUtils(activity);
    }

    public PermissionUtils addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionUtils permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> denied = new ArrayList<>();
        // permissions must be set before request, or this loop throws; only permissions not yet
        // granted are sent to the system dialog.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invokeAnnotated(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 由 Activity 的 onRequestPermissionsResult 转交
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as denied, and a single denied entry fails the whole
        // request.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invokeAnnotated(object, requestCode, granted);
    }

    private static void invokeAnnotated(Object object, int requestCode, boolean granted) {
        // getMethods lists only public methods, inherited ones included. Handlers must therefore
        // be public and take no arguments, since invoke passes none, and every matching method is
        // called.
        for (Method method : object.getClass().getMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            PermissionFail fail = method.getAnnotation(PermissionFail.class);
            if ((granted && success != null && success.requestCode() == requestCode)
                    || (!granted && fail != null && fail.requestCode() == requestCode)) {
                try {
                    method.invoke(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
