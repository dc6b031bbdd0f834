// Stand-in for the TorneRel mediation core (ad service SDK, not served): the host's native ad
// layout an adapter fills (icon, title, AdChoices, body, media, rating and a call-to-action button).
package com.tornerel.ads.core.api.ad.nativead.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class NativeAdLayout {
    private final LinearLayout root;
    private final ImageView icon;
    private final TextView title;
    private final FrameLayout adChoices;
    private final TextView body;
    private final FrameLayout media;
    private final TextView rating;
    private final Button callToAction;

    public NativeAdLayout(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        icon = new ImageView(context);
        title = new TextView(context);
        adChoices = new FrameLayout(context);
        header.addView(icon);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(adChoices);
        body = new TextView(context);
        media = new FrameLayout(context);
        rating = new TextView(context);
        callToAction = new Button(context);
        root.addView(header);
        root.addView(body);
        root.addView(media);
        root.addView(rating);
        root.addView(callToAction);
    }

    public ViewGroup getRootLayout() {
        return root;
    }

    /** This layout has a media slot and an AdChoices slot. */
    public boolean hasMediaViewLayout() {
        return true;
    }

    public boolean hasAdChoicesLayout() {
        return true;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setBody(String text) {
        body.setText(text);
    }

    public void setCallToAction(String text) {
        callToAction.setText(text);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /** Images are not fetched here: an icon given by URL leaves the icon empty. */
    public void setIcon(String url) {
        icon.setImageDrawable(null);
    }

    public void setMediaView(View view) {
        media.removeAllViews();
        if (view != null) {
            media.addView(view);
        }
    }

    public void setAdChoicesView(View view) {
        adChoices.removeAllViews();
        adChoices.addView(view);
    }

    public void setRating(double value) {
        rating.setText(String.valueOf(value));
    }

    public List<View> getInteractiveViewList() {
        return Arrays.asList(title, body, media, callToAction);
    }
}
