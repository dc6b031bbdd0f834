/*
 * Turns a ranking reply into a List of SectRankingInfo, one per element of data.ranking_list, in
 * array order. A missing data object or missing list gives onFailed "Empty DATA", while an empty
 * array gives onSuccess with an empty list.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.bean.SectRankingInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SectRankingListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public SectRankingListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            // optInt treats a missing code as 0, so such a reply is parsed as a success.
            if (resultCode == 0) {
                JSONObject dataObj = json.optJSONObject("data");
                if (dataObj != null) {
                    JSONArray rankingArray = dataObj.optJSONArray("ranking_list");
                    if (rankingArray != null) {
                        List<SectRankingInfo> infoList = new ArrayList<>();
                        int itemCount = rankingArray.length();
                        for (int i = 0; i < itemCount; i++) {
                            // getJSONObject throws when an element is not an object. The whole
                            // reply then fails as "Parse info error" and no partial list is
                            // delivered.
                            JSONObject itemObj = rankingArray.getJSONObject(i);
                            SectRankingInfo info = SectRankingInfo.fromJson(itemObj.toString());
                            infoList.add(info);
                        }
                        callback.onSuccess(infoList);
                        // Returning here keeps the success path from falling through to the "Empty
                        // DATA" failure below.
                        return;
                    }
                }
                // Reached when code is 0 but data or ranking_list is missing.
                callback.onFailed(-1, "Empty DATA");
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
        // Code -1, with the error number as text.
        callback.onFailed(-1, String.valueOf(error));
    }
}
