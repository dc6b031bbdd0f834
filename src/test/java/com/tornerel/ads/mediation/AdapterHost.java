package com.tornerel.ads.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tornerel.ads.core.api.ad.config.AdConfig;
import com.tornerel.ads.core.api.model.AdUnit;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.internal.LineItem;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the mediation core's part for the adapter tests: line items, listeners, the looper. */
public final class AdapterHost {
    /** Each listener call, as "method" or "method [args]", oldest first. */
    public final List<String> events = new ArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A line item with app and unit ids and the given extra key/value pairs (null drops a key). */
    public static LineItem lineItem(Network network, boolean headerBidding, String... keyValues) {
        Map<String, String> extras = new HashMap<>();
        extras.put("app_id", "144002");
        extras.put("app_key", "key");
        extras.put("placement_id", "290001");
        extras.put("adunit_id", "1590001");
        for (int i = 0; i < keyValues.length; i += 2) {
            extras.put(keyValues[i], keyValues[i + 1]);
        }
        return new LineItem("test", new AdUnit("unit", new AdConfig(false)), network, null, extras,
                headerBidding, 5000);
    }

    /** A listener of the given type that records each call in events. */
    public <L> L listener(Class<L> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    events.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                }));
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
