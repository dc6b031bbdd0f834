// Stand-in for the PriraTo strategy SDK (not served): the amount a user holds of one asset.
package com.prirato.strategy.normal.bean;

public class NormalAssetStock {
    private final String assetName;
    private final double assetAmount;

    public NormalAssetStock(String assetName, double assetAmount) {
        this.assetName = assetName;
        this.assetAmount = assetAmount;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getAssetAmount() {
        return assetAmount;
    }
}
