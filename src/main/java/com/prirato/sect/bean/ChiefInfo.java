/*
 * Parses the user's sect standing from a JSON object string. current_contribution,
 * total_apprentices and total_verified_apprentices are required ints, and any failure returns
 * null. SectInfo treats that null as a failure of the whole sect.
 */
package com.prirato.sect.bean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The user's place in the sect: its master and whether it is verified, and its own totals as a
 * master (collected contribution, apprentices, transforms, invite awards received by level).
 */
public class ChiefInfo {
    private String masterUid;
    private boolean hasVerified;
    private int currentContribution;
    private int totalApprentices;
    private int totalVerifiedApprentices;
    private int transformCounts;
    private final HashMap<String, Double> inviteAwardMap = new HashMap<>();

    public static ChiefInfo fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            ChiefInfo info = new ChiefInfo();
            // With a null fallback, a missing master_uid stays null here, whereas ApprenticeInfo
            // gets an empty string for the same missing key.
            info.masterUid = obj.optString("master_uid", null);
            info.hasVerified = obj.optBoolean("has_verified");
            info.currentContribution = obj.getInt("current_contribution");
            info.totalApprentices = obj.getInt("total_apprentices");
            info.totalVerifiedApprentices = obj.getInt("total_verified_apprentices");
            // transform_counts defaults to 0 when absent, unlike the three required counts above,
            // which make the parse fail.
            info.transformCounts = obj.optInt("transform_counts");
            JSONObject awards = obj.optJSONObject("invite_award_map");
            if (awards != null) {
                Iterator<String> keys = awards.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys are kept as given. Each value must convert to a double, or the whole
                    // object becomes null.
                    info.inviteAwardMap.put(key, awards.getDouble(key));
                }
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public String getMasterUid() {
        return masterUid;
    }

    public boolean isHasVerified() {
        return hasVerified;
    }

    public int getCurrentContribution() {
        return currentContribution;
    }

    public int getTotalApprentices() {
        return totalApprentices;
    }

    public int getTotalVerifiedApprentices() {
        return totalVerifiedApprentices;
    }

    public int getTransformCounts() {
        return transformCounts;
    }

    public HashMap<String, Double> getInviteAwardMap() {
        return inviteAwardMap;
    }
}
