/*
 * Drives each sect listener directly, handing raw response bodies to its onSuccess or calling its
 * onFail with 503, and records what the listener passes to one shared CommonCallback as a string
 * per call. Listeners implement the OnRequestListener of either the roxhttp or the http
 * JsonRequestHelper, and answer() and fail() dispatch on which one. A static table holds, for each
 * listener name, its constructor and three expected answers. The tests cover a server error code
 * and a non-JSON body for all listeners, then answers per listener, then ChiefStatusCallback fed
 * with parsed SectInfo.
 */
package com.prirato.sect.api;

import static org.junit.Assert.assertEquals;

import com.prirato.base.CommonCallback;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.bean.SectInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** The error branches of the sect listeners, each listener against the same bodies. */
@RunWith(RobolectricTestRunner.class)
public class SectListenersTest {
    /**
     * Answers in arrival order; answer() clears it before each call and expects exactly one entry.
     */
    private final List<String> got = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    private final CommonCallback recorder = new CommonCallback() {
        @Override
        public void onSuccess(Object result) {
            boolean plain = result == null || result instanceof Number || result instanceof Boolean || result instanceof Map;
            got.add(plain ? "ok " + result : "ok");
        }

        @Override
        public void onFailed(int code, String msg) {
            got.add(code + " " + msg);
        }
    };

    /** Each listener by name, with its answers to: missing data, unparsable data, a network error. */
    private static final Map<String, Function<CommonCallback<?>, Object>> LISTENERS = new LinkedHashMap<>();
    /**
     * Uses the same keys as LISTENERS, filled together by expect(); LinkedHashMap keeps table
     * order, so the loops run listeners in the order they are listed.
     */
    private static final Map<String, String[]> EXPECTED = new LinkedHashMap<>();

    private static void expect(String name, Function<CommonCallback<?>, Object> make, String... answers) {
        LISTENERS.put(name, make);
        EXPECTED.put(name, answers);
    }

    static {
        // "-1 503" is the answer of listeners that report -1 with the HTTP code as message, while
        // "503 Network err" keeps the HTTP code as the code.
        String parse = "-1 Parse error", info = "-1 Parse info error", empty = "-1 Empty content", net = "-1 503", netErr = "503 Network err";
        expect("SectInfo", SectInfoListener::new, info, info, net);
        expect("ApprenticeList", ApprenticeListListener::new, parse, "ok null", net);
        expect("StarContribution", StarContributionListener::new, empty, parse, net);
        expect("ContributionInfo", ContributionInfoListener::new, empty, parse, net);
        expect("ApprenticeInfo", ApprenticeInfoListener::new, empty, parse, net);
        expect("ChiefVerify", ChiefVerifyListener::new, "ok true", "ok true", net);
        expect("InviteCount", InviteCountListener::new, "-1 Empty DATA", "ok 0", net);
        expect("SectRanking", SectRankingListener::new, "-1 Empty DATA", "-1 Empty DATA", net);
        expect("SectSettings", SectSettingsListener::new, info, parse, net);
        expect("SectSettingsHttp", SectSettingsHttpListener::new, info, parse, netErr);
        expect("TransformInfo", TransformInfoListener::new, info, parse, netErr);
        expect("RedPacketRecords", RedPacketRecordsListener::new, info, parse, netErr);
        expect("ContributionRecords", ContributionRecordsListener::new, "ok {}", "ok {}", netErr);
        expect("InviteAward", InviteAwardCallback::new, info, parse, netErr);
        expect("InviteAwardList", InviteAwardListCallback::new, info, parse, netErr);
    }

    /**
     * A null body stands for a network failure and goes to onFail(503) instead of onSuccess.
     */
    private String answer(Function<CommonCallback<?>, Object> make, String body) {
        got.clear();
        Object listener = make.apply(recorder);
        if (body == null) {
            fail(listener);
        } else if (listener instanceof JsonRequestHelper.OnRequestListener) {
            ((JsonRequestHelper.OnRequestListener) listener).onSuccess(body);
        } else {
            ((com.prirato.base.http.JsonRequestHelper.OnRequestListener) listener).onSuccess(body);
        }
        // Each listener must answer exactly once per response; a silent listener or a double
        // answer fails here.
        assertEquals(1, got.size());
        return got.get(0);
    }

    private static void fail(Object listener) {
        if (listener instanceof JsonRequestHelper.OnRequestListener) {
            ((JsonRequestHelper.OnRequestListener) listener).onFail(503);
        } else {
            ((com.prirato.base.http.JsonRequestHelper.OnRequestListener) listener).onFail(503);
        }
    }

    @Test
    public void serverCodeAndUnreadableBodyFailTheSameWayEverywhere() {
        for (Function<CommonCallback<?>, Object> make : LISTENERS.values()) {
            // Every listener passes a nonzero server code and its message through unchanged, and
            // an HTML body gives "Parse info error" in all of them.
            assertEquals("7 sect closed", answer(make, "{\"code\":7,\"msg\":\"sect closed\"}"));
            assertEquals("-1 Parse info error", answer(make, "<html>502</html>"));
        }
    }

    @Test
    public void missingDataUnparsableDataAndNetworkErrorsPerListener() {
        for (Map.Entry<String, Function<CommonCallback<?>, Object>> e : LISTENERS.entrySet()) {
            String[] expected = EXPECTED.get(e.getKey());
            // "{code:0}" carries no data; the second body has data whose total is a string, not a
            // number.
            assertEquals(e.getKey(), expected[0], answer(e.getValue(), "{\"code\":0}"));
            assertEquals(e.getKey(), expected[1], answer(e.getValue(), "{\"code\":0,\"data\":{\"total\":\"many\"}}"));
            assertEquals(e.getKey(), expected[2], answer(e.getValue(), null));
        }
    }

    @Test
    public void chiefStatusFollowsTheMasterAndItsVerification() {
        // All counts are zero; the chief variants are no master, master_uid as the string "null",
        // a real master, and a verified master.
        String counts = "\"current_contribution\":0,\"total_apprentices\":0,\"total_verified_apprentices\":0";
        String[] chiefs = {"", ",\"master_uid\":\"null\"", ",\"master_uid\":\"m\"", ",\"master_uid\":\"m\",\"has_verified\":true"};
        for (String chief : chiefs) {
            new ChiefStatusCallback(recorder).onSuccess(SectInfo.fromJson("{\"chief_info\":{" + counts + chief + "},\"apprentice_map\":{}}"));
        }
        new ChiefStatusCallback(recorder).onFailed(500, "down");
        // The statuses are 0 and 0 without a usable master, 1 with a master and 2 once it is
        // verified. A failure with 500 also reaches the recorder as success 0, not as a failure.
        assertEquals(List.of("ok 0", "ok 0", "ok 1", "ok 2", "ok 0"), got);
    }
}
