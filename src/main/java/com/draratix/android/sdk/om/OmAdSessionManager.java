/*
 * Owns at most one Open Measurement session at a time and routes calls from player or WebView code
 * to it. The constructor calls a_2.a(context) and launches a coroutine on the IO dispatcher that
 * downloads the OM SDK JavaScript into jsContent; native sessions cannot start until that download
 * succeeds. startNativeSession and startJsSession store a new session and endSession ends and
 * clears it. The obstruction and media tracker calls forward to the current session, doing nothing
 * or returning an empty tracker when there is none. Every session method except createMediaTracker
 * asserts the main thread.
 */
package com.draratix.android.sdk.om;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.network.NetworkController;
import com.draratix.android.sdk.tracking.MediaTracker;
import com.draratix.android.sdk.utility.DraraTixLog;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONException;

public final class OmAdSessionManager implements OmSessionManager, CoroutineScope {
    public OmAdSession adSession;
    // Content of the OM SDK JavaScript used for native sessions.
    public String jsContent;
    public final com.iab.omid.library.jungroup.adsession.j omPartner;
    public final NetworkController networkController;
    public final ThreadAssert threadAssert;
    public final String omSdkUrl;
    public final Context context;
    public final CoroutineScope coroutineScope;
    public final CoroutineDispatcher ioDispatcher;

    @Override
    public final boolean startNativeSession(VideoView adView, VastAd vastAd, String customData) {
        this.threadAssert.runningOnMainThread();
        // Only one session may exist at a time; a second start returns false until endSession
        // clears the field.
        if (this.adSession != null) {
            DraraTixLog.d("Existing Ad Session already exists.");
            return false;
        }
        String jsContent = this.jsContent;
        // Also returns false while the download launched in the constructor is unfinished or has
        // failed, since jsContent is still null then.
        if (jsContent == null || jsContent.length() == 0) {
            DraraTixLog.d("OM JS does not exist or is empty");
            return false;
        }
        try {
            OmAdSession nativeSession = new NativeOmAdSession(this.omPartner, this.jsContent, vastAd, customData,
                    this.threadAssert);
            // The field is set before starting, so even if startAdSession throws, the session
            // stays stored and blocks new starts until endSession.
            this.adSession = nativeSession;
            nativeSession.startAdSession(adView);
            return true;
        } catch (JSONException e) {
            DraraTixLog.d("Error starting native om ad session - " + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Delegates to the injected scope, so the download coroutine launched in the constructor
        // runs in that scope's context with ioDispatcher added.
        return this.coroutineScope.getCoroutineContext();
    }

    @Override
    public final void endSession() {
        this.threadAssert.runningOnMainThread();
        OmAdSession omAdSession = this.adSession;
        if (omAdSession != null) {
            omAdSession.endSession();
        }
        // The field is cleared even when no session existed, so endSession can be called
        // repeatedly.
        this.adSession = null;
    }

    @Override
    public final void startJsSession(WebView webView, String sessionData) {
        this.threadAssert.runningOnMainThread();
        if (this.adSession != null) {
            DraraTixLog.d("Existing Ad Session already exists.");
            return;
        }
        try {
            OmAdSession jsOmAdSession = new JsOmAdSession(this.omPartner, sessionData);
            // As in the native path, the session is stored before starting, so a JSONException
            // from bad session data is logged but leaves it in place.
            this.adSession = jsOmAdSession;
            jsOmAdSession.startAdSession(webView);
        } catch (JSONException e) {
            DraraTixLog.d("Error starting js om ad session - " + e.getLocalizedMessage());
        }
    }

    @Override
    public final void clearFriendlyObstructions() {
        this.threadAssert.runningOnMainThread();
        // With no current session the call does nothing; an IllegalArgumentException from the
        // session is logged, not rethrown.
        try {
            OmAdSession omAdSession = this.adSession;
            if (omAdSession != null) {
                omAdSession.removeAllObstructions();
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error removing all friendly obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public final void removeFriendlyObstruction(View friendlyObstruction) {
        this.threadAssert.runningOnMainThread();
        try {
            OmAdSession omAdSession = this.adSession;
            if (omAdSession != null) {
                omAdSession.removeObstruction(friendlyObstruction);
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error removing registered obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public final void addFriendlyObstruction(View friendlyObstruction,
            com.iab.omid.library.jungroup.adsession.g purpose, String description) {
        this.threadAssert.runningOnMainThread();
        try {
            OmAdSession omAdSession = this.adSession;
            if (omAdSession != null) {
                omAdSession.addObstruction(friendlyObstruction, purpose);
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error registering obstruction with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public final MediaTracker createMediaTracker(float volume) {
        MediaTracker mediaTracker;
        OmAdSession omAdSession = this.adSession;
        // Uses an empty tracker when there is no session or when the session itself returns null,
        // so the result is never null.
        if (omAdSession == null || (mediaTracker = omAdSession.createMediaTracker(volume)) == null) {
            mediaTracker = new OmAdSession.OmEmptyMediaTracker();
        }
        return mediaTracker;
    }

    public OmAdSessionManager(com.iab.omid.library.jungroup.adsession.j omPartner, NetworkController networkController,
            ThreadAssert threadAssert, String omSdkUrl, Context context, CoroutineScope coroutineScope,
            CoroutineDispatcher ioDispatcher) {
        this.omPartner = omPartner;
        this.networkController = networkController;
        this.threadAssert = threadAssert;
        this.omSdkUrl = omSdkUrl;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.ioDispatcher = ioDispatcher;
        // Called before the download is launched, and before any session can be started through
        // this instance.
        com.iab.omid.library.jungroup.a_2.a(context);
        // The OM SDK JS is downloaded on the IO dispatcher; a failure leaves jsContent null.
        BuildersKt.launch(this, ioDispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> {
            try {
                // On success, jsContent is written from the IO dispatcher's thread and later read
                // by startNativeSession on the main thread.
                this.jsContent = networkController.get(omSdkUrl);
            } catch (IOException e) {
                DraraTixLog.e("Error downloading OM SDK JS with error msg - " + e.getLocalizedMessage());
            }
            return Unit.INSTANCE;
        });
    }
}
