// Stand-in for the PriraTo SDK (not served): the session token of the signed-in user.
package com.prirato.base.bean.user;

public class UserTokenBean {
    private final String userId;
    private final String token;
    private final long refreshTime;

    public UserTokenBean(String userId, String token, long refreshTime) {
        this.userId = userId;
        this.token = token;
        this.refreshTime = refreshTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public long getRefreshTime() {
        return refreshTime;
    }
}
