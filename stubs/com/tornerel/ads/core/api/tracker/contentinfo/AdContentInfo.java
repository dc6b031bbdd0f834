// Stand-in for the TorneRel mediation core (ad service SDK, not served): the content of a native ad.
package com.tornerel.ads.core.api.tracker.contentinfo;

public class AdContentInfo {
    public enum IsApp {
        YES,
        NO
    }

    private String title;
    private String body;
    private String callToAction;
    private String pkgName;
    private IsApp isApp;
    private String imageUrl;
    private String iconUrl;
    private String rating;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setIsApp(IsApp isApp) {
        this.isApp = isApp;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
