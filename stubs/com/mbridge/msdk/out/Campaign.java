/*
 * Stand-in for the Mintegral SDK's native ad content (the ad service is not rebuilt): what the
 * stand-in ad server fills for one ad of a unit; it has no images to fetch, the icon is a solid
 * colour.
 */
package com.mbridge.msdk.out;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class Campaign {
    private final String appName;
    private final String appDesc;

    Campaign(String unitId, int number) {
        appName = "Mintegral ad " + number;
        appDesc = "Ad " + number + " of unit " + unitId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return "Open";
    }

    public String getPackageName() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public double getRating() {
        return 0;
    }

    public Drawable getIconDrawable() {
        return new ColorDrawable(Color.rgb(33, 82, 160));
    }
}
