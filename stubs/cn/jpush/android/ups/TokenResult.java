/*
 * Stand-in for the result JPush's UPS calls answer with (push service not rebuilt).
 */
package cn.jpush.android.ups;

public class TokenResult {
    private final int returnCode;

    TokenResult(int returnCode) {
        this.returnCode = returnCode;
    }

    /** 0 on success. */
    public int getReturnCode() {
        return returnCode;
    }
}
