/*
 * Static entry points for sect features that use the ROX HTTP path instead of fission requests,
 * with the same listener classes as PriraToSect. The info, contribution and apprentice-list
 * methods hand off to SectApi's non-fission helpers. The other methods build a URL from a
 * /api/v2/tong path with UrlBuilder.buildUrl and start from the CommonHelper.generateBaseParams
 * map. They add call-specific fields, copy every entry into a JSONObject and post its text with
 * the header from HttpUtils.generatePriraToPostHeader through JsonRequestHelper.post. Unlike
 * PriraToSect there is no test-mode URL and no fission-key check; an exception while building or
 * posting is reported as -1 "UNKNOWN ERROR" and logged.
 */
package com.prirato.sect;

import android.util.Log;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.core.CommonHelper;
import com.prirato.base.roxhttp.HttpUtils;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sect.util.UrlBuilder;
import com.prirato.sect.api.ChiefStatusCallback;
import com.prirato.sect.api.ApprenticeInfoListener;
import com.prirato.sect.api.ContributionInfoListener;
import com.prirato.sect.api.ChiefVerifyListener;
import com.prirato.sect.api.SectSettingsListener;
import com.prirato.sect.api.SectRankingListener;
import com.prirato.sect.api.InviteCountListener;
import com.prirato.sect.api.SectApi;
import com.prirato.sect.bean.ApprenticeInfo;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.SectInfo;
import com.prirato.sect.bean.SectRankingInfo;
import com.prirato.sect.bean.SectSettings;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ROXSect {
    /**
     * Log tag shared by every error log in this class.
     */
    private static final String TAG = "ROXSectCore";

    /**
     * Get user sect information
     *
     * @param callback {@link SectInfo}
     */
    public static void getSectInfo(final CommonCallback<SectInfo> callback) {
        // Unlike PriraToSect.getSectInfo, no Context is passed; SectApi.getTongInfo takes only the
        // callback.
        SectApi.getTongInfo(callback);
    }

    /**
     * get Contribution with studentUid
     *
     * @param studentUid if null, return all
     * @param callback {@link Contribution}
     */

    public static void getContribution(String studentUid, final CommonCallback<Contribution> callback) {
        // A null studentUid is passed through unchanged, which is exactly what getAllContribution
        // sends.
        SectApi.getStar(studentUid, callback);
    }

    /**
     * Get all of users made contributions
     * @param callback {@link Contribution}
     */
    public static void getAllContribution(final CommonCallback<Contribution> callback) {
        SectApi.getStar(null, callback);
    }

    /**
     * get students
     *
     * @param callback {@link ApprenticeList}
     */
    public static void getApprenticeList(final int level, final int pageSize, final int curPage, final CommonCallback<ApprenticeList> callback) {
        // Paging values are forwarded as given to SectApi.getStudents.
        SectApi.getStudents(level, pageSize, curPage, callback);
    }

    /**
     * get students
     *
     * @param callback {@link ApprenticeList}
     */
    public static void getApprenticeList(final int level, final CommonCallback<ApprenticeList> callback) {
        // Passes -1 for pageSize and curPage instead of choosing values here.
        SectApi.getStudents(level, -1, -1, callback);
    }

    public static String getVersionName() {
        // Hard-coded, and identical to PriraToSect.getVersionName, so change both together.
        return "1.1.0";
    }

    /**
     * sinceTime and onlyVerified are optional filters. For example, sinceTime 0 with onlyVerified
     * 2 adds neither key, so the request carries only the base params and user_id.
     */
    public static void getInviterCounts(long sinceTime, int onlyVerified, final CommonCallback<Integer> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/get_invite_count");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("user_id", PriraTo.getUserId());

        if (sinceTime > 0) {
            // Stored as a Long, so since_time is sent as a JSON number.
            params.put("since_time", sinceTime);
        }
        // Only the exact value 1 enables the filter; any other value leaves only_verified out.
        if (onlyVerified == 1) {
            params.put("only_verified", 1);
        }

        try {
            JSONObject obj = new JSONObject();
            for (String key: params.keySet()) {
                // putOpt does nothing when the value is null, so a null parameter is left out of
                // the JSON instead of being sent as null.
                obj.putOpt(key, params.get(key));
            }
            // InviteCountListener turns the response into the Integer count for the callback.
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new InviteCountListener(callback));
        } catch (Exception e) {
            // Only exceptions thrown while building the JSON or starting the post reach here; the
            // callback is told before the error is logged.
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e(TAG, "Send ROX post request error");
            e.printStackTrace();
        }

    }

    public static void getInviteRanking(final CommonCallback<List<SectRankingInfo>> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/get_ranking_list");
        // No user_id is added, so the ranking request carries only the base params.
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());

        try {
            JSONObject obj = new JSONObject();
            for (String key: params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new SectRankingListener(callback));
        } catch (Exception e) {
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e(TAG, "Send ROX post request error");
            e.printStackTrace();
        }
    }

    public static void getSettings(final CommonCallback<SectSettings> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/get_settings");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        try {
            JSONObject obj = new JSONObject();
            for (String key: params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            // Uses SectSettingsListener, not the SectSettingsHttpListener used by the fission
            // variant.
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new SectSettingsListener(callback));
        } catch (Exception e) {
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e(TAG, "Send ROX post request error");
            e.printStackTrace();
        }
    }

    public static void getUserSectStatus(final CommonCallback<Integer> callback) {
        // Status comes from the tong info request; ChiefStatusCallback derives the Integer from
        // it, as in PriraToSect.
        SectApi.getTongInfo(new ChiefStatusCallback(callback));
    }

    public static void genContribution(int action, final CommonCallback<Contribution> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/gen_star");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        // Unlike PriraToSect, no test-mode switch applies; the URL always comes from UrlBuilder.
        params.put("user_id", PriraTo.getUserId());
        // Sent as a JSON number, whereas PriraToSect sends action as a decimal string.
        params.put("action", action);
        try {
            JSONObject obj = new JSONObject();
            for (String key: params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new ContributionInfoListener(callback));
        } catch (Exception e) {
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e(TAG, "Send ROX post request error");
            e.printStackTrace();
        }
    }

    public static void bindInviter(String inviterUid, final CommonCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/bind_inviter");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("user_id", PriraTo.getUserId());
        // A null inviterUid is dropped by putOpt below, so the request is sent without an
        // inviter_uid key instead of failing here.
        params.put("inviter_uid", inviterUid);
        try {
            JSONObject obj = new JSONObject();
            for (String key: params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new ChiefVerifyListener(callback));
        } catch (Exception e) {
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e(TAG, "Send ROX post request error");
            e.printStackTrace();
        }
    }

    public static void getApprenticeInfo(String uid, final CommonCallback<ApprenticeInfo> callback) {
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/api/v2/tong/get_student_detail");
        HashMap<String, Object> params = CommonHelper.generateBaseParams(PriraTo.getContext());
        params.put("user_id", PriraTo.getUserId());
        // A null uid is likewise dropped from the JSON, leaving only the base params and user_id.
        params.put("student_uid", uid);
        try {
            JSONObject obj = new JSONObject();
            for (String key: params.keySet()) {
                obj.putOpt(key, params.get(key));
            }
            // ApprenticeInfoListener is the same converter the fission path uses for this call.
            JsonRequestHelper.post(url, HttpUtils.generatePriraToPostHeader(), obj.toString(), new ApprenticeInfoListener(callback));
        } catch (Exception e) {
            callback.onFailed(-1, "UNKNOWN ERROR");
            Log.e(TAG, "Send ROX post request error");
            e.printStackTrace();
        }
    }
}
