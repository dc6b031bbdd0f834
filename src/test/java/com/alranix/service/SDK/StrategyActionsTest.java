/*
 * Runs the strategy actions for strategy 1. Each test begins with a fresh visitor at 0 coins, so
 * every amount checked follows from the steps in that test alone. Missions add coins, transforms
 * turn 10000 coins into 1 cash, and withdraw tasks take cash. The tests check the running asset
 * totals and the progress counts after each step. The shared call helper carries requests and
 * answers, and strategy adds the strategy id to each request.
 */
package com.alranix.service.SDK;

import static com.alranix.service.SDK.PriraToCalls.asset;
import static com.alranix.service.SDK.PriraToCalls.call;
import static com.alranix.service.SDK.PriraToCalls.newVisitor;
import static org.junit.Assert.assertEquals;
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

/** The strategy actions from the start, for a new visitor each. */
@RunWith(RobolectricTestRunner.class)
public class StrategyActionsTest {

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        JniService.init(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        // A new device and user for every test, starting from 0 coins.
        newVisitor(0);
    }

    private static JSONObject strategy(String action, String fields) {
        // Puts strategyId 1 in front of the given fields.
        return call(action, "\"strategyId\":1," + fields);
    }

    @Test
    public void configListsMissionsAssetsAndTasks() {
        JSONObject config = call("GetStrategyConfig", "\"strategyId\":1");
        assertEquals("app-1", config.getString("getAppId"));
        JSONObject info = config.getJSONObject("getMissionTaskInfo");
        assertEquals("sign_in", info.getJSONArray("getMissionTaskList").getJSONObject(0).getString("getId"));
        assertEquals("coin_to_cash", info.getJSONArray("getStrategyExchangeTaskList").getJSONObject(0).getString("getExchangeId"));
        // The first withdraw task in the config is the extreme kind.
        assertTrue(config.getJSONArray("getWithdrawTaskList").getJSONObject(0).getBooleanValue("isExtreme"));
    }

    @Test
    public void missionsPayAndCount() {
        // The fixed sign_in mission pays 100. The video mission then adds 3000, so coins stand at
        // 100 + 3000 = 3100.
        JSONObject fixed = strategy("FixedDoMission", "\"missionId\":\"sign_in\"");
        assertEquals(100, fixed.getDoubleValue("getDeltaAmount"), 0);
        JSONObject counted = strategy("DoMission", "\"missionId\":\"video\",\"amount\":3000");
        assertEquals(3100, asset(counted, "getAssetList", "coin"), 0);
        // The custom-rules lucky_box mission with tId gold pays 1000.
        assertEquals(1000, strategy("DoCustomRulesMission", "\"missionId\":\"lucky_box\",\"tId\":\"gold\"").getDoubleValue("getDeltaAmount"), 0);

        JSONObject one = strategy("QueryProgress", "\"missionId\":\"sign_in\"").getJSONArray("list").getJSONObject(0);
        assertEquals(1, one.getIntValue("getTimesDone"));
        JSONObject all = strategy("QueryAllProgress", "");
        assertEquals(3, all.getJSONArray("list").size());
        // Three missions have been done once each. All progress lists three entries, and the third
        // shows one completion.
        assertEquals(1, all.getJSONArray("list").getJSONObject(2).getIntValue("getTimesDone"));
    }

    /** Four video missions: 20000 coins, worth 2 cash. */
    private static void earnTwentyThousandCoins() {
        for (int i = 0; i < 4; i++) {
            // Each round pays 5000, so four rounds bring the account from 0 to 20000 coins.
            strategy("DoMission", "\"missionId\":\"video\",\"amount\":5000");
        }
    }

    /**
     * Identity fields sent with the cash_1 withdraw by Withdraw and WithdrawNew.
     */
    private static final String IDENTITY = "\"missionId\":\"cash_1\",\"realName\":\"Li\",\"cardId\":\"110\",\"phoneNumber\":\"138\"";

    @Test
    public void transformAndWithdrawFollowTheAssets() {
        // At 0 cash, extreme_0.3 is refused with status 0 and a message naming the task.
        JSONObject broke = strategy("ExtremeWithdraw", "\"missionId\":\"extreme_0.3\"");
        assertEquals(0, broke.getIntValue("status"));
        assertEquals("not enough cash for withdraw task extreme_0.3", broke.getString("msg"));
        earnTwentyThousandCoins();
        // Transforming 10000 of the 20000 coins gives an origin delta of -10000 and cash of 1.
        JSONObject part = strategy("Transform", "\"exchangeId\":\"coin_to_cash\",\"amount\":10000");
        assertEquals(-10000, part.getJSONObject("getOriginAsset").getDoubleValue("getPrizeDelta"), 0);
        assertEquals(1, part.getJSONObject("getDestinationAsset").getDoubleValue("getPrizeTotal"), 0);
        // TransformAll converts the remaining 10000 coins, so cash reaches 2 and coins drop to 0.
        JSONObject rest = strategy("TransformAll", "\"exchangeId\":\"coin_to_cash\"");
        assertEquals(2, asset(rest, "getAssetList", "cash"), 0);
        assertEquals(0, asset(rest, "getAssetList", "coin"), 0);

        JSONObject extreme = strategy("ExtremeWithdrawNew", "\"missionId\":\"extreme_0.3\"");
        // The extreme withdraw takes 0.3, so 2 - 0.3 = 1.7 cash remains.
        assertEquals(1.7, asset(extreme, "getAssetList", "cash"), 1e-9);
        assertTrue(strategy("Withdraw", IDENTITY).getBooleanValue("ret"));

        JSONObject assets = strategy("QueryAssetInfo", "");
        // cash_1 then takes 1.0, leaving 1.7 - 1.0 = 0.7 in stock. The two withdrawals show as two
        // records.
        assertEquals(0.7, asset(assets, "getAssetStockList", "cash"), 1e-9);
        assertEquals(2, assets.getJSONArray("getWithdrawRecords").size());
    }

    @Test
    public void extremeWithdrawAndWithdrawNewSpendCash() {
        earnTwentyThousandCoins();
        strategy("TransformAll", "\"exchangeId\":\"coin_to_cash\"");
        // The newer paths follow the same arithmetic: 2 cash, minus 0.3 for extreme_0.3, minus 1.0
        // for cash_1, leaves 0.7.
        assertTrue(strategy("ExtremeWithdraw", "\"missionId\":\"extreme_0.3\"").getBooleanValue("ret"));
        assertEquals(0.7, asset(strategy("WithdrawNew", IDENTITY), "getAssetList", "cash"), 1e-9);
    }
}
