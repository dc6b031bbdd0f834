/*
 * Stand-in for JPush's client API (the push service and device are not rebuilt): settings live in
 * the app's SharedPreferences, local notifications are posted through Android at their broadcast
 * time, and every event goes as a broadcast to the JPushMessageReceiver the app declares.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.data.JPushLocalNotification;

/**
 * Unlike JPush's own client, which hands work to its push service, each call here acts directly.
 * addLocalNotification broadcasts the notify event at once if its time has passed, else it sets an
 * alarm whose PendingIntent is keyed by the notification id cast to int. removeLocalNotification
 * cancels that alarm and the shown notification with the same id.
 */
public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void setChannel(Context context, String channel) {
        prefs(context).edit().putString("channel", channel).apply();
    }

    public static void addLocalNotification(Context context, JPushLocalNotification n) {
        Intent intent = event(context, "notify")
                .putExtra("id", n.getNotificationId())
                .putExtra("title", n.getTitle())
                .putExtra("content", n.getContent())
                .putExtra("extras", n.getExtras());
        if (n.getBroadcastTime() <= System.currentTimeMillis()) {
            context.sendBroadcast(intent);
        } else {
            alarms(context).set(AlarmManager.RTC_WAKEUP, n.getBroadcastTime(), pending(context, n.getNotificationId(), intent));
        }
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        alarms(context).cancel(pending(context, notificationId, event(context, "notify")));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) notificationId);
    }

    /** 1 when the system lets this app post notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The device's state, shared by the stand-in's classes. */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    /** An event for the app's receiver (declared with action cn.jpush.android.intent.RECEIVE_MESSAGE). */
    public static Intent event(Context context, String event) {
        if (debug) {
            Log.d("JPush", "event " + event);
        }
        return new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(context.getPackageName())
                .putExtra("event", event);
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pending(Context context, long notificationId, Intent intent) {
        return PendingIntent.getBroadcast(context, (int) notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
