// Stand-in for the PriraTo SDK (not served): base request params and the settings shipped as
// manifest meta-data.
package com.prirato.base.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.prirato.base.PriraTo;

import java.util.HashMap;

public class CommonHelper {

    public static HashMap<String, Object> generateBaseParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_id", PriraTo.getAppId());
        params.put("device_id", PriraTo.getDeviceId(context));
        params.put("channel", PriraTo.getChannel());
        params.put("package_name", context.getPackageName());
        return params;
    }

    /** The manifest meta-data value under key, as text; null when missing or before init. */
    public static String getCustomDomain(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
