/*
 * Turns the invite award response into one callback result. Code 0 with a parsable data object
 * gives an AwardInfo, and a nonzero code passes the server's code and msg on. A parse failure
 * reports -1, and a transport failure reports its own error code.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;
import com.prirato.sect.bean.AwardInfo;

import org.json.JSONObject;

/**
 * Parses the invite award envelope into an AwardInfo.
 */
public final class InviteAwardCallback implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public InviteAwardCallback(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                // When data is missing, optJSONObject gives null and toString throws here; the
                // catch below reports that as -1.
                AwardInfo info = AwardInfo.fromJson(dataObj.toString());
                if (info != null) {
                    callback.onSuccess(info);
                } else {
                    callback.onFailed(-1, "Parse error");
                }
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            // Anything thrown inside callback.onSuccess is caught here too, so the same callback
            // can then also get onFailed.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        callback.onFailed(error, "Network err");
    }
}
