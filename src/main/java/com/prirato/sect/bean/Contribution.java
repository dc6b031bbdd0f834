/*
 * Parses a contribution total and its received part from JSON. Both ints are required, and a
 * missing, mistyped or unparsable value gives null instead of an exception.
 */
package com.prirato.sect.bean;

import org.json.JSONObject;

/**
 * A contribution total and the part of it received.
 */
public class Contribution {
    private int totalContribution;
    private int receivedContribution;

    public static Contribution fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            Contribution contribution = new Contribution();
            // getInt truncates a fractional value, so 12.7 becomes 12 instead of failing.
            contribution.totalContribution = obj.getInt("total_contribution");
            contribution.receivedContribution = obj.getInt("received_contribution");
            return contribution;
        } catch (Exception e) {
            return null;
        }
    }

    public int getTotalContribution() {
        return totalContribution;
    }

    public int getReceivedContribution() {
        return receivedContribution;
    }
}
