/*
 * Each method has the Java shape of a Kotlin suspend function. It takes a continuation and returns
 * Object, which is either the result Unit or the coroutine suspension marker.
 */
package com.draratix.android.sdk.tracking;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Receives the playback events of a video ad.
 */
public interface MediaTracker {
    Object notifyClick(Continuation<? super Unit> continuation);

    Object notifyComplete(Continuation<? super Unit> continuation);

    Object notifyFirstQuartile(Continuation<? super Unit> continuation);

    Object notifyMidpoint(Continuation<? super Unit> continuation);

    Object notifyPause(Continuation<? super Unit> continuation);

    Object notifyResume(Continuation<? super Unit> continuation);

    Object notifySkip(Continuation<? super Unit> continuation);

    Object notifyStart(Continuation<? super Unit> continuation);

    Object notifyThirdQuartile(Continuation<? super Unit> continuation);
}
