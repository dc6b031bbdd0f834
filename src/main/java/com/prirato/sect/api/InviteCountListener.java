/*
 * Extracts the invite count from a reply. Code 0 with a data object delivers data.invite_count as
 * an Integer; otherwise onFailed receives the server msg or a fixed text.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;

import org.json.JSONObject;

public final class InviteCountListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public InviteCountListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                if (dataObj != null) {
                    // optInt gives 0 when invite_count is absent or not numeric, so a zero count
                    // and a missing field look the same to the callback.
                    int count = dataObj.optInt("invite_count");
                    callback.onSuccess(count);
                } else {
                    callback.onFailed(-1, "Empty DATA");
                }
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            // Parsing failures, Errors included, are reported as code -1 with a fixed message.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        // Code -1, with the error number as message text.
        callback.onFailed(-1, String.valueOf(error));
    }
}
