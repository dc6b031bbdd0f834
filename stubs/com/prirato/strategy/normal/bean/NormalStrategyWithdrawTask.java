// Stand-in for the PriraTo strategy SDK (not served): a withdraw task: the cash it pays and the assets it costs.
package com.prirato.strategy.normal.bean;

import java.util.List;

public class NormalStrategyWithdrawTask {
    private final String id;
    private final double rewardAmount;
    private final List<NormalAssetStock> costAssets;
    private final String frequencyType;
    private final boolean extreme;

    public NormalStrategyWithdrawTask(String id, double rewardAmount, List<NormalAssetStock> costAssets, String frequencyType, boolean extreme) {
        this.id = id;
        this.rewardAmount = rewardAmount;
        this.costAssets = costAssets;
        this.frequencyType = frequencyType;
        this.extreme = extreme;
    }

    public String getId() {
        return id;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public List<NormalAssetStock> getCostAssets() {
        return costAssets;
    }

    public String getFrequencyType() {
        return frequencyType;
    }

    public boolean isExtreme() {
        return extreme;
    }
}
