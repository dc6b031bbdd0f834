// Stand-in for the PriraTo toolbox SDK (not served): a user's piggy bank. It keeps a share of the
// source asset the user earns (srcPrizeAmount), worth toPrizeAmount of toAssetName, until it is
// withdrawn; prizeAmount is all it has paid out.
package com.prirato.toolbox.bean;

public class PiggyBank {
    private final int piggyBankId;
    private final String appId;
    private final String piggyBankName;
    private final String userId;
    private final String toAssetName;
    private final double rate;
    private double srcPrizeAmount;
    private double prizeAmount;
    private long updateTimeMS;
    private long lastWithdrawTimeMS;

    public PiggyBank(int piggyBankId, String appId, String piggyBankName, String userId, String toAssetName, double rate) {
        this.piggyBankId = piggyBankId;
        this.appId = appId;
        this.piggyBankName = piggyBankName;
        this.userId = userId;
        this.toAssetName = toAssetName;
        this.rate = rate;
    }

    public int getPiggyBankId() {
        return piggyBankId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPiggyBankName() {
        return piggyBankName;
    }

    public String getUserId() {
        return userId;
    }

    public String getToAssetName() {
        return toAssetName;
    }

    public double getSrcPrizeAmount() {
        return srcPrizeAmount;
    }

    public double getToPrizeAmount() {
        return Math.floor(srcPrizeAmount / rate * 100 + 1e-9) / 100;
    }

    public double getPrizeAmount() {
        return prizeAmount;
    }

    public long getUpdateTimeMS() {
        return updateTimeMS;
    }

    public long getLastWithdrawTimeMS() {
        return lastWithdrawTimeMS;
    }

    public void collect(double amount) {
        srcPrizeAmount += amount;
        updateTimeMS = System.currentTimeMillis();
    }

    /** Empties the bank; what it paid out. */
    public double withdraw() {
        double paid = getToPrizeAmount();
        srcPrizeAmount -= paid * rate;
        prizeAmount += paid;
        updateTimeMS = lastWithdrawTimeMS = System.currentTimeMillis();
        return paid;
    }

    @Override
    public String toString() {
        return "PiggyBank{" + piggyBankId + ", " + piggyBankName + ", src=" + srcPrizeAmount + ", to=" + getToPrizeAmount() + "}";
    }
}
