/*
 * Stand-in for the Mintegral SDK's splash ad (the ad service is not rebuilt): preLoad (request
 * type 1) answers on the main looper from the stand-in ad server; show puts a plain ad view with a
 * Skip button in the container and counts down 5 seconds, ticking each second. Dismiss types: 1
 * skip, 2 countdown over, 3 ad clicked.
 */
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.AdServer;

import java.util.Objects;

public class MBSplashHandler {
    private static final int COUNTDOWN_SECONDS = 5;
    private final String placementId;
    private final String unitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;
    private String token;
    private FrameLayout adView;

    public MBSplashHandler(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setLoadTimeOut(long seconds) {
        // The stand-in server answers at once, so no load runs out of time.
    }

    public void setSplashLoadListener(MBSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashShowListener(MBSplashShowListener showListener) {
        this.showListener = showListener;
    }

    public void preLoad() {
        answerLoad(null, AdServer.check(placementId, unitId));
    }

    public void preLoadByToken(String token) {
        answerLoad(token, AdServer.redeem(token, placementId, unitId));
    }

    private void answerLoad(final String token, String error) {
        AdServer.answer(error, () -> {
            ready = true;
            this.token = token;
            loadListener.onLoadSuccessed(1);
        }, msg -> loadListener.onLoadFailed(msg, 1));
    }

    public boolean isReady() {
        return isReady(null);
    }

    public boolean isReady(String token) {
        return ready && Objects.equals(token, this.token);
    }

    public void show(ViewGroup container) {
        show(container, null);
    }

    public void show(ViewGroup container, String token) {
        if (!isReady(token)) {
            AdServer.post(() -> showListener.onShowFailed("no ad is loaded"));
            return;
        }
        ready = false;
        adView = new FrameLayout(container.getContext());
        adView.setBackgroundColor(Color.rgb(33, 82, 160));
        adView.setOnClickListener(v -> {
            showListener.onAdClicked();
            dismiss(3);
        });
        // Unlike the Mintegral SDK, which renders the ad creative it fetched, this stub draws only
        // a fixed title and a Skip label on a plain colored background.
        TextView title = new TextView(container.getContext());
        title.setText("Mintegral splash ad");
        title.setTextColor(Color.WHITE);
        adView.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> dismiss(1));
        adView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        AdServer.post(() -> {
            showListener.onShowSuccessed();
            tick(COUNTDOWN_SECONDS);
        });
    }

    private void tick(final int secondsLeft) {
        if (secondsLeft == 0) {
            dismiss(2);
            return;
        }
        showListener.onAdTick(secondsLeft * 1000L);
        handler.postDelayed(() -> tick(secondsLeft - 1), 1000);
    }

    private void dismiss(int dismissType) {
        if (adView == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
        showListener.onDismiss(dismissType);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
