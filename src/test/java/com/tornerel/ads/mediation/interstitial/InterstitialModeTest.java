/*
 * Checks how MobvistaInterstitial and MobrainInterstitial pick an interstitial implementation from
 * the interstitial_mode extra, load and show through it, and fail when ids are missing. Each
 * listener call lands in AdapterHost.events once the main looper is idled.
 */
package com.tornerel.ads.mediation.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.mediation.AdapterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialModeTest {
    private final AdapterHost host = new AdapterHost();

    /**
     * Class built by MobvistaInterstitial for the mode, or null.
     */
    private Class<?> mintegral(String mode) {
        ILineItem item = AdapterHost.lineItem(Network.MINTEGRAL, false, "interstitial_mode", mode);
        Object ad = new MobvistaInterstitial(host.activity, item).createInterstitial(host.activity, item);
        return ad == null ? null : ad.getClass();
    }

    /**
     * Class built by MobrainInterstitial for the mode, or null.
     */
    private Class<?> mobrain(String mode) {
        ILineItem item = AdapterHost.lineItem(Network.MOBRAIN, false, "interstitial_mode", mode);
        Object ad = new MobrainInterstitial(host.activity, item).createInterstitial(host.activity, item);
        return ad == null ? null : ad.getClass();
    }

    @Test
    public void eachModePicksItsInterstitial() {
        // For Mintegral, a blank mode gives the image interstitial, "1" video and "2" none. For
        // Mobrain, a missing mode gives express, "1" and "2" both give full-screen video, and "3"
        // gives none.
        assertEquals(MobvistaImageInterstitial.class, mintegral(" "));
        assertEquals(MobvistaVideoInterstitial.class, mintegral("1"));
        assertNull(mintegral("2"));
        assertEquals(MobrainExpressInterstitial.class, mobrain(null));
        assertEquals(MobrainFullScreenVideo.class, mobrain("1"));
        assertEquals(MobrainFullScreenVideo.class, mobrain("2"));
        assertNull(mobrain("3"));
    }

    @Test
    public void mobrainModesLoadAndShow() {
        // Modes 0 and 2 must be ready after loading, and showing must add shown then closed after
        // loaded, in that order.
        for (String mode : Arrays.asList("0", "2")) {
            host.events.clear();
            MobrainInterstitial adapter = new MobrainInterstitial(host.activity,
                    AdapterHost.lineItem(Network.MOBRAIN, false, "interstitial_mode", mode));
            adapter.load(host.listener(AdListener.class));
            host.idle();
            assertTrue(adapter.isAdReady());
            adapter.show(host.activity);
            host.idle();
            assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onAdClosed"), host.events);
        }
    }

    @Test
    public void missingIdsFailWithAMessage() {
        // placement_id is mapped to null for Mintegral, and the Mobrain item in mode 1 has an
        // empty adunit_id.
        new MobvistaInterstitial(host.activity, AdapterHost.lineItem(Network.MINTEGRAL, false,
                "placement_id", null)).load(host.listener(AdListener.class));
        new MobrainInterstitial(host.activity, AdapterHost.lineItem(Network.MOBRAIN, false,
                "interstitial_mode", "1", "adunit_id", "")).load(host.listener(AdListener.class));
        host.idle();
        // Each adapter reports exactly one failure, Mintegral's first, since it was loaded first.
        assertEquals(2, host.events.size());
        assertTrue(host.events.get(0), host.events.get(0).contains("placement id or unit id is empty"));
        assertTrue(host.events.get(1), host.events.get(1).contains("ad unit id is empty"));
    }
}
