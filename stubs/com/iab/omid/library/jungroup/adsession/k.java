// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

import java.net.URL;

// Verification script resource.
public final class k {
    public final String vendorKey;
    public final URL url;
    public final String parameters;

    public k(String vendorKey, URL url, String parameters) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.parameters = parameters;
    }
}
