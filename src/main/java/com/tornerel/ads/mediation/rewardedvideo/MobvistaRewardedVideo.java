/*
 * Picks, from a mode number in the line item's server extras, which concrete Mintegral
 * rewarded-video class the multi-format base will drive. It also supplies the tag and the version
 * strings read from MintegralHelper.
 */
package com.tornerel.ads.mediation.rewardedvideo;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.base.BaseRewardedVideo;
import com.tornerel.ads.core.custom.multi.CustomMultiRewardedVideo;
import com.tornerel.ads.mediation.helper.MintegralHelper;

public class MobvistaRewardedVideo extends CustomMultiRewardedVideo {

    @Override
    protected void setTag() {
        TAG = "MintegralRewardedVideo";
    }

    @Override
    public String getNetworkSdkVersion() {
        return MintegralHelper.getSdkVersion();
    }

    public MobvistaRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Nullable
    @Override
    protected BaseRewardedVideo createRewardedVideo(Context context, ILineItem lineItem) {
        // Only the normal variant receives the header-bidding listener; the interactive one gets
        // just the ad listener. A mode other than 0 or 1 returns null, as the @Nullable return
        // allows.
        switch (MintegralHelper.getRewardedVideoMode(lineItem.getServerExtras())) {
            // normal mode
            case 0:
                return new MobvistaNormalRewardedVideo(context, lineItem, getAdListener(), getHeaderBiddingListener());

            // interactive mode
            case 1:
                return new MobvistaInteractiveAdsRewardedVideo(context, lineItem, getAdListener());

            default:
                return null;
        }
    }

    @Override
    public String getMediationVersion() {
        return MintegralHelper.getMediationVersion();
    }
}
