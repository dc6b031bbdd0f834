/*
 * Stand-in for the Embed analytics SDK (we.studio.embed; the analytics service is not rebuilt):
 * each report prints one line and keeps it in events, as "method value, value, ...", so that runs
 * and tests can see what was sent.
 */
package we.studio.embed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EmbedSDK {
    /** Each report, oldest first. */
    public static final List<String> events = new ArrayList<>();

    private static synchronized void record(String method, Object... values) {
        StringBuilder line = new StringBuilder(method);
        for (int i = 0; i < values.length; i++) {
            line.append(i == 0 ? " " : ", ").append(values[i]);
        }
        System.out.println("EmbedSDK " + line);
        events.add(line.toString());
    }

    public static void reportCustomEvent(Context context, String key, Map<String, String> params) {
        record("reportCustomEvent", key, params);
    }

    public static void reportStartPlay(Context context, String name) {
        record("reportStartPlay", name);
    }

    public static void reportEndPlay(Context context, String name, String result, int timeS) {
        record("reportEndPlay", name, result, timeS);
    }

    public static void reportAdSceneShow(Context context, String sceneId) {
        record("reportAdSceneShow", sceneId);
    }

    public static void reportAdRewardClick(Context context, String taskId) {
        record("reportAdRewardClick", taskId);
    }

    public static void reportResourceRequired(Context context, String resourceType, double value, String source) {
        record("reportResourceRequired", resourceType, value, source);
    }

    public static void reportResourceUsed(Context context, String resourceType, double value) {
        record("reportResourceUsed", resourceType, value);
    }

    public static void reportWithDraw(Context context, String taskId, double value) {
        record("reportWithDraw", taskId, value);
    }

    public static void reportPageView(Context context, String pageName) {
        record("reportPageView", pageName);
    }

    public static void reportButtonClick(Context context, String pageName, String desc, String type, String target, String source) {
        record("reportButtonClick", pageName, desc, type, target, source);
    }
}
