// Stand-in for the PriraTo SDK (not served): the headers of its JSON requests.
package com.prirato.base.roxhttp;

import com.prirato.base.PriraTo;

import java.util.HashMap;

public class HttpUtils {

    public static HashMap<String, String> generatePriraToPostHeader() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("app_id", PriraTo.getAppId());
        headers.put("device_id", PriraTo.getDeviceId(PriraTo.getContext()));
        return headers;
    }
}
