/*
 * Converts a SectInfo result into an integer chief status for the wrapped callback. It reports
 * only through onSuccess, with 0, 1 or 2, and never calls onFailed.
 */
package com.prirato.sect.api;

import android.text.TextUtils;

import com.prirato.base.CommonCallback;
import com.prirato.sect.bean.ChiefInfo;
import com.prirato.sect.bean.SectInfo;

public final class ChiefStatusCallback implements CommonCallback {
    private final CommonCallback callback;

    public ChiefStatusCallback(CommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        // The cast expects the wrapped request to deliver a SectInfo; a null object leaves status
        // at 0.
        SectInfo sectInfo = (SectInfo) object;
        int status = 0; // 0 no master, 1 master not verified, 2 master verified
        if (sectInfo != null) {
            ChiefInfo chiefInfo = sectInfo.getChiefInfo();
            if (chiefInfo != null) {
                String chiefId = chiefInfo.getMasterUid();
                // A uid counts as set only when it is non-empty and is not the literal text
                // "null", so a chief whose uid is "null" gives status 0.
                if (!TextUtils.isEmpty(chiefId) && !chiefId.equals("null")) {
                    if (chiefInfo.isHasVerified()) {
                        status = 2;
                    } else {
                        status = 1;
                    }
                }
            }
        }
        callback.onSuccess(status);
    }

    @Override
    public void onFailed(int code, String msg) {
        // a failed query is reported as status 0
        callback.onSuccess(0);
    }
}
