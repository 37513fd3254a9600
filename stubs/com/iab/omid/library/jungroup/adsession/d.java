// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

import android.webkit.WebView;

import java.util.List;

// Session context.
public final class d {
    public final j partner;
    public final WebView webView;
    public final String jsContent;
    public final List<k> resources;
    public final String customData;
    public final e contentType;

    public d(j partner, WebView webView, String jsContent, List<k> resources, String customData, e contentType) {
        this.partner = partner;
        this.webView = webView;
        this.jsContent = jsContent;
        this.resources = resources;
        this.customData = customData;
        this.contentType = contentType;
    }
}
