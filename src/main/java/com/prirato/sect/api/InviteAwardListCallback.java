/*
 * Reads the sect settings response and passes only its invite award list on. A nonzero code goes
 * out with the server's msg, parse failures go out as -1, and transport failures go out with their
 * own code.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;
import com.prirato.sect.bean.SectSettings;

import org.json.JSONObject;

/**
 * Parses the settings envelope and hands on only its invite award list.
 */
public final class InviteAwardListCallback implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public InviteAwardListCallback(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                // A missing data object gives null here, so the toString call below throws and the
                // catch reports -1.
                JSONObject dataObj = json.optJSONObject("data");
                SectSettings settings = SectSettings.fromJson(dataObj.toString());
                if (settings != null) {
                    // The callback gets a List of SectSettings.InviteAward, which is empty when
                    // invite_awards is an empty array.
                    callback.onSuccess(settings.getInviteAwardList());
                } else {
                    callback.onFailed(-1, "Parse error");
                }
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            // Exceptions and Errors thrown by callback.onSuccess itself also land here and trigger
            // onFailed.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        callback.onFailed(error, "Network err");
    }
}
