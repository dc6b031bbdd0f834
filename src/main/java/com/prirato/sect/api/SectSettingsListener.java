/*
 * Parses settings the same way as the other settings listener, but a transport failure is reported
 * as code -1 with the error number as its text, e.g. onFail(7) gives onFailed(-1, "7").
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.bean.SectSettings;

import org.json.JSONObject;

public final class SectSettingsListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public SectSettingsListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            // optInt treats a missing code as 0, so such a reply takes the success branch.
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                // An absent data object makes toString throw, and the catch reports "Parse info
                // error".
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
            // Errors are caught too, and so is any exception raised by callback.onSuccess.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        callback.onFailed(-1, String.valueOf(error));
    }
}
