/*
 * Picks the concrete feed list for each line item from the mode value in its server extras: 0
 * builds the campaign-based, self-rendered MobvistaCustomFeedList and 1 builds
 * MobvistaAutoFeedList, whose view is rendered by the SDK. Both get this wrapper's FeedAdListener,
 * and the version strings come from the helper.
 */
package com.tornerel.ads.mediation.feedlist;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.base.BaseFeedList;
import com.tornerel.ads.core.custom.multi.CustomMultiFeedList;
import com.tornerel.ads.mediation.helper.MintegralHelper;

public class MobvistaFeedList extends CustomMultiFeedList {

    public MobvistaFeedList(Context context,
                            ILineItem lineItem) {
        super(context, lineItem);
    }

    @Override
    protected void setTag() {
        TAG = "MintegralFeedList";
    }

    @Override
    protected @Nullable BaseFeedList createFeedList(Context context, ILineItem lineItem) {
        int mode = MintegralHelper.getFeedListMode(lineItem.getServerExtras());
        switch (mode) {
            case 0:
                return new MobvistaCustomFeedList(context, lineItem, getFeedAdListener());
            case 1:
                return new MobvistaAutoFeedList(context, lineItem, getFeedAdListener());
            default:
                // Any other mode produces no feed list, which the @Nullable return type allows.
                return null;
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return MintegralHelper.getSdkVersion();
    }

    @Override
    public String getMediationVersion() {
        return MintegralHelper.getMediationVersion();
    }
}
