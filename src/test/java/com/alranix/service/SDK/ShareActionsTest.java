/*
 * Runs the share actions: making a share link, reopening the app through that link to read its
 * install params, reporting the share funnel to the log, and encoding a URL as a QR code PNG.
 * Setup starts a fresh activity and inits PriraTo with an app id only. The link test then replaces
 * the activity with one started by a VIEW intent for the generated link. QR bytes come back Base64
 * in a synchronous answer, and ZXing decodes them again to check the text.
 */
package com.alranix.service.SDK;

import static com.alranix.service.SDK.PriraToCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alranix.service.JniService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

/** The share actions from the start: a link made, the app opened by it, its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ShareActionsTest {
    /**
     * The fields GenShareUrl needs: an absolute base URL, the sharer's uid, the activity name and
     * the channel.
     */
    private static final String SHARE = "\"shareUrl\":\"https://share.test/invite\",\"uid\":\"u7\","
            + "\"fissionActivityName\":\"spring\",\"channel\":\"wx\"";

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        JniService.init(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        // No deviceId is sent, only the app id.
        call("PriraToInit", "\"appId\":\"app-1\"");
    }

    @Test
    public void shareLinkCarriesItsParamsIntoTheInstall() {
        // The generated link keeps the base path /invite, carries uid=u7 and adds
        // sourceId=fission.
        String url = call("GenShareUrl", SHARE).getString("result");
        Uri link = Uri.parse(url);
        assertEquals("/invite", link.getPath());
        assertEquals("u7", link.getQueryParameter("uid"));
        assertEquals("fission", link.getQueryParameter("sourceId"));
        // Without its scheme and host, the base URL is refused with code 2.
        assertEquals(2, call("GenShareUrl", SHARE.replace("https://share.test/", "")).getIntValue("code"));

        // Rebinds JniService to an activity launched by a VIEW intent for the generated link, as
        // if the app had been opened through the link.
        JniService.init(Robolectric.buildActivity(UnityPlayerActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get());
        // ShareInit is sent without waiting. The GetInstallParams call that follows drains the
        // looper before reading any answer.
        JniService.customMethod("{\"toSdk\":true,\"callBackName\":\"PriraToShareInit_1\"}");
        JSONArray params = call("GetInstallParams", "").getJSONArray("getParams");
        JSONObject byKey = new JSONObject();
        for (Object p : params) {
            // Folds the key and value entries into one object so each param can be looked up by
            // name.
            byKey.put(((JSONObject) p).getString("key"), ((JSONObject) p).get("value"));
        }
        // The link's params arrive as exactly four keys; fissionActivityName reappears as
        // fission_activity_name.
        assertEquals(4, byKey.size());
        assertEquals("spring", byKey.getString("fission_activity_name"));
        assertEquals("u7", byKey.getString("uid"));
    }

    @Test
    public void shareFunnelIsReported() {
        for (String event : new String[]{"ReportBindEvent", "ReportOpenShare", "ReportStartShare", "ReportShowShare", "ReportShareSuccess"}) {
            // Each report is sent without waiting for an answer; only the log written under the
            // PriraTo tag is checked.
            JniService.customMethod("{\"toSdk\":true,\"callBackName\":\"" + event + "_1\"}");
        }
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PriraTo")) {
            logged.append(item.msg).append('\n');
        }
        // Each event must appear somewhere in the joined log in snake case, for example
        // ReportBindEvent as share_bind; the whole log is the failure message.
        for (String event : new String[]{"share_bind", "share_open", "share_start", "share_show", "share_success"}) {
            assertTrue(logged.toString(), logged.toString().contains(event));
        }
    }

    @Test
    public void qrCodeBytesDecodeBackToTheText() throws Exception {
        String url = "https://share.test/invite?uid=u7";
        String value = JSON.parseObject(JniService.customMethodByString("{\"toSdk\":true,\"callBackName\":\"GetQRCodeBytes_1\","
                + "\"shareUrl\":\"" + url + "\",\"width\":240,\"height\":240}")).getString("valueString");
        // valueString holds the PNG bytes as Base64, which are decoded and read back with ImageIO.
        byte[] png = Base64.decode(value, Base64.DEFAULT);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        int w = image.getWidth();
        int h = image.getHeight();
        // getRGB with scan width w gives the ARGB pixels row by row, which is the layout
        // RGBLuminanceSource expects.
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w));
        assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        // Without a shareUrl, the answer's valueString is an empty string.
        JSONObject none = JSON.parseObject(JniService.customMethodByString("{\"toSdk\":true,\"callBackName\":\"GetQRCodeBytes_x\"}"));
        assertEquals("", none.getString("valueString"));
    }
}
