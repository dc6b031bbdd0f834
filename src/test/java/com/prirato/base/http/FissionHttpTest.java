package com.prirato.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirato.base.CommonBuilder;
import com.prirato.base.InitCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.roxhttp.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class FissionHttpTest {
    private HttpServer server;
    private String base;
    private final String[] got = new String[3];

    @Before
    public void start() throws Exception {
        PriraTo.init(RuntimeEnvironment.getApplication(), new CommonBuilder.Builder().setAppId("app-1").build(),
                new InitCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            byte[] body = (ex.getRequestHeaders().getFirst("Content-Type") + "|" + ex.getRequestHeaders().getFirst("app_id")
                    + "|" + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/busy", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static boolean verifies(Map<String, String> params, String key) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(params.get("sign"));
    }

    @Test
    public void signVerifiesAndBreaksOnAnyChange() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "u 1&x");
        HashMap<String, String> signed = FissionUtil.buildParametersWithSigned(RuntimeEnvironment.getApplication(), params);
        assertEquals("app-1", signed.get("app_id"));
        assertTrue(verifies(signed, PriraTo.getFissionKey()));
        assertFalse(verifies(signed, PriraTo.getFissionKey() + "x"));
        signed.put("user_id", "u2");
        assertFalse(verifies(signed, PriraTo.getFissionKey()));
    }

    private void await(int slot) throws InterruptedException {
        for (int i = 0; i < 500 && got[slot] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private JsonRequestHelper.OnRequestListener into(int slot) {
        return new JsonRequestHelper.OnRequestListener() {
            @Override
            public void onSuccess(String body) {
                got[slot] = (Looper.myLooper() == Looper.getMainLooper() ? "main:" : "other:") + body;
            }

            @Override
            public void onFail(int error) {
                got[slot] = "fail:" + error;
            }
        };
    }

    @Test
    public void answersReachTheListenerOnTheMainThread() throws Exception {
        HashMap<String, String> form = new HashMap<>();
        form.put("a", "x y");
        FissionUtil.requestFission(base + "/echo", null, form, into(0));
        com.prirato.base.roxhttp.JsonRequestHelper.post(base + "/echo", HttpUtils.generatePriraToPostHeader(), "{\"k\":1}",
                new com.prirato.base.roxhttp.JsonRequestHelper.OnRequestListener() {
                    @Override
                    public void onSuccess(String body) {
                        got[1] = body;
                    }

                    @Override
                    public void onFail(int error) {
                        got[1] = "fail:" + error;
                    }
                });
        await(0);
        await(1);
        assertEquals("main:application/x-www-form-urlencoded|null|a=x+y", got[0]);
        assertEquals("application/json|app-1|{\"k\":1}", got[1]);
    }

    @Test
    public void httpAndConnectionErrorsReachOnFail() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        FissionUtil.requestFission(base + "/busy", null, new HashMap<>(), into(0));
        FissionUtil.requestFission("http://127.0.0.1:" + closedPort + "/x", null, new HashMap<>(), into(1));
        await(0);
        await(1);
        assertEquals("fail:503", got[0]);
        assertTrue(got[1].startsWith("fail:-"));
        assertNotEquals("fail:-", got[1]);
    }
}
