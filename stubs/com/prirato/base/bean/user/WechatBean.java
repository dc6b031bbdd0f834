// Stand-in for the PriraTo SDK (not served): the WeChat account bound to a user.
package com.prirato.base.bean.user;

public class WechatBean {
    private final String appId;
    private final String openId;
    private final String unionId;

    public WechatBean(String appId, String openId, String unionId) {
        this.appId = appId;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickName() {
        return "wx_" + openId.substring(0, 6);
    }

    public int getSex() {
        return 0;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getHeadimgurl() {
        return "";
    }
}
