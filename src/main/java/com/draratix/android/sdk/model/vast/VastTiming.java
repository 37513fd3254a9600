package com.draratix.android.sdk.model.vast;

/**
 * Immutable skip offset and duration of a VAST ad, both in milliseconds.
 */
public final class VastTiming {
    public final long skipOffset;
    public final long duration;

    public VastTiming(long skipOffset, long duration) {
        this.skipOffset = skipOffset;
        this.duration = duration;
    }
}
