// Stand-in for the TorneRel mediation core (ad service SDK, not served): tracks an ad view on screen: visible when it is attached to a window (one impression, the
// first time), hidden when it is detached.
package com.tornerel.ads.core.api.ad.track;

import android.view.View;

public class InteractionTracker {
    private boolean impressed;

    public void trackImpression(View view, final SimpleImpressionListener listener) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onVisible();
                if (!impressed) {
                    impressed = true;
                    listener.onImpression();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onHidden();
            }
        });
    }
}
