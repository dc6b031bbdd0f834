/*
 * Turns the reply to an apprentice-info request into a callback result. The code field of the JSON
 * envelope decides success, the data object is parsed into ApprenticeInfo, and every other outcome
 * is reported through onFailed.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.bean.ApprenticeInfo;

import org.json.JSONObject;

public final class ApprenticeInfoListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public ApprenticeInfoListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            // Only code 0 counts as success. optInt gives 0 when code is missing, so a reply
            // without a code field also takes this branch.
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                if (dataObj != null) {
                    ApprenticeInfo appInfo = ApprenticeInfo.fromJson(dataObj.toString());
                    if (appInfo != null) {
                        callback.onSuccess(appInfo);
                    } else {
                        callback.onFailed(-1, "Parse error");
                    }
                } else {
                    callback.onFailed(-1, "Empty content");
                }
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            // Errors are caught as well as exceptions. An exception thrown by callback.onSuccess
            // itself also ends up here and is followed by onFailed.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        // The transport error number becomes the message text with code -1, e.g. onFail(3) gives
        // onFailed(-1, "3").
        callback.onFailed(-1, String.valueOf(error));
    }
}
