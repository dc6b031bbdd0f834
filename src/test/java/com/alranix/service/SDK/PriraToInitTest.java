/*
 * Checks PriraToInit's answers: success with status 1 when an app id is given, and status 0 with
 * code 1002 and a message when it is left out. It also checks that the synchronous
 * default-device-id call returns a non-empty string. Each test gets a fresh Unity activity and an
 * empty message log. It sends a fixed callback name once, which is safe because only one init is
 * made per test.
 */
package com.alranix.service.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alranix.service.JniService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriraToInitTest {

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        // Binds JniService to a newly built and fully set up UnityPlayerActivity, so no activity
        // state carries over from an earlier test.
        JniService.init(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
    }

    private JSONObject init(String appId) {
        // A null appId leaves the key out of the JSON altogether rather than sending an empty
        // value.
        JniService.customMethod("{\"toSdk\":true,\"callBackName\":\"PriraToInit_1\",\"deviceId\":\"dev-1\""
                + (appId == null ? "" : ",\"appId\":\"" + appId + "\"") + "}");
        shadowOf(Looper.getMainLooper()).idle();
        String prefix = "Platform.FenviTroCallBack: ";
        for (String m : UnityPlayer.messages) {
            // An unquoted contains check is enough here, because each test sends this one callback
            // name a single time.
            if (m.startsWith(prefix) && m.contains("PriraToInit_1")) {
                return JSON.parseObject(m.substring(prefix.length()));
            }
        }
        throw new AssertionError("no init answer in " + UnityPlayer.messages);
    }

    @Test
    public void initAnswersStatus1() {
        JSONObject answer = init("app-1");
        assertEquals(1, answer.getIntValue("status"));
        assertEquals("PriraToInit_1", answer.getString("callBackName"));
    }

    @Test
    public void initWithoutAppIdFailsWithCodeAndMessage() {
        JSONObject answer = init(null);
        assertEquals(0, answer.getIntValue("status"));
        assertEquals(1002, answer.getIntValue("code"));
        assertEquals("app id is empty", answer.getString("msg"));
    }

    @Test
    public void genDefaultDeviceIdReturnsAnId() {
        // customMethodByString returns its answer directly as a JSON string, so there is no looper
        // to drain and no message to look for.
        String id = JSON.parseObject(JniService.customMethodByString(
                "{\"toSdk\":true,\"callBackName\":\"PriraToGenDefaultDeviceId_1\"}")).getString("valueString");
        assertFalse(id == null || id.isEmpty());
    }
}
