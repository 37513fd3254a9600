// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

import android.view.View;

// Ad session.
public abstract class b {
    // Starts the session.
    public abstract void a();

    // Finishes the session.
    public abstract void b();

    // Registers the ad view.
    public abstract void a(View adView);

    public abstract void a(View obstruction, g purpose);

    public abstract void b(View obstruction);

    // Removes all obstructions.
    public abstract void c();
}
