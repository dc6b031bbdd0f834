// Stand-in for the PriraTo "normal" strategy SDK (not served): the game's economy of one strategy
// id, kept in memory per signed-in user, from the plain config below (strategy 1 only). Missions
// pay assets, exchanges turn one asset into another, withdraw tasks spend assets.
package com.prirato.strategy.normal;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.PriraToUser;
import com.prirato.strategy.base.bean.StrategyAsset;
import com.prirato.strategy.base.bean.StrategyExchangeTask;
import com.prirato.strategy.base.bean.StrategyMissionTask;
import com.prirato.strategy.base.bean.StrategyWithdrawRecord;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalMissionsProgress;
import com.prirato.strategy.normal.bean.NormalMissionsProgress.MissionProgress;
import com.prirato.strategy.normal.bean.NormalStrategyConfig;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;
import com.prirato.strategy.normal.bean.NormalTransformResult;
import com.prirato.strategy.normal.bean.NormalTransformResult.TransformAssetInfo;
import com.prirato.toolbox.PriraToToolbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ROXNormalStrategy {
    public static final int ERR_BAD_REQUEST = 400;
    public static final int ERR_NO_USER = 401;
    public static final int ERR_REFUSED = 403;
    public static final int ERR_NOT_FOUND = 404;

    private static final int CONFIGURED_ID = 1;
    private static final String PAY_REMARK = "strategy withdraw";
    private static final List<StrategyAsset> ASSETS = List.of(
            new StrategyAsset("coin", 10000), new StrategyAsset("cash", 1));
    private static final List<StrategyMissionTask> MISSIONS = List.of(
            new StrategyMissionTask("sign_in", "Daily sign-in", "coin", 1, 100, "fixed", null),
            new StrategyMissionTask("video", "Watch a video", "coin", 10, 5000, "fixed", null),
            new StrategyMissionTask("lucky_box", "Lucky box", "coin", 5, 100, StrategyMissionTask.PRIZE_CUSTOM_RULES,
                    Map.of("", 100.0, "silver", 300.0, "gold", 1000.0)));
    private static final List<StrategyExchangeTask> EXCHANGES = List.of(
            new StrategyExchangeTask("coin_to_cash", "coin", 10000, "cash", 1));
    private static final List<NormalStrategyWithdrawTask> WITHDRAW_TASKS = List.of(
            new NormalStrategyWithdrawTask("extreme_0.3", 0.3, List.of(new NormalAssetStock("cash", 0.3)), "daily", true),
            new NormalStrategyWithdrawTask("cash_1", 1, List.of(new NormalAssetStock("cash", 1)), "once", false));

    private static final Map<Integer, ROXNormalStrategy> sInstances = new HashMap<>();
    private final int id;
    private final Map<String, Account> accounts = new HashMap<>();

    private ROXNormalStrategy(int id) {
        this.id = id;
    }

    public static synchronized ROXNormalStrategy getInstance(int id) {
        ROXNormalStrategy instance = sInstances.get(id);
        if (instance == null) {
            instance = new ROXNormalStrategy(id);
            sInstances.put(id, instance);
        }
        return instance;
    }

    public void getStrategyConfig(CommonCallback<NormalStrategyConfig> callback) {
        if (id != CONFIGURED_ID) {
            PriraToUser.fail(callback, ERR_NOT_FOUND, "strategy " + id + " not found");
            return;
        }
        PriraToUser.succeed(callback, new NormalStrategyConfig(id, "normal strategy " + id, 1704067200000L,
                4102444800000L, PriraTo.getAppId(), PAY_REMARK,
                new NormalStrategyConfig.MissionTaskInfo(MISSIONS, ASSETS, EXCHANGES), WITHDRAW_TASKS));
    }

    public void queryProgress(List<String> missionIds, CommonCallback<NormalMissionsProgress> callback) {
        Account account = account(callback);
        if (account == null) {
            return;
        }
        List<MissionProgress> list = new ArrayList<>();
        for (String missionId : missionIds) {
            MissionProgress progress = account.progress.get(missionId);
            if (progress == null) {
                PriraToUser.fail(callback, ERR_NOT_FOUND, "mission " + missionId + " not found");
                return;
            }
            list.add(progress);
        }
        PriraToUser.succeed(callback, new NormalMissionsProgress(list));
    }

    public void queryAllProgress(CommonCallback<NormalMissionsProgress> callback) {
        Account account = account(callback);
        if (account != null) {
            PriraToUser.succeed(callback, new NormalMissionsProgress(new ArrayList<>(account.progress.values())));
        }
    }

    /** Pays amount, at most the mission's prize amount. */
    public void doMission(String missionId, double amount, CommonCallback<NormalMissionResult> callback) {
        StrategyMissionTask mission = mission(missionId, false, callback);
        if (mission == null) {
            return;
        }
        if (amount <= 0 || amount > mission.getPrizeAmount()) {
            PriraToUser.fail(callback, ERR_BAD_REQUEST, "amount must be above 0 and at most " + mission.getPrizeAmount());
            return;
        }
        award(mission, amount, callback);
    }

    public void doMission(String missionId, CommonCallback<NormalMissionResult> callback) {
        StrategyMissionTask mission = mission(missionId, false, callback);
        if (mission != null) {
            award(mission, mission.getPrizeAmount(), callback);
        }
    }

    public void doCustomRulesMission(String missionId, CommonCallback<NormalMissionResult> callback) {
        doCustomRulesMission(missionId, "", callback);
    }

    public void doCustomRulesMission(String missionId, String tId, CommonCallback<NormalMissionResult> callback) {
        StrategyMissionTask mission = mission(missionId, true, callback);
        if (mission == null) {
            return;
        }
        Double prize = tId == null ? null : mission.rulePrize(tId);
        if (prize == null) {
            PriraToUser.fail(callback, ERR_NOT_FOUND, "rule " + tId + " not found in mission " + missionId);
            return;
        }
        award(mission, prize, callback);
    }

    public void queryAssetInfo(CommonCallback<NormalAssetsInfo> callback) {
        Account account = account(callback);
        if (account != null) {
            PriraToUser.succeed(callback, new NormalAssetsInfo(PriraTo.getUserId(), id, account.stocks(),
                    new ArrayList<>(account.records)));
        }
    }

    public void extremeWithdraw(String taskId, CommonCallback<Boolean> callback) {
        if (withdraw(taskId, true, callback) != null) {
            PriraToUser.succeed(callback, true);
        }
    }

    public void extremeWithdrawNew(String taskId, CommonCallback<List<NormalAssetStock>> callback) {
        List<NormalAssetStock> assets = withdraw(taskId, true, callback);
        if (assets != null) {
            PriraToUser.succeed(callback, assets);
        }
    }

    public void withdraw(String taskId, String realName, String cardId, String phoneNumber, CommonCallback<Boolean> callback) {
        if (identified(realName, cardId, phoneNumber, callback) && withdraw(taskId, false, callback) != null) {
            PriraToUser.succeed(callback, true);
        }
    }

    public void withdrawNew(String taskId, String realName, String cardId, String phoneNumber,
                            CommonCallback<List<NormalAssetStock>> callback) {
        List<NormalAssetStock> assets = identified(realName, cardId, phoneNumber, callback) ? withdraw(taskId, false, callback) : null;
        if (assets != null) {
            PriraToUser.succeed(callback, assets);
        }
    }

    public void transform(String exchangeId, double amounts, CommonCallback<NormalTransformResult> callback) {
        exchange(exchangeId, amounts, callback);
    }

    /** Transforms all the origin asset held. */
    public void transform(String exchangeId, CommonCallback<NormalTransformResult> callback) {
        exchange(exchangeId, null, callback);
    }

    private void exchange(String exchangeId, Double amounts, CommonCallback<NormalTransformResult> callback) {
        Account account = account(callback);
        if (account == null) {
            return;
        }
        StrategyExchangeTask task = null;
        for (StrategyExchangeTask t : EXCHANGES) {
            if (t.getExchangeId().equals(exchangeId)) {
                task = t;
            }
        }
        if (task == null) {
            PriraToUser.fail(callback, ERR_NOT_FOUND, "exchange " + exchangeId + " not found");
            return;
        }
        String origin = task.getOriginAssetName();
        double held = account.assets.get(origin);
        double spent = amounts == null ? held : amounts;
        if (spent <= 0 || spent > held) {
            PriraToUser.fail(callback, ERR_REFUSED, "cannot transform " + spent + " " + origin + ", holding " + held);
            return;
        }
        String dest = task.getExchangeAssetName();
        double gained = round(spent / task.getOriginAssetAmount() * task.getExchangeAssetAmount());
        PriraToUser.succeed(callback, new NormalTransformResult(
                new TransformAssetInfo(origin, -spent, account.add(origin, -spent)),
                new TransformAssetInfo(dest, gained, account.add(dest, gained)), account.stocks()));
    }

    private boolean identified(String realName, String cardId, String phoneNumber, CommonCallback<?> callback) {
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardId) || TextUtils.isEmpty(phoneNumber)) {
            PriraToUser.fail(callback, ERR_BAD_REQUEST, "real name, card id and phone number are needed");
            return false;
        }
        return true;
    }

    /** Spends the task's costs and records it; the assets after it, or null when it failed the callback. */
    private List<NormalAssetStock> withdraw(String taskId, boolean extreme, CommonCallback<?> callback) {
        Account account = account(callback);
        if (account == null) {
            return null;
        }
        NormalStrategyWithdrawTask task = null;
        for (NormalStrategyWithdrawTask t : WITHDRAW_TASKS) {
            if (t.getId().equals(taskId) && t.isExtreme() == extreme) {
                task = t;
            }
        }
        if (task == null) {
            PriraToUser.fail(callback, ERR_NOT_FOUND, (extreme ? "extreme " : "") + "withdraw task " + taskId + " not found");
            return null;
        }
        String today = MissionProgress.day(System.currentTimeMillis());
        for (StrategyWithdrawRecord r : account.records) {
            if (r.getWithdrawTaskId().equals(taskId) && ("once".equals(task.getFrequencyType()) || r.getRequestDay().equals(today))) {
                PriraToUser.fail(callback, ERR_REFUSED, "withdraw task " + taskId + " already used");
                return null;
            }
        }
        for (NormalAssetStock cost : task.getCostAssets()) {
            if (account.assets.get(cost.getAssetName()) < cost.getAssetAmount()) {
                PriraToUser.fail(callback, ERR_REFUSED, "not enough " + cost.getAssetName() + " for withdraw task " + taskId);
                return null;
            }
        }
        for (NormalAssetStock cost : task.getCostAssets()) {
            account.add(cost.getAssetName(), -cost.getAssetAmount());
        }
        account.records.add(new StrategyWithdrawRecord(id + "-" + PriraTo.getUserId() + "-" + (account.records.size() + 1),
                taskId, PriraTo.getUserId(), PAY_REMARK, task.getRewardAmount(), today, "wechat", 0));
        return account.stocks();
    }

    private StrategyMissionTask mission(String missionId, boolean customRules, CommonCallback<?> callback) {
        if (account(callback) == null) {
            return null;
        }
        for (StrategyMissionTask m : MISSIONS) {
            if (m.getId().equals(missionId)) {
                if (customRules == StrategyMissionTask.PRIZE_CUSTOM_RULES.equals(m.getPrizeType())) {
                    return m;
                }
                PriraToUser.fail(callback, ERR_BAD_REQUEST, "mission " + missionId
                        + (customRules ? " has no custom rules" : " is done by its custom rules"));
                return null;
            }
        }
        PriraToUser.fail(callback, ERR_NOT_FOUND, "mission " + missionId + " not found");
        return null;
    }

    private void award(StrategyMissionTask mission, double amount, CommonCallback<NormalMissionResult> callback) {
        Account account = account(callback);
        MissionProgress progress = account.progress.get(mission.getId());
        if (progress.getTimesDone() >= mission.getFrequency()) {
            PriraToUser.fail(callback, ERR_REFUSED, "mission " + mission.getId() + " already done "
                    + mission.getFrequency() + " times today");
            return;
        }
        progress.done();
        double total = account.add(mission.getAssetName(), amount);
        PriraToToolbox.collect(PriraTo.getUserId(), mission.getAssetName(), amount);
        PriraToUser.succeed(callback, new NormalMissionResult(mission.getAssetName(), amount, total, account.stocks()));
    }

    /** The signed-in user's account, or null after failing the callback. */
    private Account account(CommonCallback<?> callback) {
        if (id != CONFIGURED_ID) {
            PriraToUser.fail(callback, ERR_NOT_FOUND, "strategy " + id + " not found");
            return null;
        }
        String uid = PriraTo.getUserId();
        if (uid == null) {
            PriraToUser.fail(callback, ERR_NO_USER, "no user signed in");
            return null;
        }
        Account account = accounts.get(uid);
        if (account == null) {
            account = new Account();
            accounts.put(uid, account);
        }
        return account;
    }

    private static double round(double value) {
        return Math.round(value * 10000) / 10000.0;
    }

    private static class Account {
        final Map<String, Double> assets = new LinkedHashMap<>();
        final Map<String, MissionProgress> progress = new LinkedHashMap<>();
        final List<StrategyWithdrawRecord> records = new ArrayList<>();

        Account() {
            for (StrategyAsset asset : ASSETS) {
                assets.put(asset.getAssetName(), 0.0);
            }
            for (StrategyMissionTask mission : MISSIONS) {
                progress.put(mission.getId(), new MissionProgress(mission));
            }
        }

        double add(String assetName, double delta) {
            double total = round(assets.get(assetName) + delta);
            assets.put(assetName, total);
            return total;
        }

        List<NormalAssetStock> stocks() {
            List<NormalAssetStock> list = new ArrayList<>();
            for (Map.Entry<String, Double> e : assets.entrySet()) {
                list.add(new NormalAssetStock(e.getKey(), e.getValue()));
            }
            return list;
        }
    }
}
