/*
 * Turns the reply to an apprentice-list request into an ApprenticeList for the callback. Code 0
 * with a data object calls onSuccess, code 0 without one reports "Parse error", and any other code
 * forwards the server msg.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.bean.ApprenticeList;

import org.json.JSONObject;

public final class ApprenticeListListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public ApprenticeListListener(CommonCallback callback) {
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
                    ApprenticeList appList = ApprenticeList.fromJson(dataObj.toString());
                    // The parse result is passed on as it comes back from fromJson, with no null
                    // check, unlike the info listener.
                    callback.onSuccess(appList);
                } else {
                    callback.onFailed(-1, "Parse error");
                }
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            // Anything thrown while parsing, including Errors, is reported as code -1.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        // Code -1, with the error number as text.
        callback.onFailed(-1, String.valueOf(error));
    }
}
