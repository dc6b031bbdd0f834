/*
 * Stand-in for the Unity engine's UnityPlayer (the engine itself is not rebuilt): a plain
 * FrameLayout as the game's view, and UnitySendMessage, which prints each message and keeps it so
 * that the example host and the tests can read what the Android side sent to Unity.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Each message sent, as "object.method: message", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static synchronized void UnitySendMessage(String object, String method, String message) {
        String line = object + "." + method + ": " + message;
        System.out.println("UnitySendMessage " + line);
        messages.add(line);
    }
}
