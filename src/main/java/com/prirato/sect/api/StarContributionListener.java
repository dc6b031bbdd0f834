/*
 * Parses the reply to a star query into a Contribution. Code 0 with a parsable data object goes to
 * onSuccess. A missing data object gives "Empty content", a null parse gives "Parse error", and
 * other codes forward the server msg.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.bean.Contribution;

import org.json.JSONObject;

public final class StarContributionListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public StarContributionListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                // The data object is checked before parsing, so a missing one is told apart from a
                // parse that returns null.
                if (dataObj != null) {
                    Contribution contribution = Contribution.fromJson(dataObj.toString());
                    if (contribution != null) {
                        callback.onSuccess(contribution);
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
            // Errors are caught as well. An exception from callback.onSuccess is also caught here
            // and then reported through onFailed.
            e.printStackTrace();
            callback.onFailed(-1, "Parse info error");
        }
    }

    @Override
    public void onFail(int error) {
        // e.g. onFail(2) gives onFailed(-1, "2").
        callback.onFailed(-1, String.valueOf(error));
    }
}
