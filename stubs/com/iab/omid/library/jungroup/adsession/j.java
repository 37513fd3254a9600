// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

// Partner.
public final class j {
    public final String name;
    public final String version;

    public j(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
