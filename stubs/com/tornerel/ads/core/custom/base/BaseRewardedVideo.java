// Stand-in for the TorneRel mediation core (ad service SDK, not served): the base of a rewarded video.
package com.tornerel.ads.core.custom.base;

import android.content.Context;

import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;

public abstract class BaseRewardedVideo extends BaseAd {
    private final RewardedVideoAdListener adListener;

    public BaseRewardedVideo(Context context, ILineItem lineItem, RewardedVideoAdListener adListener) {
        this(context, lineItem, adListener, null);
    }

    public BaseRewardedVideo(Context context, ILineItem lineItem, RewardedVideoAdListener adListener,
                             HeaderBiddingListener headerBiddingListener) {
        super(lineItem, headerBiddingListener);
        this.adListener = adListener;
    }

    protected RewardedVideoAdListener getAdListener() {
        return adListener;
    }

    public abstract void loadAd();

    public abstract boolean isReady();

    public abstract void show(Context context);
}
