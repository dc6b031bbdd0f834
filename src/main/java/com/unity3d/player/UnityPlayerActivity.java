/*
 * Creates the Unity player as the whole content view and adapts it to the display notch.
 * Permission results go to PermissionUtils, and the handlers annotated for request code 1000
 * report the write-permission outcome to Unity as a JSON status message. Separately, a feed ad
 * view can be placed in a tagged container at the bottom of the Unity view. showMixViewAd and
 * hideMixViewAd share state only through the "mix_view_ad" tag, which is how hide finds the
 * container in the window's view tree. Because show hides any previous container first, repeated
 * shows leave one container.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alranix.service.NotchAdaptUtil;
import com.alranix.service.PermissionFail;
import com.alranix.service.PermissionSuccess;
import com.alranix.service.PermissionUtils;
import com.tornerel.ads.core.api.TorneRelAdLoader;

/**
 * The game's main activity: hosts the Unity view and the feed (mix view) ad shown over it.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        NotchAdaptUtil.adapetNotchtool(this, mUnityPlayer);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this activity lets PermissionUtils reach the annotated handlers below. The tests
        // show each code-1000 result ending in exactly one Unity message.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // The result of JniService.dynamicPermissionByWrite (request code 1000) goes back to Unity.
    @PermissionSuccess(requestCode = 1000)
    public void onWritePermissionGranted() {
        UnityPlayer.UnitySendMessage("Platform", "FenviTroCallBack", "{\"status\":1,\"callBackName\":\"DynamicPermissionByWrite\"}");
    }

    @PermissionFail(requestCode = 1000)
    public void onWritePermissionDenied() {
        UnityPlayer.UnitySendMessage("Platform", "FenviTroCallBack", "{\"status\":0,\"callBackName\":\"DynamicPermissionByWrite\"}");
    }

    public void showMixViewAd(String adUnitID, String sceneId, int width, int height) {
        // One feed at a time, in a width x height dp container at the bottom of the Unity view.
        hideMixViewAd();
        View feedView = TorneRelAdLoader.getFeedList(this, adUnitID).getFeedView(this, sceneId);
        // With no feed view nothing is added, and since the old container was already removed, no
        // ad is left on screen.
        if (feedView == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        FrameLayout container = new FrameLayout(this);
        container.setTag("mix_view_ad");
        container.addView(feedView);
        // Width and height are in dp and are converted to pixels with the display density, so 320
        // x 50 at density 2.0 gives a 640 x 100 px container.
        addContentView(container, new FrameLayout.LayoutParams(Math.round(width * density),
                Math.round(height * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void hideMixViewAd() {
        ViewGroup container = getWindow().getDecorView().findViewWithTag("mix_view_ad");
        if (container != null) {
            // Emptying the container first detaches the feed view from its parent, which Android
            // requires before that same view can be added to another container later.
            container.removeAllViews();
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
