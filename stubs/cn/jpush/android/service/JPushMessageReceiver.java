/*
 * Stand-in for JPush's JPushMessageReceiver (push service not rebuilt): the app's declared
 * subclass gets the stand-in's events (registration, connection, local notifications falling due)
 * and each goes to its on* method. A notification due while push is on is posted here first.
 */
package cn.jpush.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "jpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stub dispatches only the register, connected and notify events. So onMessage,
        // onNotifyMessageDismiss, onCommandResult and the tag, alias, mobile-number and
        // settings-check callbacks never fire here, unlike JPush, which delivers custom messages
        // and operation results to them.
        switch (String.valueOf(intent.getStringExtra("event"))) {
            case "register":
                onRegister(context, intent.getStringExtra("registrationId"));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra("connected", false));
                break;
            case "notify":
                if (!JPushInterface.prefs(context).getBoolean("stopped", false)) {
                    NotificationMessage message = new NotificationMessage(intent.getLongExtra("id", 0),
                            intent.getStringExtra("title"), intent.getStringExtra("content"), intent.getStringExtra("extras"));
                    post(context, message);
                    onNotifyMessageArrived(context, message);
                }
                break;
        }
    }

    private static void post(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon;
        manager.notify((int) message.notificationId, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .build());
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
