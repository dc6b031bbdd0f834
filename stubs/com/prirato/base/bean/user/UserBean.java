// Stand-in for the PriraTo SDK (not served): a signed-in user, as PriraToUser keeps it.
package com.prirato.base.bean.user;

public class UserBean {
    private String id;
    private String name;
    private String avatar = "";
    private String deviceId;
    private String phone;
    private int coins;
    private double cash;
    private boolean hasWithdraw;
    private long installAt;
    private boolean isNew;
    private long wechatBindTime;
    private WechatBean wechat;

    public UserBean(String id, String name, String deviceId, String phone, int coins) {
        this.id = id;
        this.name = name;
        this.deviceId = deviceId;
        this.phone = phone;
        this.coins = coins;
        this.installAt = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return wechat == null ? 0 : wechat.getSex();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechatAppId() {
        return wechat == null ? null : wechat.getAppId();
    }

    public long getWechatBindTime() {
        return wechatBindTime;
    }

    public String getWechatOpenId() {
        return wechat == null ? null : wechat.getOpenId();
    }

    public int getCoins() {
        return coins;
    }

    public double getCash() {
        return cash;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isHasWithdraw() {
        return hasWithdraw;
    }

    public long getInstallAt() {
        return installAt;
    }

    public boolean isNew() {
        return isNew;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    /** Binds the WeChat account and takes its nick name and head image as the user's own. */
    public void bindWechat(WechatBean wx) {
        wechat = wx;
        wechatBindTime = System.currentTimeMillis();
        name = wx.getNickName();
        avatar = wx.getHeadimgurl();
    }

    /** Pays a withdraw out of the user's coins and cash. */
    public void spend(int coinCost, double cashCost) {
        coins -= coinCost;
        cash = Math.round((cash - cashCost) * 100) / 100.0;
        hasWithdraw = true;
    }

    public void addCash(double amount) {
        cash = Math.round((cash + amount) * 100) / 100.0;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public String toString() {
        return "UserBean{id=" + id + ", name=" + name + ", coins=" + coins + ", cash=" + cash + ", wechat=" + getWechatOpenId() + "}";
    }
}
