// Stand-in for the PriraTo toolbox SDK (not served): piggy banks kept in memory per user. The
// bank takes a share of each strategy mission's coin prize; a withdraw pays its cash value into
// the user's cash.
package com.prirato.toolbox;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.PriraToUser;
import com.prirato.base.bean.user.UserBean;
import com.prirato.toolbox.bean.PiggyBank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriraToToolbox {
    public static final int ERR_NO_USER = 401;
    public static final int ERR_NOT_FOUND = 404;
    private static final int BANK_ID = 1;
    private static final String SRC_ASSET = "coin";
    private static final double SHARE = 0.1;
    private static final double COINS_PER_CASH = 10000;
    private static final Map<String, List<PiggyBank>> sBanks = new HashMap<>();

    /** Called by the strategy stand-in for every prize paid. */
    public static void collect(String userId, String assetName, double amount) {
        if (SRC_ASSET.equals(assetName)) {
            banks(userId).get(0).collect(amount * SHARE);
        }
    }

    public static void queryPiggyBankList(CommonCallback<List<PiggyBank>> callback) {
        if (PriraToUser.current() == null) {
            PriraToUser.fail(callback, ERR_NO_USER, "no user signed in");
        } else {
            PriraToUser.succeed(callback, new ArrayList<>(banks(PriraTo.getUserId())));
        }
    }

    public static void piggyBankWithdraw(int bankId, CommonCallback<Boolean> callback) {
        UserBean user = PriraToUser.current();
        if (user == null) {
            PriraToUser.fail(callback, ERR_NO_USER, "no user signed in");
            return;
        }
        for (PiggyBank bank : banks(user.getId())) {
            if (bank.getPiggyBankId() == bankId) {
                double paid = bank.withdraw();
                user.addCash(paid);
                PriraToUser.succeed(callback, paid > 0);
                return;
            }
        }
        PriraToUser.fail(callback, ERR_NOT_FOUND, "piggy bank " + bankId + " not found");
    }

    private static List<PiggyBank> banks(String userId) {
        List<PiggyBank> list = sBanks.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            list.add(new PiggyBank(BANK_ID, PriraTo.getAppId(), "coin piggy bank", userId, "cash", COINS_PER_CASH));
            sBanks.put(userId, list);
        }
        return list;
    }
}
