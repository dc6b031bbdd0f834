/*
 * Robolectric tests for the push and local-notification actions that JniService.customMethod
 * dispatches by callBackName with toSdk set to true. Each test starts a fresh activity, clears the
 * recorded Unity messages, initializes JniService and turns on debug logging, so that lines under
 * the hippo_sdk tag can be checked. Results are read from those logs, from the shadow notification
 * manager, from started intents, or from the JSON that customMethodByString returns. The numeric
 * suffix after each action name only makes every callBackName distinct.
 */
package com.alranix.service.JIGUANG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alranix.service.JniService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JiGuangTest {
    private UnityPlayerActivity activity;
    private ShadowNotificationManager notifications;

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        JniService.init(activity);
        // Debug logging is switched on before any action. With it off, JniServiceTest shows that
        // nothing is logged, and the log-based checks here would find nothing.
        JniService.customMethod("{\"callBackName\":\"SetDebugLog_1\",\"showDebug\":true}");
        notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static void call(String fields) {
        JniService.customMethod("{\"toSdk\":true," + fields + "}");
        // Idling the main looper runs the work the action posted, so its effects are visible as
        // soon as call returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("hippo_sdk").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static void addNotification(int id) {
        // broadcastTime is the current moment, and the tests expect the notification to be posted
        // by the time call returns.
        call("\"callBackName\":\"JGAddLocalNotification_1\",\"notificationId\":" + id
                + ",\"title\":\"Gift\",\"content\":\"Come back\",\"broadcastTime\":" + System.currentTimeMillis());
    }

    @Test
    public void registerTokenHandsTheIdToTheReceiver() {
        call("\"callBackName\":\"JGRegisterToken_1\",\"appKey\":\"key\"");
        // Some log line must be "registrationId " followed by one run of word characters. The full
        // log list is used as the failure message.
        assertTrue(logs().toString(), logs().stream().anyMatch(m -> m.matches("registrationId \\w+")));
    }

    @Test
    public void switchPushOffHoldsNotificationsAndOnLetsThemThrough() {
        call("\"callBackName\":\"JGRegisterToken_1\",\"appKey\":\"key\"");
        // With push switched off, adding notification 3 logs "isConnected: false" and posts
        // nothing. After switching it back on, adding the same id 3 posts exactly one
        // notification.
        call("\"callBackName\":\"JGSwitchPush_1\",\"isSwitch\":false");
        addNotification(3);
        assertTrue(logs().contains("isConnected: false"));
        assertEquals(0, notifications.size());
        call("\"callBackName\":\"JGSwitchPush_2\",\"isSwitch\":true");
        addNotification(3);
        assertEquals(1, notifications.size());
    }

    @Test
    public void localNotificationIsPostedThenRemoved() {
        addNotification(5);
        // The same id 5 is the key both for posting and for removing the notification.
        assertEquals("Gift", shadowOf(notifications.getNotification(5)).getContentTitle());
        call("\"callBackName\":\"JGRemoveLocalNotification_1\",\"notificationId\":5");
        assertNull(notifications.getNotification(5));
    }

    @Test
    public void isNotificationEnabledFollowsTheSystemSetting() {
        String call = "{\"toSdk\":true,\"callBackName\":\"JGIsNotificationEnabled_1\"}";
        // The system setting is turned off before the query. customMethodByString returns the
        // answer directly as JSON, with valueInt 0 meaning disabled.
        notifications.setNotificationsEnabled(false);
        assertEquals(0, JSON.parseObject(JniService.customMethodByString(call)).getIntValue("valueInt"));
    }

    @Test
    public void goToAppNotificationSettingsOpensThisAppsSettings() {
        call("\"callBackName\":\"JGGoToAppNotificationSettings_1\"");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent targets this app through EXTRA_APP_PACKAGE rather than through a data URI.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
