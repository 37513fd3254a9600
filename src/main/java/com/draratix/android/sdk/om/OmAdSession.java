/*
 * Describes one Open Measurement ad session, native or JavaScript, whose session object of type b
 * comes from getAdSession. Implementors supply start, clear and lookup; each default method
 * fetches the object again on every call, so it sees whatever the last start or clear left behind.
 * endSession finishes the object and then clears it. The nested tracker returns from every
 * playback event at once.
 */
package com.draratix.android.sdk.om;

import android.view.View;

import com.draratix.android.sdk.tracking.MediaTracker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

/**
 * One OM ad session, native or JS. The defaults act on getAdSession() and do nothing without one.
 */
public interface OmAdSession {
    /**
     * Declared to throw JSONException, so callers must catch it or pass it on.
     */
    void startAdSession(View adView) throws JSONException;

    void clearSession();

    /**
     * May be null, either before a session starts or after clearSession.
     */
    com.iab.omid.library.jungroup.adsession.b getAdSession();

    default void attachView(View adView) {
        com.iab.omid.library.jungroup.adsession.b session = getAdSession();
        if (session != null) {
            session.a(adView);
        }
    }

    default void endSession() {
        com.iab.omid.library.jungroup.adsession.b session = getAdSession();
        if (session != null) {
            session.b();
        }
        // Runs even when no session exists, so a second endSession is harmless. Finishing has to
        // come first because the session is reached only through getAdSession.
        clearSession();
    }

    // A JS session has no native media events: it hands out the empty tracker.
    default MediaTracker createMediaTracker(float volume) {
        return new OmEmptyMediaTracker();
    }

    default void addObstruction(View friendlyObstruction, com.iab.omid.library.jungroup.adsession.g purpose) {
        com.iab.omid.library.jungroup.adsession.b session = getAdSession();
        if (session != null) {
            session.a(friendlyObstruction, purpose);
        }
    }

    default void removeObstruction(View friendlyObstruction) {
        com.iab.omid.library.jungroup.adsession.b session = getAdSession();
        if (session != null) {
            session.b(friendlyObstruction);
        }
    }

    /**
     * Drops every obstruction at once. The tests expect the session's obstruction map to be empty
     * afterwards.
     */
    default void removeAllObstructions() {
        com.iab.omid.library.jungroup.adsession.b session = getAdSession();
        if (session != null) {
            session.c();
        }
    }

    /**
     * Tracker for an ad without OM media events: every event does nothing.
     */
    final class OmEmptyMediaTracker implements MediaTracker {
        /**
         * Returning Unit.INSTANCE rather than the suspension marker tells a Kotlin caller the call
         * finished without suspending. The continuation is never read, which is why the tests can
         * pass null.
         */
        @Override
        public Object notifyClick(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object notifyComplete(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object notifyFirstQuartile(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object notifyMidpoint(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object notifyPause(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object notifyResume(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object notifySkip(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object notifyStart(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }

        @Override
        public Object notifyThirdQuartile(Continuation<? super Unit> continuation) {
            return Unit.INSTANCE;
        }
    }
}
