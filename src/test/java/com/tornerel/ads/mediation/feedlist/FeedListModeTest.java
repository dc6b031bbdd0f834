/*
 * Checks how MobvistaFeedList picks a feed-list implementation from the line item's feedlist_mode
 * extra and loads through it. AdapterHost supplies the line items, a FeedAdListener proxy that
 * records each call, and the main looper, which must be idled before posted callbacks arrive.
 */
package com.tornerel.ads.mediation.feedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tornerel.ads.core.api.listener.FeedAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.mediation.AdapterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FeedListModeTest {
    private final AdapterHost host = new AdapterHost();

    /**
     * Returns the class of what createFeedList builds for that mode, or null when it builds none.
     */
    private Class<?> picked(String mode) {
        ILineItem item = AdapterHost.lineItem(Network.MINTEGRAL, false, "feedlist_mode", mode);
        Object feedList = new MobvistaFeedList(host.activity, item).createFeedList(host.activity, item);
        return feedList == null ? null : feedList.getClass();
    }

    @Test
    public void eachModePicksItsFeedList() {
        // An empty mode falls back to the custom feed list, "1" picks the auto one and an unknown
        // "4" gives null.
        assertEquals(MobvistaCustomFeedList.class, picked(""));
        assertEquals(MobvistaAutoFeedList.class, picked("1"));
        assertNull(picked("4"));
    }

    @Test
    public void bothModesLoadAFeedWithAndWithoutBidding() {
        // Modes 0 and 1, each with and without header bidding, must load exactly one feed whose
        // view can be built, with onAdLoaded as the only callback.
        for (String mode : Arrays.asList("0", "1")) {
            for (boolean headerBidding : new boolean[]{false, true}) {
                host.events.clear();
                MobvistaFeedList adapter = new MobvistaFeedList(host.activity,
                        AdapterHost.lineItem(Network.MINTEGRAL, headerBidding, "feedlist_mode", mode));
                adapter.load(host.listener(FeedAdListener.class));
                host.idle();
                assertEquals(Collections.singletonList("onAdLoaded"), host.events);
                assertEquals(1, adapter.getFeeds().size());
                assertTrue(adapter.getFeeds().get(0).getView(host.activity) != null);
            }
        }
    }

    @Test
    public void selfRenderedModeNeedsAnActivity() {
        // In mode 1 an application context, not an activity, makes load report one failure whose
        // text names the context.
        new MobvistaFeedList(host.activity.getApplication(), AdapterHost.lineItem(Network.MINTEGRAL,
                false, "feedlist_mode", "1")).load(host.listener(FeedAdListener.class));
        assertEquals(1, host.events.size());
        assertTrue(host.events.get(0), host.events.get(0).contains("Context is Not Activity"));
    }
}
