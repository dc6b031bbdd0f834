/*
 * Plain data holder made only of public fields, with no methods or checks. Each caller fills just
 * the fields it needs, and the rest keep Java defaults: null for objects, zero for numbers, false
 * for booleans.
 */
package com.alranix.service.SDK;

import java.util.List;
import java.util.Map;

public class JsonCallData {
    public int actionIndex;
    public String phoneNumber;
    /**
     * Two booleans on one line; both default to false when they are not set.
     */
    public boolean isSwitch,showDebug;
    /**
     * Null unless a caller assigns a map, so readers must check it before use.
     */
    public Map<String, String> paramJson;
    public long broadcastTime, notificationId, builderId;
    public String callBackName;
    public String key ;
    public String missionId;
    public String wxId, source;
    public String result;
    public List<String> userList;
    public int timeS;
    public String domain;
    public String eventName;
    /**
     * Typed as Object so that any value can be carried; readers must cast it to the type they
     * expect.
     */
    public Object eventValue;
    public boolean toSdk;
    public int pageSize;
    public int currentPage;
    public String appKey;
    public String realName;
    public String cardId;
    public String target;
    public String sourceId;
    public String desc;
    public String title;
    public String apprenticeId;
    public String uid;
    public String pageName;
    public String taskId;
    public String deviceId;
    public int width;
    public int height;
    public String content;
    public int level;
    public double value;
    public String sceneId;
    public double wPer, hPer;
    public int year, month;
    public String studentUid;
    public String tId;

    public int piggyBankId;
    public String type;
    public String exchangeId;

    public String fissionActivityName;
    public String inviterUid;
    public int strategyId;
    public String wxCode,shareUrl;
    public int initialCoin;
    public double amount;
    public String appSecret,appId,channel,adUnitID,paramSting,resourceType;
}
