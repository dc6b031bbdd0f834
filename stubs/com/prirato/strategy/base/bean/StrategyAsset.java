// Stand-in for the PriraTo strategy SDK (not served): an asset of a strategy and how many of it make one unit of cash.
package com.prirato.strategy.base.bean;

public class StrategyAsset {
    private final String assetName;
    private final double exchangeRate;

    public StrategyAsset(String assetName, double exchangeRate) {
        this.assetName = assetName;
        this.exchangeRate = exchangeRate;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }
}
