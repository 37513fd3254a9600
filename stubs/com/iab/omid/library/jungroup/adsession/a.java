// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

// Ad events of a session.
public final class a {
    public final l session;
    public com.iab.omid.library.jungroup.adsession.media.d properties;

    private a(l session) {
        this.session = session;
    }

    public static a a(b session) {
        com.iab.omid.library.jungroup.d.d.a("AdSession is null", session);
        return new a((l) session);
    }

    // Loaded, with the VAST properties.
    public void a(com.iab.omid.library.jungroup.adsession.media.d properties) {
        com.iab.omid.library.jungroup.d.d.a(this.session);
        this.properties = properties;
        this.session.e_3.a("loaded");
    }

    public void a() {
        com.iab.omid.library.jungroup.d.d.a(this.session);
        this.session.e_3.a("impression");
    }
}
