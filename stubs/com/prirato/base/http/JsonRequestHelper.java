// Stand-in for the PriraTo SDK (not served): its HTTP helper. Real HTTP on a background thread,
// answered on the main thread.
package com.prirato.base.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class JsonRequestHelper {
    public interface OnRequestListener {
        void onSuccess(String body);

        void onFail(int error);
    }

    /** Posts the body; the listener gets the answer body, the HTTP status of an error, or -1 for an I/O error. */
    public static void request(final String url, final Map<String, String> headers, final String contentType,
                               final String body, final OnRequestListener listener) {
        new Thread(() -> {
            int code;
            String answer = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                if (headers != null) {
                    for (Map.Entry<String, String> e : headers.entrySet()) {
                        if (e.getValue() != null) {
                            conn.setRequestProperty(e.getKey(), e.getValue());
                        }
                    }
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                code = conn.getResponseCode();
                if (code >= 200 && code < 300) {
                    answer = read(conn.getInputStream());
                }
                conn.disconnect();
            } catch (IOException e) {
                code = -1;
            }
            final int status = code;
            final String result = answer;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail(status);
                }
            });
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
