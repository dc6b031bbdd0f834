/*
 * Builds one apprentice record from a JSON object string and returns null instead of throwing when
 * the text is not JSON or a required field is missing or mistyped. apprentice_uid,
 * unclaimed_contribution, total_contribution and current_level are required; master_uid,
 * has_verified and daily_reward_map are optional. The getters return the parsed values, with the
 * reward map handed out as the same instance.
 */
package com.prirato.sect.bean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * One apprentice as seen by a master: its contribution to the master and its daily rewards by date.
 */
public class ApprenticeInfo {
    private String apprenticeUid;
    private String masterUid;
    private boolean hasVerified;
    private int unclaimedContribution;
    private int totalContribution;
    private int currentLevel;
    /**
     * Keys are copied as they appear in daily_reward_map; the map stays empty when that object is
     * absent.
     */
    private final HashMap<String, Integer> dailyRewardMap = new HashMap<>();

    public static ApprenticeInfo fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            ApprenticeInfo info = new ApprenticeInfo();
            info.apprenticeUid = obj.getString("apprentice_uid");
            // optString without a fallback gives an empty string, not null, when master_uid is
            // missing.
            info.masterUid = obj.optString("master_uid");
            // A missing has_verified reads as false.
            info.hasVerified = obj.optBoolean("has_verified");
            info.unclaimedContribution = obj.getInt("unclaimed_contribution");
            info.totalContribution = obj.getInt("total_contribution");
            info.currentLevel = obj.getInt("current_level");
            JSONObject daily = obj.optJSONObject("daily_reward_map");
            if (daily != null) {
                Iterator<String> keys = daily.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A value that cannot become an int throws, and the whole record then becomes
                    // null, not just this entry.
                    info.dailyRewardMap.put(key, daily.getInt(key));
                }
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public String getApprenticeUid() {
        return apprenticeUid;
    }

    public String getMasterUid() {
        return masterUid;
    }

    public boolean isHasVerified() {
        return hasVerified;
    }

    public int getUnclaimedContribution() {
        return unclaimedContribution;
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public HashMap<String, Integer> getDailyRewardMap() {
        return dailyRewardMap;
    }
}
