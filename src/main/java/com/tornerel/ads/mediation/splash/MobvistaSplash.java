/*
 * Adapts the Mintegral splash SDK to the core's CustomSplash. The constructor initialises the SDK,
 * reads the placement and unit ids, and builds a BidManager only for header-bidding line items,
 * and headerBidding then stores the returned BidResponsed. loadAd lazily creates a single
 * MBSplashHandler with its load and show listeners. It then preloads by bid token when a response
 * was stored, or plainly otherwise. isReady and getAdView make the same token-or-plain choice, and
 * they, like destroy, rely on loadAd having created the handler first.
 */
package com.tornerel.ads.mediation.splash;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.mbbid.out.SplashBidRequestParams;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomSplash;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;
import com.tornerel.ads.mediation.helper.MintegralBidHelper;
import com.tornerel.ads.mediation.helper.MintegralHelper;

public class MobvistaSplash extends CustomSplash {

    private String placementId;
    private String adUnitId;
    /**
     * Application context, kept for the bid win and loss notices.
     */
    private Context context;
    private BidManager bidManager;
    private ILineItem lineItem;
    private MBSplashHandler splashHandler;
    /**
     * Non-null only after a successful bid. Its presence, not isHeaderBidding, selects the token
     * paths in loadAd, isReady and getAdView.
     */
    private BidResponsed bidResponse;

    @Override
    protected void setTag() {
        TAG = "MintegralSplash";
    }

    @Override
    public String getNetworkSdkVersion() {
        return MintegralHelper.getSdkVersion();
    }

    public MobvistaSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
        MintegralHelper.init(context, lineItem.getServerExtras());
        this.context = context.getApplicationContext();
        this.lineItem = lineItem;
        this.placementId = MintegralHelper.getPlacementId(lineItem.getServerExtras());
        this.adUnitId = MintegralHelper.getAdUnitId(lineItem.getServerExtras());
        // Without header bidding, bidManager stays null, and that null is what headerBidding
        // passes to the helper.
        if (lineItem.isHeaderBidding())
            bidManager = new BidManager(new SplashBidRequestParams(placementId,
                    adUnitId, true, 2, 30, 30));
    }

    @Override
    protected void headerBidding() {
        MintegralBidHelper.doHeaderBidding(bidManager, getHeaderBiddingListener(), new MintegralBidHelper.BidSuccessCallback() {
            @Override
            public void onSuccess(BidResponsed bidResponsed) {
                bidResponse = bidResponsed;
            }
        });
    }

    @Override
    protected void notifyHeaderBiddingWin(BidWinNotice bidWinNotice) {
        // Both notices pass bidResponse, which is still null if no bid succeeded.
        MintegralBidHelper.sendWinNotice(context, bidResponse, bidWinNotice);
    }

    @Override
    protected void notifyHeaderBiddingLoss(BidLossNotice bidLossNotice) {
        MintegralBidHelper.sendLossNotice(context, bidResponse, bidLossNotice);
    }

    @Override
    protected void loadAd() {
        initSplashHandler();
        if (bidResponse != null) {
            // The token comes from the same stored response that isReady and getAdView later read,
            // so all three take the same path.
            splashHandler.preLoadByToken(bidResponse.getBidToken());
        } else {
            splashHandler.preLoad();
        }
    }

    private void initSplashHandler() {
        // The handler and its listeners are built once, and repeated loads reuse them.
        if (splashHandler != null) {
            return;
        }

        splashHandler = new MBSplashHandler(placementId, adUnitId);
        // Integer division by 1000, so a request timeout of 5500 becomes 5 and anything under 1000
        // becomes 0.
        splashHandler.setLoadTimeOut(lineItem.getRequestTimeOut() / 1000);
        splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadSuccessed(int reqType) {
                String type = "Unknown";
                // reqType is turned into a label only for the log line, and any other value stays
                // Unknown.
                switch (reqType) {
                    case 1:
                        type = "preLoad()";
                        break;
                    case 2:
                        type = "loadAndShow()";
                        break;
                }
                LogUtil.d(TAG, "onLoadSuccessed, reqType: " + type);
                getSplashAdListener().onAdLoaded();
            }

            @Override
            public void onLoadFailed(String msg, int reqType) {
                LogUtil.d(TAG, "onLoadFailed, msg: " + msg + ", reqType: " + reqType);
                getSplashAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(msg));
            }
        });

        splashHandler.setSplashShowListener(new MBSplashShowListener() {
            @Override
            public void onShowSuccessed() {
                LogUtil.d(TAG, "onShowSuccessed");
                getSplashAdListener().onAdShown();
            }

            @Override
            public void onShowFailed(String msg) {
                LogUtil.d(TAG, "onShowFailed: " + msg);
                // A show failure is reported as a close rather than as an error.
                getSplashAdListener().onAdClosed();
            }

            @Override
            public void onAdClicked() {
                getSplashAdListener().onAdClicked();
            }

            @Override
            public void onDismiss(int dismissType) {
                String dismissStr = "Unknown";
                // This label is used for logging only.
                switch (dismissType) {
                    case 1:
                        dismissStr = "User click skip";
                        break;
                    case 2:
                        dismissStr = "Countdown finish";
                        break;
                    case 3:
                        dismissStr = "User click ad";
                        break;
                }
                LogUtil.d(TAG, "onDismiss: " + dismissType + ", " + dismissStr);
                // Only a skip also reports onAdSkipped; every dismiss type, known or not, then
                // reports closed.
                if (dismissType == 1) {
                    getSplashAdListener().onAdSkipped();
                }
                getSplashAdListener().onAdClosed();

            }

            @Override
            public void onAdTick(long l) {
                // Countdown ticks are only logged.
                LogUtil.d(TAG, "onAdTick: " + l + "ms");
            }
        });
    }

    @Override
    protected boolean isReady() {
        if (bidResponse != null) {
            return splashHandler.isReady(bidResponse.getBidToken());
        } else {
            return splashHandler.isReady();
        }
    }

    @Override
    protected View getAdView() {
        if (bidResponse != null) {
            // The SDK is given the core's container, and that same container is returned as the ad
            // view.
            splashHandler.show(getContainer(), bidResponse.getBidToken());
        } else {
            splashHandler.show(getContainer());
        }
        return getContainer();
    }

    @Override
    protected void destroy() {
        splashHandler.onDestroy();
    }

    @Override
    public String getMediationVersion() {
        return MintegralHelper.getMediationVersion();
    }
}
