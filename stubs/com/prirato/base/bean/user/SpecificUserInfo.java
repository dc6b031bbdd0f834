// Stand-in for the PriraTo SDK (not served): the public face of another user.
package com.prirato.base.bean.user;

public class SpecificUserInfo {
    private final UserBean user;

    public SpecificUserInfo(UserBean user) {
        this.user = user;
    }

    public String getName() {
        return user.getName();
    }

    public String getAvatar() {
        return user.getAvatar();
    }

    public String getUserId() {
        return user.getId();
    }

    @Override
    public String toString() {
        return "SpecificUserInfo{" + getUserId() + ", " + getName() + "}";
    }
}
