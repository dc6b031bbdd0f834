// Stand-in for the PriraTo strategy SDK (not served): the prize of a mission done and the assets after it.
package com.prirato.strategy.normal.bean;

import java.util.List;

public class NormalMissionResult {
    private final String assetName;
    private final double deltaAmount;
    private final double totalAmount;
    private final List<NormalAssetStock> assetList;

    public NormalMissionResult(String assetName, double deltaAmount, double totalAmount, List<NormalAssetStock> assetList) {
        this.assetName = assetName;
        this.deltaAmount = deltaAmount;
        this.totalAmount = totalAmount;
        this.assetList = assetList;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getDeltaAmount() {
        return deltaAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public List<NormalAssetStock> getAssetList() {
        return assetList;
    }
}
