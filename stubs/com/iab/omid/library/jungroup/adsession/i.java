// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

// Owner of impression or media events.
public enum i {
    NONE, JAVASCRIPT, NATIVE
}
