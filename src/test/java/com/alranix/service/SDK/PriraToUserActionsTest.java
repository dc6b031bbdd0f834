/*
 * Runs the user, WeChat withdraw and piggy bank actions through the JniService bridge, starting
 * each test from a new activity and a new visitor. Before anything else, setup sends SetWXId
 * without the toSdk flag, and its wxId comes back later as the bound account's WeChat app id. The
 * visitor test follows one user through registration, binding, token, lookups, logout and WeChat
 * sign-in. The other tests check coin and cash amounts after spending and earning.
 */
package com.alranix.service.SDK;

import static com.alranix.service.SDK.PriraToCalls.call;
import static com.alranix.service.SDK.PriraToCalls.newVisitor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.alranix.service.JniService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User, WeChat withdraw and piggy bank actions from the start. */
@RunWith(RobolectricTestRunner.class)
public class PriraToUserActionsTest {

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        JniService.init(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        // The wx-app-7 set here is the value the StartBindAccount answer reports as
        // getWechatAppId.
        JniService.customMethod("{\"callBackName\":\"SetWXId_1\",\"wxId\":\"wx-app-7\"}");
    }

    @Test
    public void visitorRegistersBindsWechatAndSignsBackIn() {
        JSONObject visitor = newVisitor(500);
        String id = visitor.getString("getId");
        assertEquals(500, visitor.getIntValue("getCoins"));
        assertTrue(visitor.getBooleanValue("isNew"));
        // This runs on the same device as newVisitor, so it returns the same user with isNew
        // false. The initialCoin of 9 is sent, but only the id and flag are checked.
        JSONObject again = call("RegisterVisitor", "\"initialCoin\":9");
        assertEquals(id, again.getString("getId"));
        assertFalse(again.getBooleanValue("isNew"));

        // The WeChat code is built from the user id, so RegisterWithWechat later sends the same
        // code and gets back the same user.
        JSONObject bound = call("StartBindAccount", "\"wxCode\":\"code-" + id + "\"");
        assertEquals("wx-app-7", bound.getString("getWechatAppId"));
        assertEquals(bound.getString("getWechatOpenId"), bound.getJSONObject("getWechat").getString("getOpenId"));

        JSONObject token = call("GetUserToken", "");
        assertEquals(id, token.getString("getUserId"));
        assertFalse(token.getString("getToken").isEmpty());
        assertEquals(id, call("GetUserInfo", "").getString("getId"));
        // An unknown id in userList is dropped from the answer, so two ids requested give one
        // entry, the real user.
        JSONObject others = call("GetSpecificUsersInfo", "\"userList\":[\"" + id + "\",\"nobody\"]");
        assertEquals(1, others.getJSONArray("getSpecificUserInfos").size());
        assertEquals(id, others.getJSONArray("getSpecificUserInfos").getJSONObject(0).getString("getUserId"));

        // Once Logout succeeds, GetUserInfo answers with status 0 and code 401 instead of user
        // data.
        assertEquals(1, call("Logout", "").getIntValue("status"));
        JSONObject signedOut = call("GetUserInfo", "");
        assertEquals(0, signedOut.getIntValue("status"));
        assertEquals(401, signedOut.getIntValue("code"));

        // Signing in with the code bound earlier returns the existing user (isNew false) rather
        // than creating a new one.
        JSONObject wx = call("RegisterWithWechat", "\"wxCode\":\"code-" + id + "\",\"sourceId\":\"fission\"");
        assertEquals(id, wx.getString("getId"));
        assertFalse(wx.getBooleanValue("isNew"));
    }

    @Test
    public void wechatWithdrawSpendsCoins() {
        newVisitor(5000);
        // A nanoTime WeChat code gives this visitor a binding of its own before withdrawing.
        call("StartBindAccount", "\"wxCode\":\"w-" + System.nanoTime() + "\"");
        // Withdraw task coin_0.3 costs 3000 coins: the delta is -3000 and 5000 - 3000 leaves 2000.
        JSONObject paid = call("StartRequestWXWithdraw", "\"taskId\":\"coin_0.3\"");
        assertEquals(-3000, paid.getIntValue("getCoinDelta"));
        assertEquals(2000, paid.getIntValue("getCurrentCoin"));

        JSONObject query = call("StartQueryWithdraw", "");
        assertEquals("coin_0.3", query.getJSONArray("getRecords").getJSONObject(0).getString("getMissionId"));
        // The record's getPayRemark is compared with the exact Chinese text the server sends back.
        assertEquals("宗门提现", query.getJSONArray("getRecords").getJSONObject(0).getString("getPayRemark"));
        assertTrue(query.getBooleanValue("isOfferPhone"));
    }

    @Test
    public void piggyBankFillsFromMissionsAndPaysIntoCash() {
        newVisitor(0);
        // Two video missions of 5000 coins each go into the account; the bank entry checked next
        // shows 1000 as its source amount and 0.1 as its prize.
        call("DoMission", "\"strategyId\":1,\"missionId\":\"video\",\"amount\":5000");
        call("DoMission", "\"strategyId\":1,\"missionId\":\"video\",\"amount\":5000");
        JSONObject bank = call("QueryPiggyBankList", "").getJSONArray("list").getJSONObject(0);
        assertEquals(1000, bank.getDoubleValue("getSrcPrizeAmount"), 1e-9);
        assertEquals(0.1, bank.getDoubleValue("getToPrizeAmount"), 1e-9);
        // Withdrawing piggy bank 1 marks it as got, and the 0.1 prize then appears as the user's
        // cash.
        assertTrue(call("PiggyBankWithdraw", "\"piggyBankId\":1").getBooleanValue("isGet"));
        assertEquals(0.1, call("GetUserInfo", "").getDoubleValue("getCash"), 1e-9);
    }
}
