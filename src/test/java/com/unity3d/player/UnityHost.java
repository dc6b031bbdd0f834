package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alranix.service.JniService;
import com.prirato.server.SectServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Plays Unity's part (kept out of the default test run; the README's start command runs it):
 * starts the app from the manifest, calls JniService.init, starts the sect server stand-in on the
 * loopback port the manifest's fission_host and api_domain name, then makes each JniService call
 * of the calls file ("method arg..."; one-parameter methods take the rest of the line, e.g. JSON;
 * lines starting with # are skipped; {files} stands for the app's files folder, Unity's persistent
 * data path), lets the main looper run and prints each return value and
 * each activity started (the app's own ones, such as the splash, are then run). UnityPlayer prints
 * each UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private static final int SECT_PORT = 18650;

    @Test
    public void run() throws Exception {
        SectServer.start(SECT_PORT);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        JniService.init(activity);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            line = line.trim().replace("{files}", activity.getFilesDir().getPath());
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.split("\\s+", 2);
            Method method = find(parts[0]);
            int count = method.getParameterCount();
            String[] args = count == 0 ? new String[0] : parts[1].split("\\s+", count);
            Object[] values = new Object[count];
            for (int i = 0; i < count; i++) {
                values[i] = convert(method.getParameterTypes()[i], args[i]);
            }
            Object result = method.invoke(null, values);
            if (method.getReturnType() != void.class) {
                System.out.println("return " + result);
            }
            settle();
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("started " + started);
                if (started.getComponent() != null) {
                    Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                            .asSubclass(Activity.class), started).setup();
                    settle();
                }
            }
        }
    }

    private static Method find(String name) {
        for (Method method : JniService.class.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new IllegalArgumentException("no JniService method " + name);
    }

    private static Object convert(Class<?> type, String arg) {
        if (type == int.class) {
            return Integer.parseInt(arg);
        } else if (type == long.class) {
            return Long.parseLong(arg);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(arg);
        } else if (type == double.class) {
            return Double.parseDouble(arg);
        }
        return arg;
    }

    /**
     * Runs the main looper, its clock 200 ms on a turn, until no message has come for a short while
     * (answers from background HTTP, ads' countdowns).
     */
    private static void settle() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 50 && quiet < 5; i++) {
            int before = UnityPlayer.messages.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = UnityPlayer.messages.size() == before ? quiet + 1 : 0;
        }
    }
}
