// Stand-in for the PriraTo strategy SDK (not served): a strategy's settings, missions, assets,
// exchanges and withdraw tasks.
package com.prirato.strategy.normal.bean;

import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;

import java.util.List;

public class NormalStrategyConfig {
    private final int id;
    private final String name;
    private final long beginTime;
    private final long endTime;
    private final String appId;
    private final String payRemark;
    private final MissionTaskInfo missionTaskInfo;
    private final List<NormalStrategyWithdrawTask> withdrawTaskList;

    public NormalStrategyConfig(int id, String name, long beginTime, long endTime, String appId, String payRemark,
                                MissionTaskInfo missionTaskInfo, List<NormalStrategyWithdrawTask> withdrawTaskList) {
        this.id = id;
        this.name = name;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.appId = appId;
        this.payRemark = payRemark;
        this.missionTaskInfo = missionTaskInfo;
        this.withdrawTaskList = withdrawTaskList;
    }

    public int getId() {
        return id;
    }

    /** This stand-in runs no A/B tests: every user is in group 0 of test 0. */
    public int getAbId() {
        return 0;
    }

    public int getAbGroup() {
        return 0;
    }

    public String getStrategyType() {
        return "normal";
    }

    public String getName() {
        return name;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public MissionTaskInfo getMissionTaskInfo() {
        return missionTaskInfo;
    }

    public List<NormalStrategyWithdrawTask> getWithdrawTaskList() {
        return withdrawTaskList;
    }

    public static class MissionTaskInfo {
        private final List<StrategyMissionTask> missionTaskList;
        private final List<StrategyAsset> strategyAssetList;
        private final List<StrategyExchangeTask> strategyExchangeTaskList;

        public MissionTaskInfo(List<StrategyMissionTask> missionTaskList, List<StrategyAsset> strategyAssetList,
                               List<StrategyExchangeTask> strategyExchangeTaskList) {
            this.missionTaskList = missionTaskList;
            this.strategyAssetList = strategyAssetList;
            this.strategyExchangeTaskList = strategyExchangeTaskList;
        }

        public List<StrategyMissionTask> getMissionTaskList() {
            return missionTaskList;
        }

        public List<StrategyAsset> getStrategyAssetList() {
            return strategyAssetList;
        }

        public List<StrategyExchangeTask> getStrategyExchangeTaskList() {
            return strategyExchangeTaskList;
        }
    }
}
