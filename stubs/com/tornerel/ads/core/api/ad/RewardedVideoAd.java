// Stand-in for the TorneRel mediation core (ad service SDK, not served): a rewarded video ad unit.
package com.tornerel.ads.core.api.ad;

import android.content.Context;

import com.tornerel.ads.core.api.listener.newapi.RewardedVideoAdListener;
import com.tornerel.ads.core.custom.multi.CustomMultiRewardedVideo;
import com.tornerel.ads.core.internal.AdSlot;

public class RewardedVideoAd extends AdSlot<CustomMultiRewardedVideo, com.tornerel.ads.core.api.listener.RewardedVideoAdListener> {
    private RewardedVideoAdListener listener;
    private final VideoEvents events = new VideoEvents();

    public RewardedVideoAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    protected com.tornerel.ads.core.api.listener.RewardedVideoAdListener adapterListener() {
        return events;
    }

    public void setADListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void show(Context context, String sceneId) {
        logShow(sceneId);
        adapter.show(context);
    }

    private class VideoEvents extends Events implements com.tornerel.ads.core.api.listener.RewardedVideoAdListener {
        @Override
        protected RewardedVideoAdListener app() {
            return listener;
        }

        @Override
        public void onVideoStarted() {
            listener.onVideoStarted(lineItem);
        }

        @Override
        public void onVideoCompleted() {
            listener.onVideoCompleted(lineItem);
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            listener.onRewarded(lineItem, rewardItem);
        }
    }

    public static class RewardItem {
        private final String name;
        private final int amount;

        public RewardItem(String name, int amount) {
            this.name = name;
            this.amount = amount;
        }

        @Override
        public String toString() {
            return "RewardItem{name=" + name + ", amount=" + amount + "}";
        }
    }
}
