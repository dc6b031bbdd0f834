package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.alranix.service.NotchAdaptUtil;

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

    public void showMixViewAd(String adUnitID, String sceneId, int width, int height) {
    }

    public void hideMixViewAd() {
    }
}
