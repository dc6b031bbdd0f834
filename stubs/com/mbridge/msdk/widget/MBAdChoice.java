/*
 * Stand-in for the Mintegral SDK's AdChoices mark (the ad service is not rebuilt): a small "Ad"
 * label naming the campaign it marks.
 */
package com.mbridge.msdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends TextView {
    public MBAdChoice(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setCampaign(Campaign campaign) {
        setContentDescription("Ad: " + campaign.getAppName());
    }
}
