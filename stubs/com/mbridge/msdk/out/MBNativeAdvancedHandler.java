/*
 * Stand-in for the Mintegral SDK's self-rendered native ad (the ad service is not rebuilt): a load
 * answers on the main looper from the stand-in ad server and fills the ad view group with one plain
 * ad of the set size; it logs the impression the first time it resumes shown, and a click on it is
 * the ad's click. It plays no video, so mute, loop and close button settings change nothing.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.AdServer;

public class MBNativeAdvancedHandler {
    private final String placementId;
    private final String unitId;
    private final FrameLayout adViewGroup;
    private NativeAdvancedAdListener listener;
    private boolean impressionLogged;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
        adViewGroup = new FrameLayout(activity);
        adViewGroup.setBackgroundColor(Color.rgb(33, 82, 160));
        adViewGroup.setOnClickListener(v -> listener.onClick());
    }

    public void setNativeViewSize(int widthPx, int heightPx) {
        adViewGroup.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
    }

    public void setPlayMuteState(int muteState) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void autoLoopPlay(int playMode) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdServer.answer(AdServer.check(placementId, unitId), () -> {
            Campaign campaign = new Campaign(unitId, 1);
            TextView title = new TextView(adViewGroup.getContext());
            title.setText(campaign.getAppName());
            title.setTextColor(Color.WHITE);
            adViewGroup.removeAllViews();
            adViewGroup.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            impressionLogged = false;
            listener.onLoadSuccessed();
        }, listener::onLoadFailed);
    }

    public ViewGroup getAdViewGroup() {
        return adViewGroup;
    }

    public void onResume() {
        if (!impressionLogged && adViewGroup.getChildCount() > 0) {
            impressionLogged = true;
            listener.onLogImpression();
        }
    }

    public void onPause() {
    }

    public void release() {
        adViewGroup.removeAllViews();
    }
}
