// Stand-in for the PriraTo SDK (not served): the WeChat withdraw offers and the user's withdraw records.
package com.prirato.base.bean.withdraw;

import java.util.List;

public class WithdrawMissionsBean {
    private final int todayExchangeRate;
    private final String withdrawChannel;
    private final boolean offerPhone;
    private final List<WithdrawMission> missions;
    private final List<WithdrawRecord> records;
    private final List<WithdrawMission> cashMissions;
    private final List<WithdrawMission> cashRangeMissions;

    public WithdrawMissionsBean(int todayExchangeRate, String withdrawChannel, boolean offerPhone, List<WithdrawMission> missions, List<WithdrawRecord> records, List<WithdrawMission> cashMissions, List<WithdrawMission> cashRangeMissions) {
        this.todayExchangeRate = todayExchangeRate;
        this.withdrawChannel = withdrawChannel;
        this.offerPhone = offerPhone;
        this.missions = missions;
        this.records = records;
        this.cashMissions = cashMissions;
        this.cashRangeMissions = cashRangeMissions;
    }

    public int getTodayExchangeRate() {
        return todayExchangeRate;
    }

    public String getWithdrawChannel() {
        return withdrawChannel;
    }

    public boolean isOfferPhone() {
        return offerPhone;
    }

    public List<WithdrawMission> getMissions() {
        return missions;
    }

    public List<WithdrawRecord> getRecords() {
        return records;
    }

    public List<WithdrawMission> getCashMissions() {
        return cashMissions;
    }

    public List<WithdrawMission> getCashRangeMissions() {
        return cashRangeMissions;
    }
}
