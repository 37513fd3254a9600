// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

// Purpose of a friendly obstruction.
public enum g {
    VIDEO_CONTROLS
}
