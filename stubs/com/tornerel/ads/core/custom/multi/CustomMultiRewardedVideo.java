// Stand-in for the TorneRel mediation core (ad service SDK, not served): an rewarded video adapter that picks
// its rewarded video by mode.
package com.tornerel.ads.core.custom.multi;

import android.content.Context;

import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.base.BaseRewardedVideo;

public abstract class CustomMultiRewardedVideo extends CustomMultiAd<RewardedVideoAdListener, BaseRewardedVideo> {
    public CustomMultiRewardedVideo(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected abstract BaseRewardedVideo createRewardedVideo(Context context, ILineItem lineItem);

    @Override
    BaseRewardedVideo create(Context context, ILineItem lineItem) {
        return createRewardedVideo(context, lineItem);
    }

    protected RewardedVideoAdListener getAdListener() {
        return listener();
    }

    @Override
    protected void loadAd() {
        ad.loadAd();
    }

    @Override
    protected boolean isReady() {
        return ad != null && ad.isReady();
    }

    public void show(Context context) {
        ad.show(context);
    }
}
