/*
 * Parses a transform-info reply into TransformInfo. On code 0, a non-null parse reaches onSuccess
 * and a null one gives "Parse error". Other codes forward the server msg, and transport failures
 * keep their error number.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;
import com.prirato.sect.bean.TransformInfo;

import org.json.JSONObject;

public final class TransformInfoListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public TransformInfoListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                // When data is absent, toString throws and the catch reports "Parse info error".
                TransformInfo info = TransformInfo.fromJson(dataObj.toString());
                if (info != null) {
                    callback.onSuccess(info);
                } else {
                    callback.onFailed(-1, "Parse error");
                }
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            // Also reached when callback.onSuccess throws.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        // The error number stays the code, with "Network err" as the message.
        callback.onFailed(error, "Network err");
    }
}
