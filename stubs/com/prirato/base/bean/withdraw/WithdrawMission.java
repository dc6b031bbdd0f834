// Stand-in for the PriraTo SDK (not served): a WeChat withdraw offer: paid from coins (at the day's rate) or cash, a fixed amount or all cash within minCash..maxCash; limit times a day.
package com.prirato.base.bean.withdraw;

public class WithdrawMission {
    private final String id;
    private final String costType;
    private final double minCash;
    private final double maxCash;
    private final double amount;
    private final int limit;
    private final String text;
    private final String description;
    private final boolean needConfirm;
    private final String scene;
    private final boolean free;

    public WithdrawMission(String id, String costType, double minCash, double maxCash, double amount, int limit, String text, String description, boolean needConfirm, String scene, boolean free) {
        this.id = id;
        this.costType = costType;
        this.minCash = minCash;
        this.maxCash = maxCash;
        this.amount = amount;
        this.limit = limit;
        this.text = text;
        this.description = description;
        this.needConfirm = needConfirm;
        this.scene = scene;
        this.free = free;
    }

    public String getId() {
        return id;
    }

    public String getCostType() {
        return costType;
    }

    public double getMinCash() {
        return minCash;
    }

    public double getMaxCash() {
        return maxCash;
    }

    public double getAmount() {
        return amount;
    }

    public int getLimit() {
        return limit;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public String getScene() {
        return scene;
    }

    public boolean isFree() {
        return free;
    }
}
