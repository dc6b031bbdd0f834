/*
 * Adapts Mintegral interstitial video to BaseInterstitial in either a header-bidding flow or a
 * normal flow, chosen once in the constructor from lineItem.isHeaderBidding(). In the bidding
 * flow, headerBidding runs a bid through MintegralBidHelper and stores the returned BidResponsed.
 * loadAd later reads its bid token, and the win and loss notices report on it, so both need a
 * successful bid first. In the normal flow only videoHandler is created and the bid fields stay
 * null. Which handler is non-null decides the branch taken in loadAd, isReady and show.
 */
package com.tornerel.ads.mediation.interstitial;

import android.content.Context;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.base.BaseInterstitial;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;
import com.tornerel.ads.mediation.helper.MintegralBidHelper;
import com.tornerel.ads.mediation.helper.MintegralHelper;
import com.tornerel.ads.mediation.networkconfig.MintegralVideoInterstitialConfig;

public class MobvistaVideoInterstitial extends BaseInterstitial {
  private MBInterstitialVideoHandler videoHandler;
  /**
   * Exactly one of videoHandler and bidVideoHandler is created by the constructor, and the other
   * stays null for the object's life.
   */
  private MBBidInterstitialVideoHandler bidVideoHandler;
  private InterstitialVideoListener videoListener;
  private BidManager bidManager;

  /**
   * Set only by the bid success callback, so it stays null until headerBidding has succeeded.
   */
  private BidResponsed bidResponse;
  /**
   * Kept from the constructor because the win and loss notices receive no context of their own.
   */
  private Context videoContext;

  public MobvistaVideoInterstitial(Context context, ILineItem lineItem, AdListener adListener, HeaderBiddingListener headerBiddingListener) {
    super(context, lineItem, adListener, headerBiddingListener);
    TAG = "MintegralVideoInterstitial";
    videoContext = context;
    MintegralHelper.init(context, lineItem.getServerExtras());
    videoListener = new InterstitialVideoListener() {
      @Override
      public void onLoadSuccess(String placementId, String unitId) {
        // This first success is only logged. The ad is reported loaded in onVideoLoadSuccess, once
        // the video itself has loaded.
        LogUtil.d(TAG, "onLoadSuccess, waitVideoLoad");
      }

      @Override
      public void onVideoLoadSuccess(String placementId, String unitId) {
        LogUtil.d(TAG, "onVideoLoadSuccess");
        getAdListener().onAdLoaded();
      }

      @Override
      public void onVideoLoadFail(String errorMsg) {
        LogUtil.d(TAG, "onVideoLoadFail: " + errorMsg);
        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR()
            .appendError(errorMsg));
      }

      @Override
      public void onAdShow() {
        LogUtil.d(TAG, "onAdShow");
        getAdListener().onAdShown();
      }

      // A show failure is reported as a close, as in the image interstitial.
      @Override
      public void onShowFail(String errorMsg) {
        LogUtil.d(TAG, "onShowFail: " + errorMsg);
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
      }

      @Override
      public void onEndcardShow(String placementId, String unitId) {
        LogUtil.d(TAG, "onEndcardShow");
      }

      // Closed is reported whether or not the video was watched to the end. isCompleteView is only
      // logged.
      @Override
      public void onAdClose(boolean isCompleteView) {
        LogUtil.d(TAG, "onAdClose, isCompleteView: " + isCompleteView);
        getAdListener().onAdClosed();
      }

      @Override
      public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus) {
        LogUtil.d(TAG, "onAdCloseWithIVReward, isComplete: " + isComplete
            + ", rewardAlertStatus: " + rewardAlertStatus);
      }
    };

    String placementId = MintegralHelper.getPlacementId(lineItem.getServerExtras());
    String adUnitId = MintegralHelper.getAdUnitId(lineItem.getServerExtras());
    // bidManager is created only in this branch, so headerBidding can work only for header-bidding
    // line items.
    if (lineItem.isHeaderBidding()) {
      bidManager = new BidManager(placementId, adUnitId);
      bidVideoHandler = new MBBidInterstitialVideoHandler(context, placementId, adUnitId);
      bidVideoHandler.setInterstitialVideoListener(videoListener);
    } else {
      videoHandler = new MBInterstitialVideoHandler(context, placementId, adUnitId);
      videoHandler.setInterstitialVideoListener(videoListener);
    }

  }

  @Override
  public void headerBidding() {
    // The callback stores the response for loadAd and the notices. A failed bid reports through
    // the listener and leaves bidResponse as it was.
    MintegralBidHelper.doHeaderBidding(bidManager, getHeaderBiddingListener(),
        new MintegralBidHelper.BidSuccessCallback() {
          @Override
          public void onSuccess(BidResponsed bidResponsed) {
            bidResponse = bidResponsed;
          }
        });
  }

  @Override
  public void notifyHeaderBiddingWin(BidWinNotice winNotice) {
    // Both notices read bidResponse, so they rely on a prior successful bid.
    MintegralBidHelper.sendWinNotice(videoContext, bidResponse, winNotice);
  }

  @Override
  public void notifyHeaderBiddingLoss(BidLossNotice lossNotice) {
    MintegralBidHelper.sendLossNotice(videoContext, bidResponse, lossNotice);
  }

  @Override
  public void loadAd() {
    // The config is only checked for presence and logged. Muting comes from getAdConfig below.
    MintegralVideoInterstitialConfig config = getNetworkConfigOrGlobal(MintegralVideoInterstitialConfig.class);
    LogUtil.d(TAG, config != null ? "Has MintegralVideoInterstitialConfig" : "Don't Has MintegralVideoInterstitialConfig");
    // 1: mute, 2: not mute
    int playVideoMute = getAdConfig().isMuted() ? 1 : 2;
    LogUtil.d(TAG, "Use AdConfig PlayVideoMute");
    LogUtil.d(TAG, "playVideoMute: " + (playVideoMute == 1 ? "MUTE" : "NOT_MUTE"));
    if (bidVideoHandler != null) {
      LogUtil.d(TAG, "loadFromBid");
      bidVideoHandler.playVideoMute(playVideoMute);
      // The bid token from the stored response selects the won ad, so bidResponse must already be
      // set when loadAd runs.
      bidVideoHandler.loadFromBid(bidResponse.getBidToken());
    } else {
      LogUtil.d(TAG, "load normal");
      videoHandler.playVideoMute(playVideoMute);
      videoHandler.load();
    }
  }

  @Override
  public boolean isReady() {
    // Readiness is asked of whichever handler exists, using the bid-specific check in the bidding
    // flow.
    return bidVideoHandler != null? bidVideoHandler.isBidReady() : videoHandler.isReady();
  }

  @Override
  public void show(Context context) {
    // Shows through the same handler that loaded the ad. The bidding flow must use showFromBid to
    // display the ad loaded by loadFromBid.
    if (bidVideoHandler != null) {
      LogUtil.d(TAG, "showFromBid");
      bidVideoHandler.showFromBid();
    } else {
      LogUtil.d(TAG, "show normal");
      videoHandler.show();
    }
  }

  @Override
  public void destroy() {

  }
}
