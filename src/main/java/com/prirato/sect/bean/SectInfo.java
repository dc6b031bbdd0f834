/*
 * Parses the whole sect response by delegating to ChiefInfo and ApprenticeList, and returns null
 * as soon as any nested part fails. chief_info is optional and leaves getChiefInfo null when
 * absent. apprentice_map is required and maps each of its keys to one parsed page.
 */
package com.prirato.sect.bean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The user's sect: its chief info (absent when it has none) and its apprentices by level.
 */
public class SectInfo {
    private ChiefInfo chiefInfo;
    private final HashMap<String, ApprenticeList> apprenticeMap = new HashMap<>();

    public static SectInfo fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            SectInfo info = new SectInfo();
            JSONObject chief = obj.optJSONObject("chief_info");
            if (chief != null) {
                info.chiefInfo = ChiefInfo.fromJson(chief.toString());
                // A chief_info that is present but cannot be parsed rejects the whole sect instead
                // of being dropped.
                if (info.chiefInfo == null) {
                    return null;
                }
            }
            JSONObject levels = obj.getJSONObject("apprentice_map");
            Iterator<String> keys = levels.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getJSONObject throws if a value is not an object, and the catch below turns that
                // into null as well.
                ApprenticeList list = ApprenticeList.fromJson(levels.getJSONObject(key).toString());
                if (list == null) {
                    return null;
                }
                info.apprenticeMap.put(key, list);
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public ChiefInfo getChiefInfo() {
        return chiefInfo;
    }

    public HashMap<String, ApprenticeList> getApprenticeMap() {
        return apprenticeMap;
    }
}
