/*
 * Drives the sect actions against a local SectServer as two fresh users, A and B, named from a
 * per-test run id. Setup logs in as A, then as B, has B bind A as inviter and generate
 * contribution, and records B's chief info. It then logs back in as A, so every test runs as A,
 * the master of one apprentice. Tests use the bridge through a polling call, or the ROXSect and
 * PriraToSect callback APIs through await. Both drain the looper and sleep between rounds because
 * answers can come later than a single idle. The fields bind, gen and chiefOfB hold the answers
 * from setup for the tests to assert on.
 */
package com.alranix.service.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alranix.service.JniService;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.sect.PriraToSect;
import com.prirato.sect.ROXSect;
import com.prirato.sect.bean.ApprenticeInfo;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.SectInfo;
import com.prirato.sect.bean.SectRankingInfo;
import com.prirato.sect.bean.SectSettings;
import com.prirato.server.SectServer;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;

/** The sect actions from the start: user B binds user A as inviter and generates, then A looks. */
@RunWith(RobolectricTestRunner.class)
public class SectActionsTest {
    /**
     * A static counter, so callback names stay unique across every test in this class.
     */
    private static int sCalls;
    /**
     * Makes device ids, and so users, different in each test instance.
     */
    private final String run = "sect-" + System.nanoTime();
    /**
     * ISO date such as 2024-05-01, matching the keys the sect answers use for daily records.
     */
    private final String today = LocalDate.now().toString();
    private String a, b;
    private JSONObject bind, gen, chiefOfB;

    @Before
    public void start() throws Exception {
        // Starts the local SectServer on port 18650 before any sect action is sent.
        SectServer.start(18650);
        UnityPlayer.messages.clear();
        JniService.init(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        // Each login re-inits on its own device id, so whoever logged in last is the current user.
        a = login("a");
        b = login("b");
        // B is the current user here, so B binds A and B generates contribution.
        bind = call("BindInviter", "\"inviterUid\":\"" + a + "\"");
        gen = call("GenContribution", "\"actionIndex\":1");
        chiefOfB = call("GetSectInfo", "").getJSONObject("getChiefInfo");
        // Logging in again on A's device id must return A's id, which makes A the current user for
        // every test.
        assertEquals(a, login("a"));
    }

    private String login(String who) {
        // The same who within one run always maps to the same device id, and so to the same user.
        call("PriraToInit", "\"appId\":\"app-1\",\"deviceId\":\"" + run + who + "\"");
        // An empty source and 0 starting coins; only the returned user id is used.
        return call("RegisterVisitor", "\"source\":\"\",\"initialCoin\":0").getString("getId");
    }

    private JSONObject call(String action, String fields) {
        String name = action + "_" + (++sCalls);
        JniService.customMethod("{\"toSdk\":true,\"callBackName\":\"" + name + "\"" + (fields.isEmpty() ? "" : ",") + fields + "}");
        String prefix = "Platform.FenviTroCallBack: ";
        // Polls for up to 1000 rounds, idling the looper and then sleeping 10 ms, so it waits
        // about ten seconds before it fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String m : UnityPlayer.messages) {
                if (m.startsWith(prefix) && m.contains("\"" + name + "\"")) {
                    return JSON.parseObject(m.substring(prefix.length()));
                }
            }
            sleep();
        }
        throw new AssertionError("no answer to " + name + " in " + UnityPlayer.messages);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object await(Consumer<CommonCallback> request) {
        // A one-slot array so the anonymous callback can write a result that the polling loop
        // reads.
        Object[] out = new Object[1];
        request.accept(new CommonCallback() {
            @Override
            public void onSuccess(Object result) {
                out[0] = result;
            }

            @Override
            public void onFailed(int code, String msg) {
                out[0] = "failed " + code + " " + msg;
            }
        });
        // The loop stops as soon as the slot is non-null, so a success whose result is null still
        // waits all 1000 rounds.
        for (int i = 0; i < 1000 && out[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        return out[0];
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt while sleeping ends the test as an assertion failure instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static JSONObject first(JSONObject answer, String list) {
        // Returns the first element of the named array, such as the first apprentice or the first
        // record.
        return answer.getJSONArray(list).getJSONObject(0);
    }

    @Test
    public void bindAndGenerateShowInBothSects() {
        // The whole bind answer is the failure message, so a failed status shows what the server
        // sent.
        assertEquals(bind.toString(), 1, bind.getIntValue("status"));
        assertTrue(bind.getBooleanValue("getSuccess"));
        // Generating with actionIndex 1 gives B a total contribution of 20.
        assertEquals(20, gen.getJSONObject("getContribution").getIntValue("getTotalContribution"));
        assertEquals(a, chiefOfB.getString("getMasterUid"));
        assertTrue(chiefOfB.getBooleanValue("isHasVerified"));

        JSONObject info = call("GetSectInfo", "");
        // A has no master of its own, so A's chief info has no master uid but counts one verified
        // apprentice, B.
        assertNull(info.getJSONObject("getChiefInfo").getString("getMasterUid"));
        assertEquals(1, info.getJSONObject("getChiefInfo").getIntValue("getTotalVerifiedApprentices"));
        // The apprentice map comes as an array of key and value entries keyed by level. Level "1"
        // holds B, and every other level must report a total of 0.
        for (Object level : info.getJSONArray("getApprenticeMap")) {
            JSONObject page = ((JSONObject) level).getJSONObject("value");
            if ("1".equals(((JSONObject) level).getString("key"))) {
                JSONObject student = first(page, "getApprenticeList");
                assertEquals(b, student.getString("getApprenticeUid"));
                assertEquals(20, student.getIntValue("getUnclaimedContribution"));
                // B's daily reward map is keyed by today's date, so its first key must equal
                // today.
                assertEquals(today, first(student, "getDailyRewardMap").getString("key"));
            } else {
                assertEquals(0, page.getIntValue("getTotal"));
            }
        }
    }

    @Test
    public void apprenticeListsAndInfo() {
        JSONObject list = call("GetApprenticeList", "\"level\":1");
        assertEquals(1, list.getIntValue("getTotal"));
        assertEquals(a, first(list, "getApprenticeList").getString("getMasterUid"));
        // With one apprentice and a page size of 1, page 2 is empty, yet the answer still reports
        // page index 2.
        JSONObject page2 = call("GetApprenticeListByCustom", "\"level\":1,\"pageSize\":1,\"currentPage\":2");
        assertEquals(2, page2.getIntValue("getPageIndex"));
        assertTrue(page2.getJSONArray("getApprenticeList").isEmpty());
        JSONObject info = call("GetApprenticeInfo", "\"apprenticeId\":\"" + b + "\"").getJSONObject("getApprenticeInfo");
        assertEquals(1, info.getIntValue("getCurrentLevel"));
        assertEquals(20, info.getIntValue("getTotalContribution"));
    }

    @Test
    public void collectedContributionIsRecordedByDay() {
        // A collecting B's contribution by id receives the 20 that B generated. After that,
        // GetAllContribution shows a total of 20 and a received amount of 0.
        JSONObject byId = call("GenContributionById", "\"studentUid\":\"" + b + "\"").getJSONObject("getContribution");
        assertEquals(20, byId.getIntValue("getReceivedContribution"));
        JSONObject all = call("GetAllContribution", "").getJSONObject("getContribution");
        assertEquals(20, all.getIntValue("getTotalContribution"));
        assertEquals(0, all.getIntValue("getReceivedContribution"));
        LocalDate now = LocalDate.now();
        // getMonthValue is 1 to 12. The records map is keyed by ISO date, so today's entry carries
        // the day's total and the per-level amounts.
        JSONObject days = call("GetContributionRecordByDay", "\"year\":" + now.getYear() + ",\"month\":" + now.getMonthValue())
                .getJSONObject("getRecordsMap").getJSONObject(today);
        assertEquals(20, days.getIntValue("getTotal"));
        assertEquals(20, first(days, "getLevelContribution").getIntValue("value"));
    }

    @Test
    public void transformTurnsCollectedContributionIntoRedPackets() {
        // Collects first, so the transform that follows has contribution to turn into packets: one
        // packet of 0.2 and current cash of 0.2.
        call("GetAllContribution", "");
        JSONObject first = call("TransformPriraToSect", "").getJSONObject("getTransformInfo");
        assertEquals(JSONArray.parseArray("[0.2]"), first.getJSONArray("getPacketList"));
        assertEquals(0.2, first.getDoubleValue("getCurrentCash"), 1e-9);
        // A second transform yields no new packets and reports one transform done so far.
        JSONObject again = call("TransformBySectInfo", "").getJSONObject("getTransformInfo");
        assertTrue(again.getJSONArray("getPacketList").isEmpty());
        assertEquals(1, again.getIntValue("getTransformTimes"));
        JSONObject records = call("GetRedPacketRecord", "\"pageSize\":10,\"currentPage\":1");
        assertEquals(1, records.getIntValue("getTotal"));
        assertEquals(0.2, first(records, "getRecordList").getDoubleValue("getAmount"), 1e-9);
    }

    @Test
    public void inviteAwardsFollowTheSettings() {
        JSONObject award = first(call("GetInviteAwardList", ""), "getInviteAwardData");
        assertEquals(1, award.getIntValue("getInvitedLevel"));
        JSONObject got = call("GetInviteAward", "\"amount\":1").getJSONObject("getAwardInfo");
        // The amount received from the invite award must equal the first listed award amount, and
        // so must the total cash.
        assertEquals(award.getDoubleValue("getAwardAmount"), got.getDoubleValue("getReceivedAccount"), 1e-9);
        assertEquals(award.getDoubleValue("getAwardAmount"), got.getDoubleValue("getTotalCash"), 1e-9);
    }

    @Test
    public void missingFissionKeyIsReportedWithoutARequest() {
        // Removes fission_key from the app's metadata in Robolectric's package manager. Each of
        // the three actions must then answer with code -1 and "err fission config".
        shadowOf(PriraTo.getContext().getPackageManager()).getInternalMutablePackageInfo(PriraTo.getContext().getPackageName())
                .applicationInfo.metaData.remove("fission_key");
        for (String action : new String[]{"GetSectInfo", "BindInviter", "TransformBySectInfo"}) {
            JSONObject answer = call(action, "");
            assertEquals(-1, answer.getIntValue("code"));
            assertEquals("err fission config", answer.getString("msg"));
        }
    }

    @Test
    public void unreachableServerFailsTheCall() {
        // Points fission_host at port 1 on loopback, so GetSectInfo fails with code -1 and msg
        // "-1".
        shadowOf(PriraTo.getContext().getPackageManager()).getInternalMutablePackageInfo(PriraTo.getContext().getPackageName())
                .applicationInfo.metaData.putString("fission_host", "http://127.0.0.1:1");
        JSONObject answer = call("GetSectInfo", "");
        assertEquals(-1, answer.getIntValue("code"));
        assertEquals("-1", answer.getString("msg"));
    }

    @Test
    public void roxSectAndSettingsWorkWhenCalled() {
        // The same data as the bridge tests, read through ROXSect directly: B is the first
        // apprentice at level 1.
        SectInfo info = (SectInfo) await(ROXSect::getSectInfo);
        assertEquals(b, info.getApprenticeMap().get("1").getApprenticeList().get(0).getApprenticeUid());
        assertEquals(20, ((Contribution) await(cb -> ROXSect.getContribution(b, cb))).getReceivedContribution());
        assertEquals(0, ((Contribution) await(ROXSect::getAllContribution)).getReceivedContribution());
        assertEquals(1, ((ApprenticeList) await(cb -> ROXSect.getApprenticeList(1, cb))).getTotal());
        assertEquals(1, ((ApprenticeList) await(cb -> ROXSect.getApprenticeList(1, 1, 1, cb))).getApprenticeList().size());
        assertEquals(b, ((ApprenticeInfo) await(cb -> ROXSect.getApprenticeInfo(b, cb))).getApprenticeUid());
        // With the arguments 0 and 1, getInviterCounts reports A's one invite.
        assertEquals(1, await(cb -> ROXSect.getInviterCounts(0, 1, cb)));
        boolean ranked = false;
        // The ranking list is cast without a check, and A must appear in it with an invite count
        // of 1.
        for (SectRankingInfo r : (List<SectRankingInfo>) await(ROXSect::getInviteRanking)) {
            ranked |= r.getUid().equals(a) && r.getInviteCount() == 1;
        }
        assertTrue(ranked);
        assertFalse(((SectSettings) await(ROXSect::getSettings)).getInviteAwardList().isEmpty());
        assertFalse(((SectSettings) await(PriraToSect::getSettings)).getInviteAwardList().isEmpty());

        // A, who has no inviter, starts at status 0. Binding a new uid moves A to 1, and
        // generating contribution with action 0 gives 10 and moves A to 2.
        assertEquals(0, await(ROXSect::getUserSectStatus));
        assertEquals(true, await(cb -> ROXSect.bindInviter(run + "-master", cb)));
        assertEquals(1, await(PriraToSect::getUserSectStatus));
        assertEquals(10, ((Contribution) await(cb -> ROXSect.genContribution(0, cb))).getTotalContribution());
        assertEquals(2, await(ROXSect::getUserSectStatus));
    }
}
