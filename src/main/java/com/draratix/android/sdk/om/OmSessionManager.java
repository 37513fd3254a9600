/*
 * Declares what an app calls to measure an ad. It starts a native session for a video view with
 * its VAST data, or a JS session for a web view. It then manages friendly obstructions, hands out
 * a media tracker and ends the session.
 */
package com.draratix.android.sdk.om;

import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.tracking.MediaTracker;

/**
 * Opens, feeds and ends the OM session of an ad.
 */
public interface OmSessionManager {
    boolean startNativeSession(VideoView adView, VastAd vastAd, String customData);

    void endSession();

    void startJsSession(WebView webView, String sessionData);

    void clearFriendlyObstructions();

    void removeFriendlyObstruction(View friendlyObstruction);

    void addFriendlyObstruction(View friendlyObstruction, com.iab.omid.library.jungroup.adsession.g purpose,
            String description);

    MediaTracker createMediaTracker(float volume);
}
