/*
 * Adapts the Mintegral rewarded-video SDK to the core's BaseRewardedVideo. It uses one of two
 * paths, fixed when the object is built: header bidding or a plain load. The constructor builds
 * one shared RewardVideoListener that turns SDK callbacks into calls on getAdListener(). It then
 * creates either a BidManager plus a bid handler, or a normal handler, and attaches that listener.
 * In bid mode headerBidding stores the BidResponsed whose token loadAd later uses, and the win and
 * loss notices read the same response. loadAd, isReady and show each check whether the bid handler
 * exists to pick their path.
 */
package com.tornerel.ads.mediation.rewardedvideo;

import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.base.BaseRewardedVideo;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;
import com.tornerel.ads.mediation.helper.MintegralBidHelper;
import com.tornerel.ads.mediation.helper.MintegralHelper;
import com.tornerel.ads.mediation.networkconfig.MintegralRewardedVideoConfig;

public class MobvistaNormalRewardedVideo extends BaseRewardedVideo {

    /**
     * Kept from the constructor for the bid win and loss notices.
     */
    private Context context;
    private BidManager bidManager;
    /**
     * Set only by the header-bidding success callback, so it stays null until then and in non-bid
     * mode.
     */
    private BidResponsed bidResponse;
    private MBRewardVideoHandler rewardVideoHandler;
    private MBBidRewardVideoHandler bidRewardVideoHandler;

    public MobvistaNormalRewardedVideo(Context context, ILineItem lineItem,
                                       RewardedVideoAdListener adListener, HeaderBiddingListener biddingListener) {
        super(context, lineItem, adListener, biddingListener);
        TAG = "MintegralNormalRewardedVideo";
        this.context = context;
        // Initialises the SDK from the server extras before any handler is built from the same
        // extras.
        MintegralHelper.init(context, lineItem.getServerExtras());
        RewardVideoListener rewardVideoListener = new RewardVideoListener() {


            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                // Only logs; the core hears of the load only from onVideoLoadSuccess.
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
                // This single SDK callback reports both that the ad was shown and that the video
                // started.
                LogUtil.d(TAG, "onAdShow");
                getAdListener().onAdShown();
                getAdListener().onVideoStarted();
            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                LogUtil.d(TAG, "onAdClose, isCompleteView: " + isCompleteView + ", RewardName: " + rewardName + ", RewardAmout: " + rewardAmount);
                // A complete view's reward is reported before closed. The cast to int drops the
                // fraction, so an amount of 2.9 becomes 2.
                if (isCompleteView) {
                    getAdListener().onRewarded(new RewardedVideoAd.RewardItem(rewardName, (int) rewardAmount));
                }
                getAdListener().onAdClosed();

            }

            @Override
            public void onShowFail(String msg) {
                // A show failure is passed on as a close, not as an error.
                LogUtil.d(TAG, "onShowFail: " + msg);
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
                // Only logged; nothing is forwarded to the core.
                LogUtil.d(TAG, "onEndcardShow");
            }

        };
        String placementId = MintegralHelper.getPlacementId(lineItem.getServerExtras());
        String unitId = MintegralHelper.getAdUnitId(lineItem.getServerExtras());
        // The line item decides the path once. bidManager and the bid handler exist only in bid
        // mode, and the normal handler exists only otherwise, so exactly one handler field is
        // non-null and later methods branch on it.
        if (lineItem.isHeaderBidding()) {
            bidManager = new BidManager(placementId, unitId);
            bidRewardVideoHandler = new MBBidRewardVideoHandler(context, placementId, unitId);
            bidRewardVideoHandler.setRewardVideoListener(rewardVideoListener);
        } else {
            rewardVideoHandler = new MBRewardVideoHandler(context, placementId, unitId);
            rewardVideoHandler.setRewardVideoListener(rewardVideoListener);
        }

    }

    @Override
    public void headerBidding() {
        // bidManager is null outside bid mode. The callback only keeps the response, while the
        // header-bidding listener is handed to the helper.
        MintegralBidHelper.doHeaderBidding(bidManager, getHeaderBiddingListener(), new MintegralBidHelper.BidSuccessCallback() {
            @Override
            public void onSuccess(BidResponsed bidResponsed) {
                bidResponse = bidResponsed;
            }
        });
    }

    @Override
    public void notifyHeaderBiddingWin(BidWinNotice bidWinNotice) {
        // Both notices pass the stored response, so they depend on headerBidding having filled it.
        MintegralBidHelper.sendWinNotice(context, bidResponse, bidWinNotice);
    }

    @Override
    public void notifyHeaderBiddingLoss(BidLossNotice bidLossNotice) {
        MintegralBidHelper.sendLossNotice(context, bidResponse, bidLossNotice);
    }

    @Override
    public void loadAd() {
        // The network config is fetched only to log whether one exists; muting comes from the ad
        // config below.
        MintegralRewardedVideoConfig networkConfig = getNetworkConfigOrGlobal(MintegralRewardedVideoConfig.class);
        LogUtil.d(TAG, networkConfig != null ? "Has MintegralRewardedVideoConfig" : "Don't Has MintegralRewardedVideoConfig");

        // 1 = mute, 2 = not mute
        int playVideoMute = 2;
        if (getAdConfig().isMuted()) {
            playVideoMute = 1;
        }
        LogUtil.d(TAG, "Use AdConfig PlayVideoMute");

        LogUtil.d(TAG, "playVideoMute: " + (playVideoMute == 1 ? "MUTE" : "NOT_MUTE"));
        if (bidRewardVideoHandler != null) {
            LogUtil.d(TAG, "loadFromBid");
            bidRewardVideoHandler.playVideoMute(playVideoMute);
            // The token comes from the response stored by headerBidding, so in this mode bidding
            // has to succeed before loadAd runs.
            bidRewardVideoHandler.loadFromBid(bidResponse.getBidToken());
        } else {
            LogUtil.d(TAG, "load normal");
            rewardVideoHandler.playVideoMute(playVideoMute);
            rewardVideoHandler.load();
        }
    }

    @Override
    public boolean isReady() {
        // Bid-mode readiness is asked through isBidReady, and the normal handler answers through
        // its own isReady.
        if (bidRewardVideoHandler != null) {
            return bidRewardVideoHandler.isBidReady();
        }
        return rewardVideoHandler.isReady();
    }

    @Override
    public void show(Context context) {
        // The context parameter goes unused; the handler chosen at construction shows the ad.
        if (bidRewardVideoHandler != null) {
            LogUtil.d(TAG, "showFromBid");
            bidRewardVideoHandler.showFromBid("1");
        } else {
            LogUtil.d(TAG, "show normal");
            rewardVideoHandler.show("1");
        }
    }

    @Override
    public void destroy() {
    }
}
