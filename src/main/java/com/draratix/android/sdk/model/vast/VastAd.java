/*
 * Holds one parsed VAST ad: its timing and its verifications, both set once in the constructor.
 */
package com.draratix.android.sdk.model.vast;

import java.util.ArrayList;

/**
 * Immutable VAST ad: its timing and its ad verifications.
 */
public final class VastAd {
    public final VastTiming timing;
    public final ArrayList<VastVerification> verifications;

    public VastAd(VastTiming timing, ArrayList<VastVerification> verifications) {
        this.timing = timing;
        this.verifications = verifications;
    }

    /**
     * Returns the list the constructor received, not a copy, so changes made through it also show
     * in the field.
     */
    public ArrayList<VastVerification> getVerifications() {
        return this.verifications;
    }
}
