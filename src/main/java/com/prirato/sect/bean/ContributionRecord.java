package com.prirato.sect.bean;

import java.util.HashMap;

/**
 * One day's contribution: its total and the contribution by apprentice level.
 */
public class ContributionRecord {
    private final int total;
    public final HashMap<String, Integer> levelContribution;

    public ContributionRecord(int total, HashMap<String, Integer> levelContribution) {
        this.total = total;
        this.levelContribution = levelContribution;
    }

    public int getTotal() {
        return total;
    }
}
