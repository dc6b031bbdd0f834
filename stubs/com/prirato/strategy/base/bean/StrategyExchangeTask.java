// Stand-in for the PriraTo strategy SDK (not served): an exchange: originAssetAmount of one asset buys exchangeAssetAmount of another.
package com.prirato.strategy.base.bean;

public class StrategyExchangeTask {
    private final String exchangeId;
    private final String originAssetName;
    private final double originAssetAmount;
    private final String exchangeAssetName;
    private final double exchangeAssetAmount;

    public StrategyExchangeTask(String exchangeId, String originAssetName, double originAssetAmount, String exchangeAssetName, double exchangeAssetAmount) {
        this.exchangeId = exchangeId;
        this.originAssetName = originAssetName;
        this.originAssetAmount = originAssetAmount;
        this.exchangeAssetName = exchangeAssetName;
        this.exchangeAssetAmount = exchangeAssetAmount;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getOriginAssetName() {
        return originAssetName;
    }

    public double getOriginAssetAmount() {
        return originAssetAmount;
    }

    public String getExchangeAssetName() {
        return exchangeAssetName;
    }

    public double getExchangeAssetAmount() {
        return exchangeAssetAmount;
    }
}
