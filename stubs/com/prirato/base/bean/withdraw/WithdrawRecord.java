// Stand-in for the PriraTo SDK (not served): a WeChat withdraw requested.
package com.prirato.base.bean.withdraw;

public class WithdrawRecord {
    private final String id;
    private final String userId;
    private final String missionId;
    private final double amount;
    private final int coins;
    private final String payRemark;
    private final String requestedDay;
    private final String withdrawChannel;
    private final int status;
    private final String statusComment;
    private final boolean refused;
    private final String statusString;

    public WithdrawRecord(String id, String userId, String missionId, double amount, int coins, String payRemark, String requestedDay, String withdrawChannel, int status, String statusComment, boolean refused, String statusString) {
        this.id = id;
        this.userId = userId;
        this.missionId = missionId;
        this.amount = amount;
        this.coins = coins;
        this.payRemark = payRemark;
        this.requestedDay = requestedDay;
        this.withdrawChannel = withdrawChannel;
        this.status = status;
        this.statusComment = statusComment;
        this.refused = refused;
        this.statusString = statusString;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getMissionId() {
        return missionId;
    }

    public double getAmount() {
        return amount;
    }

    public int getCoins() {
        return coins;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public String getRequestedDay() {
        return requestedDay;
    }

    public String getWithdrawChannel() {
        return withdrawChannel;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusComment() {
        return statusComment;
    }

    public boolean isRefused() {
        return refused;
    }

    public String getStatusString() {
        return statusString;
    }
}
