/*
 * Reports whether a chief-verification request succeeded. Code 0 becomes onSuccess(true), and any
 * other code is passed on with the server's msg.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;

import org.json.JSONObject;

public final class ChiefVerifyListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public ChiefVerifyListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                callback.onSuccess(true);
            } else {
                callback.onFailed(resultCode, json.optString("msg"));
            }
        } catch (Exception | Error e) {
            // A reply that cannot be parsed ends here and is reported as code -1.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        // The transport error number is sent as message text with code -1.
        callback.onFailed(-1, String.valueOf(error));
    }
}
