/*
 * Static entry points for sect features: settings, invite awards, contributions, apprentices and
 * red packet records, all sent as fission requests. Some methods hand off straight to SectApi
 * helpers with the PriraTo context. The rest build the URL themselves, using a fixed test URL when
 * PriraTo test mode is on and SectApi.fissionUrl otherwise. They then check the URL and fission
 * key, put user_id and any call-specific fields in a string map, sign it with
 * FissionUtil.buildParametersWithSigned and pass it to FissionUtil.requestFission with a listener
 * that converts the response for the caller's CommonCallback. The class has no fields, so every
 * call is independent and results arrive only through the callback.
 */
package com.prirato.sect;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.http.FissionUtil;
import com.prirato.sect.api.SectApi;
import com.prirato.sect.api.ContributionRecordsListener;
import com.prirato.sect.api.TransformInfoListener;
import com.prirato.sect.api.SectSettingsHttpListener;
import com.prirato.sect.api.ChiefStatusCallback;
import com.prirato.sect.api.ApprenticeInfoListener;
import com.prirato.sect.api.ContributionInfoListener;
import com.prirato.sect.api.InviteAwardCallback;
import com.prirato.sect.api.InviteAwardListCallback;
import com.prirato.sect.api.ChiefVerifyListener;
import com.prirato.sect.bean.ApprenticeInfo;
import com.prirato.sect.bean.ApprenticeList;
import com.prirato.sect.bean.AwardInfo;
import com.prirato.sect.bean.Contribution;
import com.prirato.sect.bean.ContributionRecord;
import com.prirato.sect.bean.RedPacketRecords;
import com.prirato.sect.bean.SectInfo;
import com.prirato.sect.bean.SectSettings;
import com.prirato.sect.bean.TransformInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriraToSect {

    /**
     * Returns a fixed string; ROXSect.getVersionName returns the same value.
     */
    public static String getVersionName() {
        return "1.1.0";
    }

    /**
     * Get sect releated settings such as invite rules
     *
     * @param callback {@link SectSettings}
     */
    public static void getSettings(final CommonCallback<SectSettings> callback) {
        // The context is used only to sign the parameters below.
        Context context = PriraTo.getContext();
        String url = SectApi.getSettingsUrl();
        String fissionKey = PriraTo.getFissionKey();
        // A config failure is reported synchronously on the caller's thread with code -1 and no
        // request is sent, so callback must be non-null even when nothing is requested.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        // No user_id or other field is put here, so the request carries only what
        // buildParametersWithSigned adds to the empty map.
        HashMap<String, String> fissionParams = new HashMap<>();
        // SectSettingsHttpListener turns the response into SectSettings for the callback.
        FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, fissionParams),
                new SectSettingsHttpListener(callback));
    }

    /**
     * @param callback {@link TransformInfo}
     */
    public static void transform(final CommonCallback<TransformInfo> callback) {
        // Same request pattern as getSettings, except the URL depends on test mode and the user id
        // is sent.
        Context context = PriraTo.getContext();
        String url;
        // Test mode always uses the fixed test host. Otherwise the path is appended to
        // the fission host by SectApi.fissionUrl, which leaves the url empty when no host is set,
        // so the check below fails.
        if (PriraTo.getTestMode()) {
            url = "http://api_test.sect.example/tong/api/v1/transform";
        } else {
            url = SectApi.fissionUrl("/tong/api/v1/transform");
        }
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> fissionParams = new HashMap<>();
        // user_id is the only call-specific field for transform.
        fissionParams.put("user_id", PriraTo.getUserId());
        FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, fissionParams),
                new TransformInfoListener(callback));
    }

    /**
     * Get user sect information
     *
     * @param callback {@link SectInfo}
     */
    public static void getSectInfo(final CommonCallback<SectInfo> callback) {
        // No URL or key check is done here; that work and any failure report are left to
        // SectApi.getFissionTongInfo.
        SectApi.getFissionTongInfo(PriraTo.getContext(), callback);
    }

    /**
     * get Contribution with studentUid
     *
     * @param studentUid if null, return all
     * @param callback {@link Contribution}
     */

    public static void getContribution(String studentUid, final CommonCallback<Contribution> callback) {
        // studentUid is forwarded unchanged, null included, which is how getAllContribution asks
        // for every contribution.
        SectApi.getFissionStar(PriraTo.getContext(), studentUid, callback);
    }

    /**
     * Get all of users made contributions
     * @param callback {@link Contribution}
     */
    public static void getAllContribution(final CommonCallback<Contribution> callback) {
        // Same call as getContribution with a null studentUid.
        SectApi.getFissionStar(PriraTo.getContext(), null, callback);
    }

    /**
     * get students
     *
     * @param callback {@link ApprenticeList}
     */
    public static void getApprenticeList(final int level, final int pageSize, final int curPage, final CommonCallback<ApprenticeList> callback) {
        // Paging values are forwarded as given, with no range check in this class.
        SectApi.getFissionStudents(PriraTo.getContext(), level, pageSize, curPage, callback);
    }

    /**
     * get students
     *
     * @param callback {@link ApprenticeList}
     */
    public static void getApprenticeList(final int level, final CommonCallback<ApprenticeList> callback) {
        // Passes -1 for pageSize and curPage, like the ROXSect overload.
        SectApi.getFissionStudents(PriraTo.getContext(), level, -1, -1, callback);
    }

    public static void getInviteAwardList(final CommonCallback<List<SectSettings.InviteAward>> callback) {
        Context context = PriraTo.getContext();
        // the invite award list is read from the settings endpoint
        String url = SectApi.getSettingsUrl();
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> fissionParams = new HashMap<>();
        // This request is the same as getSettings' (same URL, same empty map); only
        // InviteAwardListCallback differs, handing the callback a List of SectSettings.InviteAward
        // instead of the whole SectSettings.
        FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, fissionParams),
                new InviteAwardListCallback(callback));
    }

    public static void getInviteAward(int awardId ,final CommonCallback<AwardInfo> callback) {
        String url;
        Context context = PriraTo.getContext();
        // Same test-mode switch as transform: a fixed test URL, otherwise the path appended by
        // SectApi.fissionUrl.
        if (PriraTo.getTestMode()) {
            url = "http://api_test.sect.example/tong/api/v1/get_invite_award";
        } else {
            url = SectApi.fissionUrl("/tong/api/v1/get_invite_award");
        }
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> fissionParams = new HashMap<>();
        fissionParams.put("user_id", PriraTo.getUserId());
        // awardId is sent under the key "count" as a decimal string, so awardId 3 is sent as "3".
        fissionParams.put("count", awardId + "");
        FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, fissionParams),
                new InviteAwardCallback(callback));
    }

    /**
     * Asks for one month of per-day contribution records; ContributionRecordsListener delivers
     * them as a Map keyed by String.
     */
    public static void getContributionRecordByDay(int year, int month, final CommonCallback<Map<String, ContributionRecord>> callback) {
        String url;
        Context context = PriraTo.getContext();
        if (PriraTo.getTestMode()) {
            url = "http://api_test.sect.example/tong/api/v1/get_star_day_record";
        } else {
            url = SectApi.fissionUrl("/tong/api/v1/get_star_day_record");
        }
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> fissionParams = new HashMap<>();
        fissionParams.put("user_id", PriraTo.getUserId());
        // Year and month are sent as plain decimal strings with no range check, so month 7 is sent
        // as "7", not "07".
        fissionParams.put("year", year + "");
        fissionParams.put("month", month + "");
        FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, fissionParams),
                new ContributionRecordsListener(callback));
    }

    public static void getUserSectStatus(final CommonCallback<Integer> callback) {
        // Reuses the fission sect info request; ChiefStatusCallback derives the Integer
        // status from it.
        SectApi.getFissionTongInfo(PriraTo.getContext(), new ChiefStatusCallback(callback));
    }

    /**
     * Sends one contribution-generating action for the current user and returns the resulting
     * Contribution through ContributionInfoListener.
     */
    public static void genContribution(int action, final CommonCallback<Contribution> callback) {
        String url;
        Context context = PriraTo.getContext();
        if (PriraTo.getTestMode()) {
            url = "http://api_test.sect.example/tong/api/v1/gen_star";
        } else {
            url = SectApi.fissionUrl("/tong/api/v1/gen_star");
        }
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> fissionParams = new HashMap<>();
        fissionParams.put("user_id", PriraTo.getUserId());
        // action is not checked against any allowed set; any int is sent as its decimal string.
        fissionParams.put("action", action + "");
        FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, fissionParams),
                new ContributionInfoListener(callback));
    }

    /**
     * invite user uid
     */
    public static void bindInviter(String inviterUid, final CommonCallback<Boolean> callback) {
        String url;
        Context context = PriraTo.getContext();
        if (PriraTo.getTestMode()) {
            url = "http://api_test.sect.example/tong/api/v1/bind_inviter";
        } else {
            url = SectApi.fissionUrl("/tong/api/v1/bind_inviter");
        }
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> fissionParams = new HashMap<>();
        fissionParams.put("user_id", PriraTo.getUserId());
        // inviterUid is not checked for null or empty before it goes into the map that is signed
        // and sent.
        fissionParams.put("inviter_uid", inviterUid);
        FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, fissionParams),
                new ChiefVerifyListener(callback));
    }

    /**
     * get student info
     * @param uid
     */
    public static void getApprenticeInfo(String uid, final CommonCallback<ApprenticeInfo> callback) {
        String url;
        Context context = PriraTo.getContext();
        if (PriraTo.getTestMode()) {
            url = "http://api_test.sect.example/tong/api/v1/get_student_detail";
        } else {
            url = SectApi.fissionUrl("/tong/api/v1/get_student_detail");
        }
        String fissionKey = PriraTo.getFissionKey();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fissionKey)) {
            callback.onFailed(-1, "err fission config");
            return;
        }
        HashMap<String, String> fissionParams = new HashMap<>();
        fissionParams.put("user_id", PriraTo.getUserId());
        // uid is put as given, with no null or empty check, like inviterUid in bindInviter.
        fissionParams.put("student_uid", uid);
        // ApprenticeInfoListener builds the ApprenticeInfo passed to the callback.
        FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, fissionParams),
                new ApprenticeInfoListener(callback));
    }

    /**
     * get fission red packet records
     */
    public static void getRedPacketRecord(final CommonCallback<RedPacketRecords> callback) {
        // Passes -1 for pageSize and curPage instead of choosing values here.
        SectApi.getFissionRedPacketRecords(PriraTo.getContext(), -1, -1, callback);
    }

    /**
     * get fission red packet records
     */
    public static void getRedPacketRecord(int pageSize, int curPage, final CommonCallback<RedPacketRecords> callback) {
        // pageSize and curPage are forwarded unchecked; zero or negative values reach SectApi as
        // they are.
        SectApi.getFissionRedPacketRecords(PriraTo.getContext(), pageSize, curPage, callback);
    }

}
