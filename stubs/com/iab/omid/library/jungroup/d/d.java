// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.d;

import com.iab.omid.library.jungroup.adsession.l;

public final class d {
    public static void a(String message, Object o) {
        if (o == null) {
            throw new IllegalArgumentException(message);
        }
    }

    // An event needs a started session that is not finished.
    public static void a(l session) {
        if (!session.started) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (session.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
