// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

// Content type of a session context.
public enum e {
    HTML, NATIVE
}
