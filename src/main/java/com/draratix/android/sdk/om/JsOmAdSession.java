/*
 * Builds an Open Measurement ad session for ad content shown in a WebView, configured from a JSON
 * string given at construction. startAdSession parses that JSON, creates the session object and
 * stores it in adSession, then attaches the view and calls a() on the session if one exists.
 * clearSession drops the reference, and getAdSession exposes it.
 */
package com.draratix.android.sdk.om;

import android.view.View;
import android.webkit.WebView;

import com.draratix.android.sdk.utility.DraraTixLog;
import com.draratix.android.sdk.utility.JsonUtils;
import com.iab.omid.library.jungroup.a_2;
import com.iab.omid.library.jungroup.adsession.l;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsOmAdSession implements OmAdSession {
    public com.iab.omid.library.jungroup.adsession.b adSession;
    public final com.iab.omid.library.jungroup.adsession.j omPartner;
    public final String sessionData;

    public JsOmAdSession(com.iab.omid.library.jungroup.adsession.j omPartner, String sessionData) {
        this.omPartner = omPartner;
        this.sessionData = sessionData;
    }

    @Override
    public final void startAdSession(View adView) throws JSONException {
        JSONObject sessionJson = new JSONObject(this.sessionData);
        // getBoolean throws JSONException when the key is missing or is not a boolean; nothing
        // here catches it, so it reaches the caller before any session is built.
        boolean forVideo = sessionJson.getBoolean("forVideo");
        String customData = JsonUtils.getStringOrNull("customData", sessionJson);
        // The media owner defaults to NONE and becomes JAVASCRIPT only when forVideo is true, e.g.
        // {"forVideo":false} yields NONE.
        com.iab.omid.library.jungroup.adsession.i mediaOwner = com.iab.omid.library.jungroup.adsession.i.NONE;
        if (forVideo) {
            mediaOwner = com.iab.omid.library.jungroup.adsession.i.JAVASCRIPT;
        }
        WebView webView = (WebView) adView;
        // Only IllegalArgumentException is caught, which includes the custom data length check;
        // any other exception leaves the method before attachView runs.
        try {
            com.iab.omid.library.jungroup.d.d.a("Partner is null", this.omPartner);
            com.iab.omid.library.jungroup.d.d.a("WebView is null", webView);
            if (customData != null && customData.length() > 256) {
                throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
            }
            com.iab.omid.library.jungroup.adsession.d context = new com.iab.omid.library.jungroup.adsession.d(
                    this.omPartner, webView, null, null, customData, com.iab.omid.library.jungroup.adsession.e.HTML);
            com.iab.omid.library.jungroup.adsession.c configuration = com.iab.omid.library.jungroup.adsession.c.a(
                    com.iab.omid.library.jungroup.adsession.f.DEFINED_BY_JAVASCRIPT,
                    com.iab.omid.library.jungroup.adsession.h.DEFINED_BY_JAVASCRIPT,
                    com.iab.omid.library.jungroup.adsession.i.JAVASCRIPT, mediaOwner);
            if (!a_2.a.a) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            this.adSession = new l(configuration, context);
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error creating or configuring open measurement ad session: " + e.getLocalizedMessage());
        }
        // Runs even when creation failed above, so adSession may still be null here; the null
        // check below covers that case.
        attachView(adView);
        com.iab.omid.library.jungroup.adsession.b session = getAdSession();
        if (session != null) {
            session.a();
        }
    }

    @Override
    public final void clearSession() {
        this.adSession = null;
    }

    @Override
    public final com.iab.omid.library.jungroup.adsession.b getAdSession() {
        return this.adSession;
    }
}
