/*
 * Stand-in for the Udesk customer-service SDK (an outside service, not rebuilt): initApiKey keeps
 * the customer-service account, and entryChat opens the plain chat screen UdeskChatActivity.
 */
package cn.udesk;

import android.content.Context;
import android.content.Intent;

public class UdeskSDKManager {
    private static final UdeskSDKManager instance = new UdeskSDKManager();
    String domain;
    String appId;

    public static UdeskSDKManager getInstance() {
        return instance;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appId = appId;
    }

    public void entryChat(Context context) {
        context.startActivity(new Intent(context, UdeskChatActivity.class));
    }
}
