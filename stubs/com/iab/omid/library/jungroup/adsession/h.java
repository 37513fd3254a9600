// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

// Impression type.
public enum h {
    DEFINED_BY_JAVASCRIPT, BEGIN_TO_RENDER
}
