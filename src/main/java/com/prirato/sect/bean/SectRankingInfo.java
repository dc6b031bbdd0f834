package com.prirato.sect.bean;

import org.json.JSONObject;

/**
 * One line of the invite ranking: a master and how many apprentices it invited.
 */
public class SectRankingInfo {
    private String uid;
    private int inviteCount;

    public static SectRankingInfo fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            SectRankingInfo info = new SectRankingInfo();
            info.uid = obj.getString("uid");
            info.inviteCount = obj.getInt("invite_count");
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public String getUid() {
        return uid;
    }

    public int getInviteCount() {
        return inviteCount;
    }
}
