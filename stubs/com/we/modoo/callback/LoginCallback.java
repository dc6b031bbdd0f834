/*
 * Stand-in for the sign-in SDK's (com.we.modoo) login callback.
 */
package com.we.modoo.callback;

public interface LoginCallback {
    void loginSuccess(String code);

    void loginFailed(String reason);

    void loginCancel(String reason);
}
