/*
 * Robolectric tests of JniService's permission, sharing, media-scan, vibration, notch, chat,
 * logging and crash-report entry points, each driven through a fresh UnityPlayerActivity. Messages
 * sent to Unity are recorded in UnityPlayer.messages as "object.method: payload", and setUp clears
 * them. The GRANTED and REFUSED constants are the two payloads sent for request code 1000.
 * Permission flows are completed by calling the activity's onRequestPermissionsResult directly
 * with the request Robolectric recorded. Asynchronous actions are finished by idling the main
 * looper before any assertion.
 */
package com.alranix.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;

import com.alranix.service.SDK.SDKManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JniServiceTest {
    /**
     * Exact messages from the activity's code-1000 handlers, with status 1 for granted and 0 for
     * refused.
     */
    private static final String GRANTED = "Platform.FenviTroCallBack: {\"status\":1,\"callBackName\":\"DynamicPermissionByWrite\"}";
    private static final String REFUSED = "Platform.FenviTroCallBack: {\"status\":0,\"callBackName\":\"DynamicPermissionByWrite\"}";

    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        JniService.init(activity);
    }

    @Test
    public void checkPermissionFollowsGrant() {
        // Camera is not granted at the start, so the first check is false and flips to true only
        // after the shadow application grants it.
        assertFalse(JniService.checkPermission(Manifest.permission.CAMERA));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(JniService.checkPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void dynamicPermissionByWriteReportsGrantAndRefusal() {
        JniService.dynamicPermissionByWrite(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // A denial and then a grant with the same code produce two messages in that order, so
        // every result is forwarded, not only the first.
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(REFUSED, GRANTED), UnityPlayer.messages);
    }

    @Test
    public void dynamicPermissionSkipsAGrantedOneAndKeepsTheRequestCode() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An already granted permission sends no system request, yet success is still reported
        // through the handler for the code passed, here 1000.
        JniService.dynamicPermission(Manifest.permission.CAMERA, 1000);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Collections.singletonList(GRANTED), UnityPlayer.messages);

        // The request code passed in, here 7, is used unchanged for the system request.
        JniService.dynamicPermission(Manifest.permission.READ_PHONE_STATE, 7);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        // No handler is annotated with 7: the result reaches none.
        activity.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The list still holds only the single message from the granted camera check.
        assertEquals(1, UnityPlayer.messages.size());
    }

    @Test
    public void gotoPermissionSettingOpensAppDetails() {
        JniService.gotoPermissionSetting();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The package URI is built from the app's package name, which under this test build is
        // com.unity3d.player.
        assertEquals(Uri.parse("package:com.unity3d.player"), intent.getData());
    }

    @Test
    public void toShareOffersTheImageFile() throws Exception {
        File image = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The chooser is only looked for after the looper is idled, because the share is started
        // from posted work.
        JniService.toShare("title", "content", image.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent's MIME type is ShareType.IMAGE for an image path.
        assertEquals(ShareType.IMAGE, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is read through the content resolver, not as a file path. Its display
        // name and its size of 3 match the file and the three bytes written above.
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("shot.png", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(3, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void scanFileBroadcastsTheFile() {
        JniService.scanFile("/sdcard/DCIM/shot.png");
        // The first broadcast is the scan request, carrying a file URI built from the exact path
        // given.
        Intent intent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, intent.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/shot.png")), intent.getData());
    }

    @Test
    public void vibrateRunsForTheGivenTime() {
        JniService.vibrate(100);
        shadowOf(Looper.getMainLooper()).idle();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // Vibration starts from posted work, so the looper is idled before the shadow vibrator is
        // read. The 100 ms duration is passed through unchanged.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void isIphoneXAsksTheVendorNotchCheck() {
        // With the manufacturer set to OPPO, detection depends only on the vendor system feature:
        // false until the feature is declared, true afterwards.
        ShadowBuild.setManufacturer("OPPO");
        assertFalse(JniService.isIphoneX());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(JniService.isIphoneX());
    }

    @Test
    public void notchHeightBeforeTheWindowIsAttachedFallsBackToTheStatusBar() {
        ShadowBuild.setManufacturer("OPPO");
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // This activity is only created and never resumed, so its window is not yet attached. A
        // positive height shows the status-bar fallback still gives a value.
        UnityPlayerActivity created = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();
        assertTrue(NotchAdaptUtil.getNotchHeight(created) > 0);
    }

    @Test
    public void enterUdeskOpensTheChat() {
        // The EnterUdesk_1 action starts the SDK's chat activity class using the given domain, key
        // and app id.
        JniService.customMethod("{\"toSdk\":true,\"callBackName\":\"EnterUdesk_1\",\"domain\":\"kf.udesk.test\",\"appKey\":\"key\",\"appId\":\"id\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.udesk.UdeskChatActivity", intent.getComponent().getClassName());
    }

    @Test
    public void setDebugLogThroughCustomMethodSwitchesBothLogs() {
        // SetDebugLog is handled even with toSdk false. One showDebug flag switches logging for
        // both JniService and SDKManager.
        JniService.customMethod("{\"toSdk\":false,\"callBackName\":\"SetDebugLog_1\",\"showDebug\":true}");
        JniService.LogD("jni on");
        SDKManager.getInstance().LogD("sdk on");
        JniService.customMethod("{\"toSdk\":false,\"callBackName\":\"SetDebugLog_2\",\"showDebug\":false}");
        JniService.LogD("jni off");
        SDKManager.getInstance().LogD("sdk off");
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hippo_sdk")) {
            // Every hippo_sdk entry must be at DEBUG level, and only the two lines written while
            // logging was on may appear.
            assertEquals(Log.DEBUG, item.type);
            logged.append(item.msg).append(';');
        }
        assertEquals("jni on;sdk on;", logged.toString());
    }

    @Test
    public void initCrashReportByBuglyStartsBugly() {
        // The app id is read back through CrashReport, which shows the crash reporter was started.
        JniService.initCrashReportByBugly();
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }
}
