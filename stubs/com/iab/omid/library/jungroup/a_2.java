// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup;

import android.content.Context;

public final class a_2 {
    public static void a(Context context) {
        com.iab.omid.library.jungroup.d.d.a("Application Context cannot be null", context);
        a.a = true;
    }

    public static final class a {
        // Whether the SDK is activated.
        public static boolean a;
    }
}
