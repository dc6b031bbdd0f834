/*
 * Stand-in for the PriraTo share SDK (not served): builds share links from a path and parameters,
 * takes the install parameters from the link the app was opened with (the query of the launch
 * activity's intent data), reports the share funnel as PriraTo app events and draws QR codes
 * with ZXing.
 */
package com.prirato.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.prirato.base.PriraTo;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PriraToShare {
    public static final int ERR_NOT_INITIALIZED = 1;
    public static final int ERR_BAD_PATH = 2;
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static Context sContext;
    private static HashMap<String, Object> sInstallParams;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        Uri link = context instanceof Activity ? ((Activity) context).getIntent().getData() : null;
        if (link != null && link.isHierarchical() && sInstallParams == null) {
            sInstallParams = new HashMap<>();
            for (String key : link.getQueryParameterNames()) {
                sInstallParams.put(key, link.getQueryParameter(key));
            }
        }
    }

    /** path is the absolute http(s) URL of the share page; params go in its query, sorted by key. */
    public static void genShareUrl(String path, Map<String, Object> params, ShareCallback<String> callback) {
        Uri uri = TextUtils.isEmpty(path) ? null : Uri.parse(path);
        if (sContext == null) {
            sMain.post(() -> callback.onFailed(ERR_NOT_INITIALIZED, "PriraToShare is not initialized"));
        } else if (uri == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) || uri.getHost() == null) {
            sMain.post(() -> callback.onFailed(ERR_BAD_PATH, "share path must be an http(s) URL: " + path));
        } else {
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
                builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            String url = builder.build().toString();
            sMain.post(() -> callback.onSuccess(url));
        }
    }

    /** The parameters of the share link the app was opened with; empty when it was not opened by one. */
    public static void getInstallParams(ShareCallback<HashMap<String, Object>> callback) {
        if (sContext == null) {
            sMain.post(() -> callback.onFailed(ERR_NOT_INITIALIZED, "PriraToShare is not initialized"));
        } else {
            HashMap<String, Object> params = sInstallParams == null ? new HashMap<>() : new HashMap<>(sInstallParams);
            sMain.post(() -> callback.onSuccess(params));
        }
    }

    /** A PNG of the QR code of text, width x height pixels; empty when text is empty. */
    public static byte[] getQRCodeBytes(String text, int width, int height) {
        if (TextUtils.isEmpty(text) || width <= 0 || height <= 0) {
            return new byte[0];
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, Map.of(EncodeHintType.MARGIN, 1));
        } catch (WriterException e) {
            return new byte[0];
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    public static void reportBindEvent() {
        PriraTo.reportAppEvent("share_bind");
    }

    public static void reportOpenShare() {
        PriraTo.reportAppEvent("share_open");
    }

    public static void reportStartShare() {
        PriraTo.reportAppEvent("share_start");
    }

    public static void reportShowShare() {
        PriraTo.reportAppEvent("share_show");
    }

    public static void reportShareSuccess() {
        PriraTo.reportAppEvent("share_success");
    }
}
