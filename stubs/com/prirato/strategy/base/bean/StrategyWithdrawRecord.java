// Stand-in for the PriraTo strategy SDK (not served): a withdraw made through a strategy's withdraw task.
package com.prirato.strategy.base.bean;

public class StrategyWithdrawRecord {
    private final String id;
    private final String withdrawTaskId;
    private final String userId;
    private final String payRemark;
    private final double cashAmount;
    private final String requestDay;
    private final String withdrawChannel;
    private final int status;

    public StrategyWithdrawRecord(String id, String withdrawTaskId, String userId, String payRemark, double cashAmount, String requestDay, String withdrawChannel, int status) {
        this.id = id;
        this.withdrawTaskId = withdrawTaskId;
        this.userId = userId;
        this.payRemark = payRemark;
        this.cashAmount = cashAmount;
        this.requestDay = requestDay;
        this.withdrawChannel = withdrawChannel;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getWithdrawTaskId() {
        return withdrawTaskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public String getRequestDay() {
        return requestDay;
    }

    public String getWithdrawChannel() {
        return withdrawChannel;
    }

    public int getStatus() {
        return status;
    }
}
