// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

// Creative type.
public enum f {
    DEFINED_BY_JAVASCRIPT, VIDEO
}
