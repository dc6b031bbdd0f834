// Stand-in for the TorneRel mediation core (ad service SDK, not served): reads the line item of an ad unit
// from the ad-unit config that ships with the app (assets/tornerel_ad_units.json).
package com.tornerel.ads.core.internal;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornerel.ads.core.api.ad.config.AdConfig;
import com.tornerel.ads.core.api.model.AdUnit;
import com.tornerel.ads.core.api.model.Network;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

class AdUnits {
    private static final String CONFIG = "tornerel_ad_units.json";
    private static JSONObject units;

    /** Null when the config has no such ad unit. */
    static synchronized LineItem find(Context context, String adUnitId) {
        if (units == null) {
            try (InputStream in = context.getAssets().open(CONFIG)) {
                units = JSON.parseObject(in, JSONObject.class);
            } catch (IOException e) {
                throw new IllegalStateException("Can't read " + CONFIG, e);
            }
        }
        JSONObject unit = adUnitId == null ? null : units.getJSONObject(adUnitId);
        if (unit == null) {
            return null;
        }
        AdUnit adUnit = new AdUnit(adUnitId, new AdConfig(unit.getBooleanValue("muted")));
        @SuppressWarnings("unchecked")
        Map<String, String> extras = unit.getObject("server_extras", Map.class);
        return new LineItem(unit.getString("name"), adUnit, Network.valueOf(unit.getString("network")),
                unit.getString("class_name"), extras, unit.getBooleanValue("header_bidding"),
                unit.getLongValue("request_timeout"));
    }
}
