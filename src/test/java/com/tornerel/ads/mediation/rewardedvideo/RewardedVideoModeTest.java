/*
 * Checks that MobvistaRewardedVideo picks a rewarded-video implementation from the
 * rewardedvideo_mode extra, plays a full load-and-show with header bidding, and that
 * MobvistaNormalRewardedVideo answers a bid with a price and refuses to load after a bid loss.
 * Listener calls are recorded by AdapterHost, and the main looper is idled before each check.
 */
package com.tornerel.ads.mediation.rewardedvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;
import com.tornerel.ads.core.api.listener.RewardedVideoAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.mediation.AdapterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoModeTest {
    private final AdapterHost host = new AdapterHost();

    /**
     * Adapter for a Mintegral line item with the given mode and header-bidding flag.
     */
    private MobvistaRewardedVideo adapter(String mode, boolean headerBidding) {
        return new MobvistaRewardedVideo(host.activity, AdapterHost.lineItem(Network.MINTEGRAL,
                headerBidding, "rewardedvideo_mode", mode));
    }

    /**
     * The adapter and the item passed to createRewardedVideo carry the same mode; null means no
     * implementation for it.
     */
    private Class<?> picked(String mode) {
        ILineItem item = AdapterHost.lineItem(Network.MINTEGRAL, false, "rewardedvideo_mode", mode);
        Object ad = adapter(mode, false).createRewardedVideo(host.activity, item);
        return ad == null ? null : ad.getClass();
    }

    @Test
    public void eachModePicksItsRewardedVideo() {
        // A missing mode gives the normal video, "1" the interactive one and "2" none.
        assertEquals(MobvistaNormalRewardedVideo.class, picked(null));
        assertEquals(MobvistaInteractiveAdsRewardedVideo.class, picked("1"));
        assertNull(picked("2"));
    }

    @Test
    public void wonBidLoadsWithItsTokenAndTheShowRewards() {
        // With header bidding on, both modes must load and become ready. Show must then produce
        // the whole sequence, including one reward named "1" of amount 1, before close.
        for (String mode : Arrays.asList("0", "1")) {
            host.events.clear();
            MobvistaRewardedVideo adapter = adapter(mode, true);
            adapter.load(host.listener(RewardedVideoAdListener.class));
            host.idle();
            assertTrue(adapter.isAdReady());
            adapter.show(host.activity);
            host.idle();
            assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onVideoStarted", "onVideoCompleted",
                    "onRewarded [RewardItem{name=1, amount=1}]", "onAdClosed"), host.events);
        }
    }

    @Test
    public void bidAnswersAPriceAndALossWithdrawsItsToken() {
        // A one-element array lets the anonymous bid listener store the eCPM while the local
        // itself stays effectively final.
        final double[] price = new double[1];
        MobvistaNormalRewardedVideo ad = new MobvistaNormalRewardedVideo(host.activity,
                AdapterHost.lineItem(Network.MINTEGRAL, true),
                host.listener(RewardedVideoAdListener.class), new HeaderBiddingListener() {
                    @Override
                    public void onBidSuccess(HeaderBiddingResponse response) {
                        price[0] = response.getECPM();
                    }

                    @Override
                    public void onBidFailed(AdError error) {
                        host.events.add("onBidFailed");
                    }
                });
        // The bid answer is posted to the main looper, so idle() is needed before the price is
        // set; 1.5 must match exactly (delta 0).
        ad.headerBidding();
        host.idle();
        assertEquals(1.5, price[0], 0);
        // After the loss notice, loadAd must fail with a message containing "lost". It must be the
        // only event, so onBidFailed was never called.
        ad.notifyHeaderBiddingLoss(new BidLossNotice());
        ad.loadAd();
        host.idle();
        assertEquals(1, host.events.size());
        assertTrue(host.events.get(0), host.events.get(0).startsWith("onAdFailedToLoad")
                && host.events.get(0).contains("lost"));
    }
}
