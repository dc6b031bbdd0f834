/*
 * Stand-in for JPush's JCommonService (push service not rebuilt): the app declares a subclass of
 * it; this stand-in does its work in the app's process, so the service binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
