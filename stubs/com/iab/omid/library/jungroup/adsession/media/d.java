// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession.media;

// VAST properties.
public final class d {
    public final boolean skippable;
    public final Float skipOffset;

    public d(boolean skippable, Float skipOffset) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
    }
}
