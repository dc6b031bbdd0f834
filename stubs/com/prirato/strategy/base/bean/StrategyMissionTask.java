// Stand-in for the PriraTo strategy SDK (not served): a mission, how often it may be done a day
// and its prize; a "custom_rules" mission takes its prize from its rules by tId ("" the default).
package com.prirato.strategy.base.bean;

import java.util.Map;

public class StrategyMissionTask {
    public static final String PRIZE_CUSTOM_RULES = "custom_rules";
    private final String id;
    private final String name;
    private final String assetName;
    private final int frequency;
    private final double prizeAmount;
    private final String prizeType;
    private final Map<String, Double> rules;

    public StrategyMissionTask(String id, String name, String assetName, int frequency, double prizeAmount,
                               String prizeType, Map<String, Double> rules) {
        this.id = id;
        this.name = name;
        this.assetName = assetName;
        this.frequency = frequency;
        this.prizeAmount = prizeAmount;
        this.prizeType = prizeType;
        this.rules = rules;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAssetName() {
        return assetName;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getFrequencyType() {
        return "daily";
    }

    public double getPrizeAmount() {
        return prizeAmount;
    }

    public String getPrizeType() {
        return prizeType;
    }

    /** The prize of the rule tId, or null when there is no such rule. */
    public Double rulePrize(String tId) {
        return rules == null ? null : rules.get(tId);
    }
}
