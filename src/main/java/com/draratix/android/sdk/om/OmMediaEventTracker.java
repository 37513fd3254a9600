/*
 * Adapts the suspend-style MediaTracker callbacks to calls on one media events object fixed at
 * construction. Every callback logs its name, makes its call inside a try block, and logs any
 * caught exception instead of rethrowing it. Each returns Unit.INSTANCE, so it completes without
 * suspending. notifyStart and notifyClick call overloads of a() directly. The playback milestones
 * first pass a_4 to d.d.a and then send a fixed event string through a_4.e_3.
 */
package com.draratix.android.sdk.om;

import com.draratix.android.sdk.tracking.MediaTracker;
import com.draratix.android.sdk.utility.DraraTixLog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OmMediaEventTracker implements MediaTracker {
    public final com.iab.omid.library.jungroup.adsession.media.b mediaEvents;
    /**
     * Volume captured when the tracker is created; only notifyStart sends it.
     */
    public final float volume;

    public OmMediaEventTracker(com.iab.omid.library.jungroup.adsession.media.b mediaEvents, float volume) {
        this.mediaEvents = mediaEvents;
        this.volume = volume;
    }

    @Override
    public final Object notifyClick(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onClick");
        try {
            // Clicks use the no-argument a(); both IllegalStateException and
            // IllegalArgumentException are caught here.
            this.mediaEvents.a();
        } catch (IllegalStateException | IllegalArgumentException e) {
            DraraTixLog.e("Error notifying video adUserInteraction with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object notifyComplete(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onComplete");
        try {
            // The milestone methods catch only IllegalStateException; any other exception from
            // these two calls reaches the caller.
            com.iab.omid.library.jungroup.d.d.a(this.mediaEvents.a_4);
            this.mediaEvents.a_4.e_3.a("complete");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video complete with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object notifyFirstQuartile(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onFirstQuartile");
        try {
            com.iab.omid.library.jungroup.d.d.a(this.mediaEvents.a_4);
            // Each milestone sends its own literal string. The class keeps no record of what was
            // sent, so calls made out of order or twice are forwarded unchanged.
            this.mediaEvents.a_4.e_3.a("firstQuartile");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video firstQuartile with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object notifyMidpoint(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onMidPoint");
        try {
            com.iab.omid.library.jungroup.d.d.a(this.mediaEvents.a_4);
            this.mediaEvents.a_4.e_3.a("midpoint");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video midpoint with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object notifyPause(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onPause");
        try {
            com.iab.omid.library.jungroup.d.d.a(this.mediaEvents.a_4);
            // Pause and resume may be called any number of times; nothing here tracks whether
            // playback is paused.
            this.mediaEvents.a_4.e_3.a("pause");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video pause with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object notifyResume(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onResume");
        try {
            com.iab.omid.library.jungroup.d.d.a(this.mediaEvents.a_4);
            this.mediaEvents.a_4.e_3.a("resume");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video resume with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object notifySkip(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onSkip");
        try {
            com.iab.omid.library.jungroup.d.d.a(this.mediaEvents.a_4);
            // The skip event is sent as the string "skipped", not "skip".
            this.mediaEvents.a_4.e_3.a("skipped");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video skipped with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object notifyStart(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onStart");
        try {
            // Passes the volume stored at construction; both IllegalArgumentException and
            // IllegalStateException are logged here.
            this.mediaEvents.a(this.volume);
        } catch (IllegalArgumentException | IllegalStateException e) {
            DraraTixLog.e("Error notifying video start with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object notifyThirdQuartile(Continuation<? super Unit> continuation) {
        DraraTixLog.d("onThirdQuartile");
        try {
            com.iab.omid.library.jungroup.d.d.a(this.mediaEvents.a_4);
            this.mediaEvents.a_4.e_3.a("thirdQuartile");
        } catch (IllegalStateException e) {
            DraraTixLog.e("Error notifying video thirdQuartile with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }
}
