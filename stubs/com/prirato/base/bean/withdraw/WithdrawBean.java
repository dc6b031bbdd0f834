// Stand-in for the PriraTo SDK (not served): the coins and cash a WeChat withdraw took and what the user holds after it.
package com.prirato.base.bean.withdraw;

public class WithdrawBean {
    private final int coinDelta;
    private final double cashDelta;
    private final int currentCoin;
    private final double currentCash;

    public WithdrawBean(int coinDelta, double cashDelta, int currentCoin, double currentCash) {
        this.coinDelta = coinDelta;
        this.cashDelta = cashDelta;
        this.currentCoin = currentCoin;
        this.currentCash = currentCash;
    }

    public int getCoinDelta() {
        return coinDelta;
    }

    public double getCashDelta() {
        return cashDelta;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public double getCurrentCash() {
        return currentCash;
    }
}
