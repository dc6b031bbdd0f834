/*
 * Stand-in for ByteDance's AppLog analytics SDK (the analytics service is not rebuilt): each event
 * prints one line and is kept in events so that runs and tests can see it.
 */
package com.bytedance.applog;

import java.util.ArrayList;
import java.util.List;

public final class AppLog {
    /** Each event name, oldest first. */
    public static final List<String> events = new ArrayList<>();

    public static synchronized void onEventV3(String event) {
        System.out.println("AppLog onEventV3 " + event);
        events.add(event);
    }
}
