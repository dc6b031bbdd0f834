// Stand-in for the PriraTo SDK (not served): signs fission parameters (HMAC-SHA256 with the
// fission key) and posts them as a form.
package com.prirato.base.http;

import android.content.Context;

import com.prirato.base.PriraTo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FissionUtil {

    /** Copies the params (null values left out), adds app_id, device_id, timestamp and their sign. */
    public static HashMap<String, String> buildParametersWithSigned(Context context, HashMap<String, String> params) {
        HashMap<String, String> signed = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                signed.put(e.getKey(), e.getValue());
            }
        }
        signed.put("app_id", PriraTo.getAppId());
        signed.put("device_id", PriraTo.getDeviceId(context));
        signed.put("timestamp", String.valueOf(System.currentTimeMillis()));
        signed.put("sign", sign(signed, PriraTo.getFissionKey()));
        return signed;
    }

    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void requestFission(String url, Map<String, String> headers, HashMap<String, String> params,
                                      JsonRequestHelper.OnRequestListener listener) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        JsonRequestHelper.request(url, headers, "application/x-www-form-urlencoded", form.toString(), listener);
    }
}
