package com.prirato.sect.bean;

import java.util.HashMap;

/**
 * One day's contribution: its total and the contribution by apprentice level.
 */
public class ContributionRecord {
    private final int total;
    public final HashMap<String, Integer> b;

    public ContributionRecord(int total, HashMap<String, Integer> levelContribution) {
        this.total = total;
        this.b = levelContribution;
    }

    public int getTotal() {
        return total;
    }
}
