/*
 * Wraps one ad view rendered by the SDK as a single feed. The constructor initialises the helper
 * and builds the handler only for an Activity context. loadAd then configures size, mute, close
 * button and loop play on that handler, attaches a listener and starts the load. getFeedList wraps
 * the shared handler in one Feed and keeps it in the feed field, which the listener passes on for
 * shown, clicked and closed events. getView returns the handler's own view group and pauses or
 * resumes the handler as it leaves or enters the screen.
 */
package com.tornerel.ads.mediation.feedlist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.tornerel.ads.core.api.ad.config.AdSize;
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
import com.tornerel.ads.mediation.helper.MintegralHelper;

import java.util.ArrayList;
import java.util.List;

public class MobvistaAutoFeedList extends BaseFeedList<MBNativeAdvancedHandler> {
    private Context context;
    private MBNativeAdvancedHandler handler;
    private Feed<MBNativeAdvancedHandler> feed;
    /**
     * Set to true only when the constructor receives an Activity; loadAd checks it so that it
     * fails early instead of using a handler that was never created.
     */
    private boolean activityAvailable;

    public MobvistaAutoFeedList(Context context,
                                ILineItem lineItem,
                                FeedAdListener feedAdListener) {
        super(context, lineItem, feedAdListener);
        TAG = "MintegralFeedList";
        this.context = context;
        // Initialisation runs before the Activity check, so it happens even when no handler will
        // be built.
        MintegralHelper.init(context, lineItem.getServerExtras());
        // MobvistaRender Must be Activity Context
        if (!(this.context instanceof Activity)) return;

        activityAvailable = true;
        // This is the only place the handler is created; for any other context it stays null,
        // which is why destroy checks it.
        handler = new MBNativeAdvancedHandler((Activity) this.context,
                MintegralHelper.getPlacementId(lineItem.getServerExtras()),
                MintegralHelper.getAdUnitId(lineItem.getServerExtras()));
    }

    @Override
    public void loadAd(int adCount) {
        // MobvistaRender Must be Activity Context
        if (!activityAvailable) {
            // The failure goes straight to the listener and no load is attempted, so no SDK
            // callbacks follow.
            getFeedAdListener().onAdFailedToLoad(
                    AdError.INVALID_REQUEST().appendError("Context is Not Activity")
            );
            return;
        }

        // AdSize
        AdSize adSize = getAdConfig().getExpressAdSizeOrDefault();
        LogUtil.d(TAG, "AdConfig Express AdSize: " + adSize);
        // The configured express size, or the default, is turned into pixels using the constructor
        // context before it is given to the handler.
        handler.setNativeViewSize(adSize.getWidthPx(context), adSize.getHeightPx(context));

        // Video Play Muted
        boolean muted = getAdConfig().isMuted();
        LogUtil.d(TAG, "AdConfig muted: " + muted);
        // A muted config passes 1 and an unmuted one passes 2.
        handler.setPlayMuteState(muted ? 1 : 2);

        // Close Button
        handler.setCloseButtonState(MBMultiStateEnum.negative);

        // Play Mode
        handler.autoLoopPlay(3);

        // NativeAdvancedAdListener
        handler.setAdListener(new NativeAdvancedAdListener() {

            @Override
            public void onLoadSuccessed() {
                LogUtil.d(TAG, "onLoadSuccessed");
                // Only a load signal is sent; the single Feed is built later, when getFeedList is
                // called.
                getFeedAdListener().onAdLoaded();
            }

            @Override
            public void onLoadFailed(String errormsg) {
                LogUtil.e(TAG, "onLoadFailed: " + errormsg);
                getFeedAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(errormsg));
            }

            @Override
            public void onLogImpression() {
                LogUtil.d(TAG, "onLogImpression");
                // Passes whatever the feed field holds at this moment, which is null until
                // getFeedList has run.
                getFeedAdListener().onAdShown(feed);
            }

            @Override
            public void onClick() {
                LogUtil.d(TAG, "onClick");
                getFeedAdListener().onAdClicked(feed);
            }

            @Override
            public void onLeaveApp() {
                LogUtil.d(TAG, "onLeaveApp");
            }

            @Override
            public void closeFullScreen() {
                LogUtil.d(TAG, "closeFullScreen");
                // Leaving full screen is reported as the ad closing, while onClose below only
                // logs.
                getFeedAdListener().onAdClosed(feed);
            }

            @Override
            public void showFullScreen() {
                LogUtil.d(TAG, "showFullScreen");
            }

            @Override
            public void onClose() {
                LogUtil.d(TAG, "onClose");
            }
        });

        // The listener is attached before this call so its callbacks are in place when the load
        // result arrives.
        handler.load();
    }

    @Override
    public FeedData getFeedData(MBNativeAdvancedHandler handler) {
        FeedData feedData = new FeedData();

        // Only the ad mode is set; no creative fields are copied from the handler.
        feedData.setAdMode(1);

        return feedData;
    }

    @Override
    public List<Feed<MBNativeAdvancedHandler>> getFeedList(CustomFeedList<MBNativeAdvancedHandler> customFeedList) {
        List<Feed<MBNativeAdvancedHandler>> feedList = new ArrayList<>();
        // Each call replaces the feed field, and the list always holds exactly one Feed wrapping
        // the shared handler.
        feed = new Feed(customFeedList, handler);
        feedList.add(feed);
        return feedList;
    }

    @Override
    public View getView(@NonNull final MBNativeAdvancedHandler handler,
                        FeedType feedType,
                        NativeAdLayout nativeAdLayout) {
        // The returned view comes from the handler itself; feedType and nativeAdLayout are not
        // used.
        ViewGroup adViewGroup = handler.getAdViewGroup();
        InteractionTracker tracker = new InteractionTracker();
        tracker.trackImpression(adViewGroup, new SimpleImpressionListener() {
            @Override
            public void onImpression() {
                LogUtil.d(TAG, "onImpression");
            }

            @Override
            public void onVisible() {
                LogUtil.d(TAG, "onVisible");
                // Resumes the handler each time the view becomes visible and, in onHidden, pauses
                // it, so playback follows on-screen visibility.
                handler.onResume();
            }

            @Override
            public void onHidden() {
                LogUtil.d(TAG, "onHidden");
                handler.onPause();
            }
        });
        return adViewGroup;
    }

    @Override
    public void destroy() {
        // The handler is null when the context was not an Activity.
        if (handler != null) {
            handler.release();
        }
    }
}
