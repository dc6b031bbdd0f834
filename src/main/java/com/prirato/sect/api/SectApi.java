/*
 * Sends the sect requests. Each method assembles its parameters, picks the listener that parses
 * that endpoint's reply, and wraps the caller's callback in it, so results arrive through that
 * listener rather than as return values. The v2 methods turn a base parameter map into a JSON body
 * and report exceptions raised while sending. The Fission methods first require both a URL and the
 * fission key. v2 URLs come from getApiDomain through UrlBuilder, and Fission URLs come from
 * fissionUrl.
 */
package com.prirato.sect.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.http.FissionUtil;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.RedPacketRecords;
import com.prirato.sect.bean.SectInfo;
import com.prirato.sect.util.UrlBuilder;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Two request families. The v2 calls post JSON to the configured api_domain with PriraTo headers.
 * The Fission calls sign string parameters and go to the fission host, or to a fixed test host in
 * test mode.
 */
public class SectApi {
    /**
     * Fetches the current user's sect info. The base params plus user_id are copied into a JSON
     * object and posted, and SectInfoListener turns the reply into a SectInfo.
     */
    public static void getTongInfo(CommonCallback<SectInfo> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/get_tong_info");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("user_id", PriraTo.getUserId());
        try {
            JSONObject jsonBody = new JSONObject();
            // putOpt skips null values, so a null user id or base value is left out of the body
            // rather than sent as null.
            for (String key : params.keySet()) {
                jsonBody.putOpt(key, params.get(key));
            }

            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), jsonBody.toString(), new SectInfoListener(callback));
        } catch (Exception e) {
            // Any exception thrown while building the body or starting the post is reported as
            // code -1 "UNKNOWN ERROR".
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e("ROXSectCore", "Send ROX post request error");
            e.printStackTrace();
        }
    }

    /**
     * Fission form of getTongInfo. Only user_id is signed and sent, and the reply is parsed by the
     * same SectInfoListener.
     */
    public static void getFissionTongInfo(Context context, CommonCallback<SectInfo> callback) {
        String realUrl;
        // Test mode always uses the fixed test host, whatever fission host is configured.
        if (PriraTo.getTestMode()) {
            realUrl = "http://api-test.example/tong/api/v1/get_tong_info";
        } else {
            realUrl = fissionUrl("/tong/api/v1/get_tong_info");
        }
        String secretKey = PriraTo.getFissionKey();

        // The URL and the fission key must both be non-empty; the key is only checked here and is
        // not passed on. An unset host makes fissionUrl return "", so the request is refused with
        // "err fission config".
        if (!TextUtils.isEmpty(realUrl) && !TextUtils.isEmpty(secretKey)) {
            HashMap<String, String> hashMap = new HashMap();
            hashMap.put("user_id", PriraTo.getUserId());
            HashMap<String, String> params = FissionUtil.buildParametersWithSigned(context, hashMap);
            FissionUtil.requestFission(realUrl, null, params, new SectInfoListener(callback));
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * Requests one page of students at the given level. level is always sent, page_size only when
     * pageSize >= 0, and cur_page only when curPage > 0. For example, pageSize 0 with curPage 0
     * sends page_size "0" and no cur_page. All values are sent as strings.
     */
    public static void getFissionStudents(Context context, int level, int pageSize, int curPage, CommonCallback<ApprenticeList> callback) {
        String realUrl;
        if (PriraTo.getTestMode()) {
            realUrl = "http://api-test.example/tong/api/v1/get_students";
        } else {
            realUrl = fissionUrl("/tong/api/v1/get_students");
        }
        String secretKey = PriraTo.getFissionKey();

        if (!TextUtils.isEmpty(realUrl) && !TextUtils.isEmpty(secretKey)) {
            HashMap<String, String> hashMap = new HashMap();
            hashMap.put("user_id", PriraTo.getUserId());
            hashMap.put("level", level + "");
            if (pageSize >= 0) {
                hashMap.put("page_size", pageSize + "");
            }
            if (curPage > 0) {
                hashMap.put("cur_page", curPage + "");
            }
            HashMap<String, String> params = FissionUtil.buildParametersWithSigned(context, hashMap);
            FissionUtil.requestFission(realUrl, null, params, new ApprenticeListListener(callback));
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * Requests contribution data with the current user as master_uid. student_uid is added only
     * when it is non-empty, so a null or empty uid sends master_uid alone.
     */
    public static void getFissionStar(Context context, String studentUid, CommonCallback<Contribution> callback) {
        String realUrl;
        if (PriraTo.getTestMode()) {
            realUrl = "http://api-test.example/tong/api/v1/get_star";
        } else {
            realUrl = fissionUrl("/tong/api/v1/get_star");
        }
        String secretKey = PriraTo.getFissionKey();

        if (!TextUtils.isEmpty(realUrl) && !TextUtils.isEmpty(secretKey)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("master_uid", PriraTo.getUserId());
            if (!TextUtils.isEmpty(studentUid)) {
                hashMap.put("student_uid", studentUid);
            }
            HashMap<String, String> params = FissionUtil.buildParametersWithSigned(context, hashMap);
            FissionUtil.requestFission(realUrl, null, params, new StarContributionListener(callback));
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * Pages red-packet records using the same page_size and cur_page rules as getFissionStudents.
     * The reply is parsed by RedPacketRecordsListener.
     */
    public static void getFissionRedPacketRecords(Context context, int pageSize, int curPage, CommonCallback<RedPacketRecords> callback) {
        String realUrl;
        if (PriraTo.getTestMode()) {
            realUrl = "http://api-test.example/tong/api/v1/get_red_packet_record";
        } else {
            realUrl = fissionUrl("/tong/api/v1/get_red_packet_record");
        }
        String secretKey = PriraTo.getFissionKey();

        if (!TextUtils.isEmpty(realUrl) && !TextUtils.isEmpty(secretKey)) {
            HashMap<String, String> hashMap = new HashMap();
            hashMap.put("user_id", PriraTo.getUserId());
            if (pageSize >= 0) {
                hashMap.put("page_size", pageSize + "");
            }
            if (curPage > 0) {
                hashMap.put("cur_page", curPage + "");
            }
            HashMap<String, String> params = FissionUtil.buildParametersWithSigned(context, hashMap);
            FissionUtil.requestFission(realUrl, null, params, new RedPacketRecordsListener(callback));
        } else {
            callback.onFailed(-1, "err fission config");
        }
    }

    /**
     * v2 form of getFissionStudents: the same string-valued fields plus the base params are posted
     * as JSON. level 3 is sent as "3", not as a number.
     */
    public static void getStudents(int level, int pageSize, int curPage,  CommonCallback<ApprenticeList> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/get_students");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("user_id", PriraTo.getUserId());
        params.put("level", level + "");
        if (pageSize >= 0) {
            params.put("page_size", pageSize + "");
        }
        if (curPage > 0) {
            params.put("cur_page", curPage + "");
        }
        try {
            JSONObject jsonBody = new JSONObject();
            for (String key : params.keySet()) {
                jsonBody.putOpt(key, params.get(key));
            }

            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), jsonBody.toString(), new ApprenticeListListener(callback));
        } catch (Exception e) {
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e("ROXSectCore", "Send ROX post request error");
            e.printStackTrace();
        }
    }

    /**
     * v2 form of getFissionStar, posted as JSON and parsed by StarContributionListener.
     */
    public static void getStar(String studentUid, CommonCallback<Contribution> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/get_star");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("master_uid", PriraTo.getUserId());
        if (!TextUtils.isEmpty(studentUid)) {
            params.put("student_uid", studentUid);
        }

        try {
            JSONObject jsonBody = new JSONObject();
            for (String key : params.keySet()) {
                jsonBody.putOpt(key, params.get(key));
            }

            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), jsonBody.toString(), new StarContributionListener(callback));
        } catch (Exception e) {
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e("ROXSectCore", "Send ROX post request error");
            e.printStackTrace();
        }
    }

    /**
     * Reads the "api_domain" custom domain, which UrlBuilder.buildUrl puts in front of every v2
     * path.
     */
    public static String getApiDomain() {
        return CommonHelper.getCustomDomain(PriraTo.getContext(), "api_domain");
    }

    /**
     * The fission host followed by path, or "" when no host is configured, so that the Fission
     * config checks fail.
     */
    public static String fissionUrl(String path) {
        String host = PriraTo.getFissionHostUrl();
        return TextUtils.isEmpty(host) ? "" : host + path;
    }

    /**
     * Only resolves the settings URL and sends nothing. Outside test mode the result is "" when no
     * fission host is set, so callers can test for empty.
     */
    public static String getSettingsUrl() {
        String realUrl;
        if (PriraTo.getTestMode()) {
            realUrl = "http://api-test.example/tong/api/v1/get_settings";
        } else {
            realUrl = fissionUrl("/tong/api/v1/get_settings");
        }
        return realUrl;
    }
}
