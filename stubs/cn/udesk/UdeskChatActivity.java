/*
 * Stand-in for the Udesk customer-service SDK's chat screen: a plain activity naming the
 * customer-service account that UdeskSDKManager.initApiKey set up.
 */
package cn.udesk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UdeskChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        UdeskSDKManager manager = UdeskSDKManager.getInstance();
        view.setText(manager.domain + " / " + manager.appId);
        setContentView(view);
    }
}
