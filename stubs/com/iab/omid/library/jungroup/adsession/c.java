// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

// Session configuration.
public final class c {
    public final f creativeType;
    public final h impressionType;
    public final i impressionOwner;
    public final i mediaEventsOwner;

    private c(f creativeType, h impressionType, i impressionOwner, i mediaEventsOwner) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
    }

    public static c a(f creativeType, h impressionType, i impressionOwner, i mediaEventsOwner) {
        return new c(creativeType, impressionType, impressionOwner, mediaEventsOwner);
    }
}
