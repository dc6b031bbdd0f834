// Stand-in for the PriraTo strategy SDK (not served): a user's assets and withdraw records in one strategy.
package com.prirato.strategy.normal.bean;

import com.prirato.strategy.base.bean.StrategyWithdrawRecord;

import java.util.List;

public class NormalAssetsInfo {
    private final String uid;
    private final int strategyId;
    private final List<NormalAssetStock> assetStockList;
    private final List<StrategyWithdrawRecord> withdrawRecords;

    public NormalAssetsInfo(String uid, int strategyId, List<NormalAssetStock> assetStockList, List<StrategyWithdrawRecord> withdrawRecords) {
        this.uid = uid;
        this.strategyId = strategyId;
        this.assetStockList = assetStockList;
        this.withdrawRecords = withdrawRecords;
    }

    public String getUid() {
        return uid;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public List<NormalAssetStock> getAssetStockList() {
        return assetStockList;
    }

    public List<StrategyWithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }
}
