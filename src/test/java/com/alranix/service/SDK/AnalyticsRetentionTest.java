/*
 * Robolectric tests of the analytics, WeChat login, retention and cache actions sent through
 * JniService.customMethod with toSdk true. Events reaching the embed SDK are read from
 * EmbedSDK.events, app events from the PriraTo log tag, and Unity answers from
 * UnityPlayer.messages. ModooHelper.result decides the login outcome, and tearDown sets it back to
 * SUCCESS so a failing case does not leak into later tests. Retention depends on a first-launch
 * time kept in the fenvitro_retention preferences, which the tests move back by a day.
 */
package com.alranix.service.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alranix.service.JniService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.we.modoo.ModooHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import we.studio.embed.EmbedSDK;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsRetentionTest {
    private static final String W_RETENTION = "reportCustomEvent w_retention, null";
    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        JniService.init(activity);
        // Messages and events are cleared after JniService.init, so anything init itself records
        // is not counted.
        UnityPlayer.messages.clear();
        EmbedSDK.events.clear();
    }

    @After
    public void tearDown() {
        ModooHelper.result = ModooHelper.Result.SUCCESS;
    }

    private static void call(String action, String fields) {
        JniService.customMethod("{\"toSdk\":true,\"callBackName\":\"" + action + "\"" + fields + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject lastAnswer() {
        // Only the last Unity message is parsed, and it must be a Platform.FenviTroCallBack
        // answer.
        String line = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        String prefix = "Platform.FenviTroCallBack: ";
        assertTrue(line, line.startsWith(prefix));
        return JSON.parseObject(line.substring(prefix.length()));
    }

    private void firstLaunchOneDayEarlier() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Subtracting one calendar day puts the stored first launch on the previous day. commit
        // writes synchronously, so the next action already sees it.
        activity.getSharedPreferences("fenvitro_retention", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", day.getTimeInMillis()).commit();
    }

    @Test
    public void reportActionsReachEmbedWithTheirValues() {
        call("CustomEmbedSDK_1", ",\"key\":\"shop_open\",\"paramJson\":{\"item\":\"sword\"}");
        call("ReportStartPlay_1", ",\"eventName\":\"level_3\"");
        call("ReportEndPlay_1", ",\"eventName\":\"level_3\",\"result\":\"win\",\"timeS\":95");
        call("ReportAdSceneShow_1", ",\"eventName\":\"scene_7\"");
        // ReportAdRewardShow is expected to reach the embed SDK as reportAdRewardClick.
        call("ReportAdRewardShow_1", ",\"eventName\":\"task_9\"");
        // Numbers keep their form: value 2.5 arrives as 2.5 and timeS 95 as 95.
        call("ReportResourceRequired_1", ",\"resourceType\":\"3|m5\",\"value\":2.5,\"source\":\"ad\"");
        call("ReportResourceUsed_1", ",\"resourceType\":\"3|g2\",\"value\":1.5");
        call("ReportWithDraw_1", ",\"taskId\":\"w1\",\"value\":0.3");
        call("ReportPageView_1", ",\"pageName\":\"home\"");
        call("ReportButtonClick_1", ",\"pageName\":\"home\",\"desc\":\"start\",\"type\":\"btn\",\"target\":\"game\",\"source\":\"menu\"");
        List<String> expected = Arrays.asList(
                "reportCustomEvent shop_open, {item=sword}",
                "reportStartPlay level_3",
                "reportEndPlay level_3, win, 95",
                "reportAdSceneShow scene_7",
                "reportAdRewardClick task_9",
                "reportResourceRequired 3|m5, 2.5, ad",
                "reportResourceUsed 3|g2, 1.5",
                "reportWithDraw w1, 0.3",
                "reportPageView home",
                "reportButtonClick home, start, btn, game, menu");
        // The event list must match the call order exactly.
        assertEquals(expected, EmbedSDK.events);

        call("ReportAppEvent_1", ",\"eventName\":\"ad_watch\",\"eventValue\":2");
        call("ReportAppEvent_2", ",\"eventName\":\"open\"");
        List<String> appEvents = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PriraTo")) {
            appEvents.add(item.msg);
        }
        // eventValue appears as " = 2" when given and is left out when not.
        assertTrue(appEvents.toString(), appEvents.containsAll(Arrays.asList("app event ad_watch = 2", "app event open")));
    }

    @Test
    public void weChatLoginAnswersTheCodeOrTheFailure() {
        call("WeChatLogin_1", "");
        JSONObject ok = lastAnswer();
        assertEquals(1, ok.getIntValue("status"));
        assertEquals("WeChatLogin_1", ok.getString("callBackName"));
        // Success answers status 1, echoes the callBackName and includes a non-empty WXCode.
        assertFalse(ok.getString("WXCode").isEmpty());

        ModooHelper.result = ModooHelper.Result.FAILED;
        call("WeChatLogin_2", "");
        JSONObject failed = lastAnswer();
        assertEquals(0, failed.getIntValue("status"));
        assertEquals("WeChatLogin_2", failed.getString("callBackName"));
        // Failure answers status 0 with code -1, and each login sends exactly one message.
        assertEquals(-1, failed.getIntValue("code"));
        assertEquals(2, UnityPlayer.messages.size());
    }

    @Test
    public void customRetentionIsSentOnceTheDayAfterFirstLaunchAndClearCacheStartsOver() {
        // On the first-launch day itself, no retention event is sent.
        call("ReportCustomRetention_1", "");
        assertEquals(Collections.emptyList(), EmbedSDK.events);

        firstLaunchOneDayEarlier();
        call("ReportCustomRetention_2", "");
        call("ReportCustomRetention_3", "");
        // A day later the event is sent once, even though it is requested twice.
        assertEquals(Collections.singletonList(W_RETENTION), EmbedSDK.events);

        call("ClearCache_1", "");
        // Right after ClearCache the same request sends nothing.
        call("ReportCustomRetention_4", "");
        assertEquals(1, EmbedSDK.events.size());
        firstLaunchOneDayEarlier();
        // Once the first launch is again a day back, the event is sent a second time.
        call("ReportCustomRetention_5", "");
        assertEquals(Arrays.asList(W_RETENTION, W_RETENTION), EmbedSDK.events);
    }
}
