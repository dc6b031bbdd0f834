/*
 * Holds the parsed result of claiming an invite award. All four fields are required: award_type
 * and total_contribution as ints, received_account and total_cash as doubles. If any is missing or
 * mistyped, or the text is not JSON, fromJson returns null.
 */
package com.prirato.sect.bean;

import org.json.JSONObject;

/**
 * The result of claiming an invite award: what was received and the user's totals after it.
 */
public class AwardInfo {
    private int awardType;
    private int totalContribution;
    private double receivedAccount;
    private double totalCash;

    public static AwardInfo fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            AwardInfo info = new AwardInfo();
            info.awardType = obj.getInt("award_type");
            info.totalContribution = obj.getInt("total_contribution");
            // getDouble also accepts integer values, so 5 parses as 5.0.
            info.receivedAccount = obj.getDouble("received_account");
            info.totalCash = obj.getDouble("total_cash");
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public int getAwardType() {
        return awardType;
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public double getReceivedAccount() {
        return receivedAccount;
    }

    public double getTotalCash() {
        return totalCash;
    }
}
