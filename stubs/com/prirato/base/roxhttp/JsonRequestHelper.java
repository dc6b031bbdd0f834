// Stand-in for the PriraTo SDK (not served): its JSON POST helper, over the real HTTP of
// com.prirato.base.http.JsonRequestHelper, whose listener type it shares.
package com.prirato.base.roxhttp;

import java.util.Map;

public class JsonRequestHelper {

    public interface OnRequestListener extends com.prirato.base.http.JsonRequestHelper.OnRequestListener {
    }

    public static void post(String url, Map<String, String> headers, String jsonBody, OnRequestListener listener) {
        com.prirato.base.http.JsonRequestHelper.request(url, headers, "application/json", jsonBody, listener);
    }
}
