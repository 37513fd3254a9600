// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession.media;

import com.iab.omid.library.jungroup.adsession.l;

// Media events of a session.
public final class b {
    public final l a_4;
    public float volume;

    private b(l session) {
        this.a_4 = session;
    }

    public static b a(com.iab.omid.library.jungroup.adsession.b session) {
        com.iab.omid.library.jungroup.d.d.a("AdSession is null", session);
        return new b((l) session);
    }

    // User click.
    public void a() {
        com.iab.omid.library.jungroup.d.d.a(this.a_4);
        this.a_4.e_3.a("click");
    }

    // Start, with the player's volume.
    public void a(float volume) {
        com.iab.omid.library.jungroup.d.d.a(this.a_4);
        this.volume = volume;
        this.a_4.e_3.a("start");
    }
}
