/*
 * Loads a batch of native campaigns for self rendering, turns each one into a Feed and binds them
 * to the host's layout. For line items with header bidding, the constructor creates a BidManager
 * and headerBidding stores the winning BidResponsed; that response is then used by the win and
 * loss notices and by the bid load. On the first loadAd, exactly one handler is built, a bidding
 * or a normal one depending on the line item, and the same ad and tracking listeners are shared by
 * either kind. A successful load replaces the campaigns list under the lock. getFeedList then
 * wraps those campaigns in Feeds and appends them to feeds, and click and impression reports look
 * feeds up by campaign. getView fills the layout, registers its interactive views with whichever
 * handler exists, and tracks exposure on the root layout.
 */
package com.tornerel.ads.mediation.feedlist;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedData;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.track.InteractionTracker;
import com.tornerel.ads.core.api.ad.track.SimpleImpressionListener;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.FeedAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.custom.base.BaseFeedList;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;
import com.tornerel.ads.mediation.helper.MintegralBidHelper;
import com.tornerel.ads.mediation.helper.MintegralHelper;
import com.tornerel.ads.mediation.networkconfig.MintegralFeedListConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobvistaCustomFeedList extends BaseFeedList<Campaign> {
    private Context context;
    /**
     * Kept so that createNativeHandler can read the placement and unit ids and the bidding flag
     * when the first load happens.
     */
    private ILineItem lineItem;

    /**
     * Guards campaigns and the appending to feeds, since SDK load callbacks and getFeedList can
     * touch them at different times.
     */
    private final Object lock = new Object();
    /**
     * Collects every Feed that getFeedList has returned; Feed.findFeed searches it to map an SDK
     * Campaign back to its Feed.
     */
    private List<Feed<Campaign>> feeds = new ArrayList<>();
    /**
     * Holds only the most recent successful batch, which getFeedList reads.
     */
    private List<Campaign> campaigns = new ArrayList<>();

    /**
     * After the first loadAd, exactly one of normalHandler and bidHandler is non-null, chosen by
     * lineItem.isHeaderBidding().
     */
    private MBNativeHandler normalHandler;
    private MBBidNativeHandler bidHandler;
    /**
     * Filled by the header bidding success callback; the bid load and both notices read it.
     */
    private BidResponsed bidResponse;
    private BidManager bidManager;

    public MobvistaCustomFeedList(Context context,
                                  ILineItem lineItem,
                                  FeedAdListener feedAdListener) {
        super(context, lineItem, feedAdListener);
        TAG = "MintegralFeedList";
        this.context = context;
        this.lineItem = lineItem;
        MintegralHelper.init(context, this.lineItem.getServerExtras());
        // The BidManager exists only for header bidding line items and stays null otherwise.
        if (lineItem.isHeaderBidding()) {
            bidManager = new BidManager(
                    MintegralHelper.getPlacementId(lineItem.getServerExtras()),
                    MintegralHelper.getAdUnitId(lineItem.getServerExtras())
            );
        }
    }

    @Override
    public void headerBidding() {
        // The helper reports the bidding outcome to the header bidding listener; the callback here
        // only keeps the response for the later bid load and the notices.
        MintegralBidHelper.doHeaderBidding(bidManager, getHeaderBiddingListener(),
                new MintegralBidHelper.BidSuccessCallback() {
                    @Override
                    public void onSuccess(BidResponsed bidResponse) {
                        MobvistaCustomFeedList.this.bidResponse = bidResponse;
                    }
                });
    }

    @Override
    public void notifyHeaderBiddingWin(BidWinNotice winNotice) {
        // The win notice and the loss notice both use the stored response from the last successful
        // bid.
        MintegralBidHelper.sendWinNotice(context, bidResponse, winNotice);
    }

    @Override
    public void notifyHeaderBiddingLoss(BidLossNotice lossNotice) {
        MintegralBidHelper.sendLossNotice(context, bidResponse, lossNotice);
    }

    @Override
    public void loadAd(int adCount) {
        // Handlers are built only once, so the adCount of the first call fixes ad_num; for
        // example, loadAd(3) followed by loadAd(5) still requests 3.
        if (normalHandler == null && bidHandler == null) {
            createNativeHandler(adCount);
        }

        if (bidHandler != null) {
            LogUtil.d(TAG, "loadFromBid");
            // The bid path loads with the token from the stored response, so headerBidding must
            // have succeeded before loadAd runs.
            bidHandler.bidLoad(bidResponse.getBidToken());
        } else {
            LogUtil.d(TAG, "load normal");
            normalHandler.load();
        }
    }

    private void createNativeHandler(int adCount) {
        NativeListener.NativeAdListener adListener = new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int i) {
                // A null or empty list is reported as a load failure, not as a success with no
                // ads.
                if (campaigns != null && campaigns.size() > 0) {
                    // 如果成功赋值给成员变量，则可以调用getView
                    synchronized (lock) {
                        // Clearing before addAll leaves only the newest batch, so getFeedList
                        // never mixes two loads.
                        MobvistaCustomFeedList.this.campaigns.clear();
                        MobvistaCustomFeedList.this.campaigns.addAll(campaigns);
                    }
                    // The listener is called after the lock has been released.
                    getFeedAdListener().onAdLoaded();
                } else {
                    getFeedAdListener().onAdFailedToLoad(
                            AdError.INTERNAL_ERROR().appendError("onAdLoaded But List Is Null Or Empty")
                    );
                }
            }

            @Override
            public void onAdLoadError(String s) {
                LogUtil.d(TAG, "onAdLoadError: " + s);
                getFeedAdListener().onAdFailedToLoad(
                        AdError.INTERNAL_ERROR().appendError(s)
                );
            }

            @Override
            public void onAdClick(Campaign campaign) {
                // Looks up the Feed that wraps the clicked campaign among all Feeds handed out so
                // far.
                getFeedAdListener().onAdClicked(
                        Feed.findFeed(campaign, feeds)
                );
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
                LogUtil.d(TAG, "onAdFramesLoaded");
            }

            @Override
            public void onLoggingImpression(int i) {
                // Only logged; the shown event is reported by the exposure tracker in getView
                // instead.
                LogUtil.d(TAG, "onLoggingImpression, adsourceType: " + i);
            }
        };

        NativeListener.NativeTrackingListener trackingListener = new NativeListener.NativeTrackingListener() {
            @Override
            public void onDismissLoading(final Campaign campaign) {
                LogUtil.d(TAG, "onDismissLoading: " + getCampaignName(campaign));
            }

            @Override
            public void onDownloadFinish(final Campaign campaign) {
                LogUtil.d(TAG, "onDownloadFinish: " + getCampaignName(campaign));
            }

            @Override
            public void onDownloadProgress(int i) {
                LogUtil.d(TAG, "onDownloadProgress: " + i);
            }

            @Override
            public void onDownloadStart(Campaign campaign) {
                LogUtil.d(TAG, "onDownloadStart: " + getCampaignName(campaign));
            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {
                LogUtil.d(TAG, "onFinishRedirection: " + getCampaignName(campaign));
            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                return false;
            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {
                LogUtil.d(TAG, "onRedirectionFailed: " + getCampaignName(campaign));
            }

            @Override
            public void onShowLoading(Campaign campaign) {
                LogUtil.d(TAG, "onShowLoading: " + getCampaignName(campaign));
            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {
                LogUtil.d(TAG, "onStartRedirection: " + getCampaignName(campaign));
            }

            // A null campaign logs as an empty name.
            private String getCampaignName(Campaign campaign) {
                return campaign != null ? campaign.getAppName() : "";
            }
        };

        String MBPlacementId = MintegralHelper.getPlacementId(lineItem.getServerExtras());
        String MBAdUnitId = MintegralHelper.getAdUnitId(lineItem.getServerExtras());
        boolean isHB = lineItem.isHeaderBidding();
        Map<String, Object> params;
        if (isHB) {
            // create HB Handler
            params = MBBidNativeHandler.getNativeProperties(MBPlacementId, MBAdUnitId);
            // The requested count is passed to the SDK as ad_num in the handler's properties.
            params.put("ad_num", adCount);
            // Bidding and normal handlers get the same two listeners, so loading and click
            // reporting work the same on both paths.
            bidHandler = new MBBidNativeHandler(params, context);
            bidHandler.setAdListener(adListener);
            bidHandler.setTrackingListener(trackingListener);
        } else {
            // create Normal Handler
            params = MBNativeHandler.getNativeProperties(MBPlacementId, MBAdUnitId);
            // Same count key as on the bidding path.
            params.put("ad_num", adCount);
            normalHandler = new MBNativeHandler(params, context);
            normalHandler.setAdListener(adListener);
            normalHandler.setTrackingListener(trackingListener);
        }
    }

    @Override
    public FeedData getFeedData(Campaign campaign) {
        FeedData feedData = new FeedData();
        feedData.setAdMode(1);
        // Copies the campaign's content into the FeedData on top of the fixed ad mode.
        MintegralHelper.fillAdContentInfo(feedData, campaign);
        return feedData;
    }

    @Override
    public List<Feed<Campaign>> getFeedList(CustomFeedList<Campaign> customFeedList) {
        List<Feed<Campaign>> feedList = new ArrayList<>();

        synchronized (lock) {
            // Every call makes new Feed objects for the current batch, and all of them are
            // appended to feeds, so earlier Feeds remain searchable.
            for (Campaign campaign : campaigns) {
                feedList.add(new Feed<>(customFeedList, campaign));
            }
            // 添加Campaign数据之后，纪录当前feed list
            feeds.addAll(feedList);
        }
        return feedList;
    }

    @Override
    public View getView(@NonNull final Campaign campaign,
                        FeedType feedType,
                        NativeAdLayout nativeAdLayout) {
        // Uses the context of the host layout's root view, not the context stored by the
        // constructor.
        Context context = nativeAdLayout.getRootLayout().getContext();

        // Create MediaView only when the layout has one
        MBMediaView mBMediaView = null;
        // A media view is built only when the layout has a slot for it; otherwise null is passed
        // on to the fill step.
        if (nativeAdLayout.hasMediaViewLayout()) {
            mBMediaView = createMediaView(context, campaign);
        }

        // Fill Native Data
        MintegralHelper.fillNativeAdLayout(nativeAdLayout, mBMediaView, campaign);

        // Register Interactive View
        if (bidHandler != null) {
            // Uses the same handler that loadAd chose, with no first view and the layout's
            // interactive views as click targets for this campaign.
            bidHandler.registerView(
                    null,
                    nativeAdLayout.getInteractiveViewList(),
                    campaign
            );
        } else {
            normalHandler.registerView(
                    null,
                    nativeAdLayout.getInteractiveViewList(),
                    campaign
            );
        }

        // Track Exposure
        InteractionTracker tracker = new InteractionTracker();
        // Exposure is measured on the host's root layout, and onAdShown is sent from here for the
        // Feed that matches this campaign.
        tracker.trackImpression(nativeAdLayout.getRootLayout(), new SimpleImpressionListener() {
            @Override
            public void onImpression() {
                LogUtil.d(TAG, "onImpression");
                getFeedAdListener().onAdShown(
                        Feed.findFeed(campaign, feeds)
                );
            }
        });

        // Returns the root view that was filled, not a view owned by the SDK.
        return nativeAdLayout.getRootLayout();
    }

    private MBMediaView createMediaView(Context context, final Campaign campaign) {
        MBMediaView mBMediaView = new MBMediaView(context);
        mBMediaView.setNativeAd(campaign);

        // 获取当前适配器配置类
        MintegralFeedListConfig config = getNetworkConfigOrGlobal(MintegralFeedListConfig.class);
        // The lookup returns null when neither a network config nor a global config of this type
        // is set; the branch below depends on that.
        LogUtil.d(TAG, config != null ? "Has MintegralFeedListConfig" : "Don't Has MintegralFeedListConfig");
        // 如果配置类存在，使用配置类。否则使用AdConfig
        boolean videoSoundOnOff = false;
        // With a config, the sound setting comes from config.videoSoundOnOff(); without one, a
        // muted AdConfig (true) gives sound off (false).
        if (config != null) {
            mBMediaView.setAllowLoopPlay(config.allowLoopPlay());
            mBMediaView.setAllowScreenChange(config.allowScreenChange());
            mBMediaView.setAllowVideoRefresh(config.allowVideoRefresh());
            mBMediaView.setIsAllowFullScreen(config.IsAllowFullScreen());
            mBMediaView.setProgressVisibility(config.progressVisibility());
            mBMediaView.setSoundIndicatorVisibility(config.soundIndicatorVisibility());

            videoSoundOnOff = config.videoSoundOnOff();
            LogUtil.d(TAG, "NetworkConfig VideoSoundOn: " + videoSoundOnOff);
        } else {
            videoSoundOnOff = !getAdConfig().isMuted();
            LogUtil.d(TAG, "AdConfig VideoSoundOn: " + videoSoundOnOff);
        }
        // Applied after either branch, so the view always gets an explicit sound state.
        mBMediaView.setVideoSoundOnOff(videoSoundOnOff);

        // 设置监听
        mBMediaView.setOnMediaViewListener(new OnMBMediaViewListener() {
            @Override
            public void onEnterFullscreen() {
                LogUtil.d(TAG, "MTGMediaView onEnterFullscreen");
            }

            @Override
            public void onExitFullscreen() {
                LogUtil.d(TAG, "MTGMediaView onExitFullscreen");
            }

            @Override
            public void onStartRedirection(Campaign campaign, String s) {
                LogUtil.d(TAG, "MTGMediaView onStartRedirection: " +
                        (campaign != null ? campaign.getAppName() : ""));
            }

            @Override
            public void onFinishRedirection(Campaign campaign, String s) {
                LogUtil.d(TAG, "MTGMediaView onFinishRedirection: " +
                        (campaign != null ? campaign.getAppName() : ""));
            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String s) {
                LogUtil.d(TAG, "MTGMediaView onRedirectionFailed: " +
                        (campaign != null ? campaign.getAppName() : ""));
            }

            @Override
            public void onVideoAdClicked(Campaign campaign) {
                LogUtil.d(TAG, "MTGMediaView onVideoAdClicked: " +
                        (campaign != null ? campaign.getAppName() : ""));
                // Video clicks are reported like onAdClick, through the Feed found for the
                // campaign.
                getFeedAdListener().onAdClicked(
                        Feed.findFeed(campaign, feeds)
                );
            }

            @Override
            public void onVideoStart() {
                LogUtil.d(TAG, "MTGMediaView onVideoStart");
            }
        });
        return mBMediaView;
    }

    @Override
    public void destroy() {
        // Each kind of handler is released with its own call; at most one of them was created.
        if (bidHandler != null) {
            bidHandler.bidRelease();
        }

        if (normalHandler != null) {
            normalHandler.release();
        }
    }
}
