/*
 * Parses a sect-info reply into a SectInfo for the callback. Code 0 with a parsable data object
 * gives onSuccess. A null parse result or any thrown exception gives "Parse info error", and other
 * codes forward the server msg.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.bean.SectInfo;

import org.json.JSONObject;

public final class SectInfoListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public SectInfoListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                // An absent data object makes toString throw, and the catch reports it with the
                // same "Parse info error" text as a null parse.
                SectInfo sectInfo = SectInfo.fromJson(dataObj.toString());
                if (sectInfo != null) {
                    callback.onSuccess(sectInfo);
                } else {
                    callback.onFailed(-1, "Parse info error");
                }
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        // The transport error number becomes the message, with code -1.
        callback.onFailed(-1, String.valueOf(error));
    }
}
