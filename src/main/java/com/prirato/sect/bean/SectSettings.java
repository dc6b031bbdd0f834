/*
 * Parses the sect rules into a list of InviteAward values, one per element of invite_awards, in
 * array order. The array is required, and so are each element's invited_level, award_type and
 * award_amount. A missing or mistyped value, or text that is not JSON, gives null. InviteAward has
 * a package-private constructor and final fields, so only this package can create one and no one
 * can change it.
 */
package com.prirato.sect.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The sect rules: the invite awards, each given for a number of invited apprentices.
 */
public class SectSettings {
    private final List<InviteAward> inviteAwardList = new ArrayList<>();

    public static SectSettings fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            SectSettings settings = new SectSettings();
            // An empty invite_awards array is accepted and gives settings with an empty list.
            JSONArray awards = obj.getJSONArray("invite_awards");
            for (int i = 0; i < awards.length(); i++) {
                JSONObject award = awards.getJSONObject(i);
                settings.inviteAwardList.add(new InviteAward(award.getInt("invited_level"),
                        award.getInt("award_type"), award.getDouble("award_amount")));
            }
            return settings;
        } catch (Exception e) {
            return null;
        }
    }

    public List<InviteAward> getInviteAwardList() {
        return inviteAwardList;
    }

    public static class InviteAward {
        private final int invitedLevel;
        private final int awardType;
        private final double awardAmount;

        InviteAward(int invitedLevel, int awardType, double awardAmount) {
            this.invitedLevel = invitedLevel;
            this.awardType = awardType;
            this.awardAmount = awardAmount;
        }

        public int getInvitedLevel() {
            return invitedLevel;
        }

        public int getAwardType() {
            return awardType;
        }

        public double getAwardAmount() {
            return awardAmount;
        }
    }
}
