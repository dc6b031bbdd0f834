/*
 * Parses a settings reply into SectSettings. On code 0 the data object is parsed: a non-null
 * result goes to onSuccess and a null one to "Parse error". Other codes forward the server msg,
 * and transport failures keep their error number as the code.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;
import com.prirato.sect.bean.SectSettings;

import org.json.JSONObject;

public final class SectSettingsHttpListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public SectSettingsHttpListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                // Without a data object, toString throws and the catch reports the failure as
                // "Parse info error".
                SectSettings settings = SectSettings.fromJson(dataObj.toString());
                if (settings != null) {
                    callback.onSuccess(settings);
                } else {
                    callback.onFailed(-1, "Parse error");
                }
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            // Also reached when callback.onSuccess throws, so onFailed then follows a success
            // call.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        // The network error number is passed through as the code, paired with "Network err".
        callback.onFailed(error, "Network err");
    }
}
