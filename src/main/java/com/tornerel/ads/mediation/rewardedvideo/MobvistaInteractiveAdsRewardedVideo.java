/*
 * Adapts a Mintegral rewarded-video handler to the BaseRewardedVideo contract. The constructor
 * sets up the helper from the line item's server extras and builds the handler for that placement
 * and unit. It then registers one listener that turns the SDK callbacks into calls on the ad
 * listener. loadAd applies the ad config's mute mode and then starts the load, while isReady and
 * show hand straight through to the handler. The ad listener hears onAdLoaded only from the
 * video-load callback, not from the earlier load success.
 */
package com.tornerel.ads.mediation.rewardedvideo;

import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.base.BaseRewardedVideo;
import com.tornerel.ads.mediation.helper.MintegralHelper;

/**
 * Mode 1 Mintegral rewarded video for interactive ads. It takes no part in header bidding, so it
 * always loads through the normal handler.
 */
public class MobvistaInteractiveAdsRewardedVideo extends BaseRewardedVideo {

    private final MBRewardVideoHandler rewardVideoHandler;

    public MobvistaInteractiveAdsRewardedVideo(Context context, ILineItem lineItem,
                                               RewardedVideoAdListener adListener) {
        super(context, lineItem, adListener);
        TAG = "MintegralInteractiveRewardedVideo";
        // The helper is set up first, from the same server extras that then supply the placement
        // and unit ids, so all three come from one line item.
        MintegralHelper.init(context, lineItem.getServerExtras());
        rewardVideoHandler = new MBRewardVideoHandler(context,
                MintegralHelper.getPlacementId(lineItem.getServerExtras()),
                MintegralHelper.getAdUnitId(lineItem.getServerExtras()));
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                // Only logged here: the ad is reported as loaded from onVideoLoadSuccess instead.
                LogUtil.d(TAG, "onLoadSuccess, waitVideoLoad");
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                LogUtil.d(TAG, "onVideoLoadSuccess");
                getAdListener().onAdLoaded();
            }

            @Override
            public void onVideoLoadFail(String msg) {
                LogUtil.d(TAG, "onVideoLoadFail: " + msg);
                getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(msg));
            }

            @Override
            public void onAdShow() {
                LogUtil.d(TAG, "onAdShow");
                // Shown and video-started are both reported from this one callback, shown first.
                getAdListener().onAdShown();
                getAdListener().onVideoStarted();
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                LogUtil.d(TAG, "onAdClose, isCompleteView: " + isCompleteView);
                // The reward goes out only for a complete view, and always before onAdClosed. The
                // cast truncates the float amount, so 2.9 becomes a reward of 2.
                if (isCompleteView) {
                    getAdListener().onRewarded(new RewardedVideoAd.RewardItem(rewardName, (int) rewardAmount));
                }
                getAdListener().onAdClosed();
            }

            @Override
            public void onShowFail(String msg) {
                LogUtil.d(TAG, "onShowFail: " + msg);
                // A show failure reaches the listener as a close, with no onAdShown before it.
                getAdListener().onAdClosed();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                LogUtil.d(TAG, "onVideoAdClicked");
                getAdListener().onAdClicked();
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                LogUtil.d(TAG, "onVideoComplete");
                getAdListener().onVideoCompleted();
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
                LogUtil.d(TAG, "onEndcardShow");
            }
        });
    }

    @Override
    public void loadAd() {
        // 1 = mute, 2 = not mute
        rewardVideoHandler.playVideoMute(getAdConfig().isMuted() ? 1 : 2);
        // playVideoMute runs on every loadAd right before load, so the current isMuted value is
        // applied each time an ad is loaded.
        rewardVideoHandler.load();
    }

    @Override
    public boolean isReady() {
        return rewardVideoHandler.isReady();
    }

    @Override
    public void show(Context context) {
        rewardVideoHandler.show("1");
    }

    @Override
    public void destroy() {
    }
}
