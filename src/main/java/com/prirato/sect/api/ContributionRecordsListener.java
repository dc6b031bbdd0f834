/*
 * Parses a contribution-records reply into a HashMap. Each key of the data object maps to a
 * ContributionRecord holding that entry's "total" and its remaining per-key counts. Code 0 leads
 * to onSuccess with the map even when parsing stopped part way, and other codes go to onFailed
 * with the server msg.
 */
package com.prirato.sect.api;

import com.prirato.base.CommonCallback;
import com.prirato.base.http.JsonRequestHelper;
import com.prirato.sect.bean.ContributionRecord;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ContributionRecordsListener implements JsonRequestHelper.OnRequestListener {
    private final CommonCallback callback;

    public ContributionRecordsListener(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int resultCode = json.optInt("code");
            if (resultCode == 0) {  // success
                JSONObject dataObj = json.optJSONObject("data");
                HashMap<String, ContributionRecord> recordMap = new HashMap<>();
                // A failure inside this block stops filling the map but still delivers the entries
                // built so far. With no data object the map comes out empty.
                try {
                    Iterator<String> iterator = dataObj.keys();
                    while(iterator.hasNext()){
                        String key = iterator.next();
                        // getJSONObject throws when an entry's value is not an object, which ends
                        // the loop through the inner catch.
                        JSONObject dayContributionObj = dataObj.getJSONObject(key);
                        int total = dayContributionObj.optInt("total");
                        HashMap<String, Integer> dayContributionMap = new HashMap<>();
                        Iterator<String> subIterator = dayContributionObj.keys();
                        while(subIterator.hasNext()) {
                            String subKey = subIterator.next();
                            // Every key other than "total" is a per-key count. For example,
                            // {"total":5,"a":3,"b":2} gives total 5 and {a=3, b=2}. optInt turns
                            // non-numeric values into 0.
                            if (!subKey.equals("total")) {
                                int contribution = dayContributionObj.optInt(subKey);
                                dayContributionMap.put(subKey, contribution);
                            }
                        }
                        recordMap.put(key, new ContributionRecord(total, dayContributionMap));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onSuccess(recordMap);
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
        // Unlike most listeners here, this keeps the transport error number as the code and pairs
        // it with a fixed message.
        callback.onFailed(error, "Network err");
    }
}
