// Stand-in for the PriraTo SDK's WeChat withdraw service (not served): the offers below, paid
// from the signed-in user's coins or cash; requests are kept in memory (none is paid out, so
// each stays pending).
package com.prirato.base;

import android.text.TextUtils;

import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.bean.withdraw.WithdrawMission;
import com.prirato.base.bean.withdraw.WithdrawMissionsBean;
import com.prirato.base.bean.withdraw.WithdrawRecord;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PriraToWithDraw {
    public static final int ERR_NO_USER = 401;
    public static final int ERR_REFUSED = 403;
    public static final int ERR_NOT_FOUND = 404;
    private static final int COINS_PER_CASH = 10000;
    private static final String CHANNEL = "wechat";
    private static final List<WithdrawMission> MISSIONS = List.of(
            new WithdrawMission("coin_0.3", "coin", 0, 0, 0.3, 1, "0.3", "0.3 for 3000 coins", false, "daily", false),
            new WithdrawMission("coin_1", "coin", 0, 0, 1, 1, "1", "1 for 10000 coins", true, "daily", false));
    private static final List<WithdrawMission> CASH_MISSIONS = List.of(
            new WithdrawMission("cash_0.5", "cash", 0, 0, 0.5, 1, "0.5", "0.5 from cash", false, "daily", false));
    private static final List<WithdrawMission> CASH_RANGE_MISSIONS = List.of(
            new WithdrawMission("cash_all", "cash_range", 0.3, 20, 0, 1, "all", "all cash, 0.3 to 20", true, "daily", false));
    private static final List<WithdrawRecord> sRecords = new ArrayList<>();

    public static void startRequestWXWithdraw(String taskId, String description, CommonCallback<WithdrawBean> callback) {
        UserBean user = PriraToUser.current();
        if (user == null) {
            PriraToUser.fail(callback, ERR_NO_USER, "no user signed in");
            return;
        }
        if (user.getWechat() == null) {
            PriraToUser.fail(callback, ERR_REFUSED, "bind wechat before withdrawing");
            return;
        }
        WithdrawMission mission = null;
        for (List<WithdrawMission> list : List.of(MISSIONS, CASH_MISSIONS, CASH_RANGE_MISSIONS)) {
            for (WithdrawMission m : list) {
                if (m.getId().equals(taskId)) {
                    mission = m;
                }
            }
        }
        if (mission == null) {
            PriraToUser.fail(callback, ERR_NOT_FOUND, "withdraw mission " + taskId + " not found");
            return;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int times = 0;
        for (WithdrawRecord r : records(user.getId())) {
            if (r.getMissionId().equals(taskId) && r.getRequestedDay().equals(today)) {
                times++;
            }
        }
        if (times >= mission.getLimit()) {
            PriraToUser.fail(callback, ERR_REFUSED, "withdraw mission " + taskId + " used up today");
            return;
        }
        boolean byCoin = "coin".equals(mission.getCostType());
        double cash = "cash_range".equals(mission.getCostType()) ? user.getCash() : mission.getAmount();
        int coins = byCoin ? (int) Math.round(cash * COINS_PER_CASH) : 0;
        double cashCost = byCoin ? 0 : cash;
        boolean enough = byCoin ? user.getCoins() >= coins : cashCost <= user.getCash()
                && cashCost >= mission.getMinCash() && (mission.getMaxCash() == 0 || cashCost <= mission.getMaxCash());
        if (!enough) {
            PriraToUser.fail(callback, ERR_REFUSED, "not enough " + (byCoin ? "coins" : "cash") + " for " + taskId);
            return;
        }
        user.spend(coins, cashCost);
        sRecords.add(new WithdrawRecord(String.valueOf(sRecords.size() + 1), user.getId(), taskId, cash, coins,
                TextUtils.isEmpty(description) ? mission.getDescription() : description, today, CHANNEL, 0, "", false, "pending"));
        PriraToUser.succeed(callback, new WithdrawBean(-coins, -cashCost, user.getCoins(), user.getCash()));
    }

    public static void startQueryWithdraw(CommonCallback<WithdrawMissionsBean> callback) {
        UserBean user = PriraToUser.current();
        if (user == null) {
            PriraToUser.fail(callback, ERR_NO_USER, "no user signed in");
            return;
        }
        PriraToUser.succeed(callback, new WithdrawMissionsBean(COINS_PER_CASH, CHANNEL, !TextUtils.isEmpty(user.getPhone()),
                MISSIONS, records(user.getId()), CASH_MISSIONS, CASH_RANGE_MISSIONS));
    }

    private static List<WithdrawRecord> records(String userId) {
        List<WithdrawRecord> list = new ArrayList<>();
        for (WithdrawRecord r : sRecords) {
            if (r.getUserId().equals(userId)) {
                list.add(r);
            }
        }
        return list;
    }
}
