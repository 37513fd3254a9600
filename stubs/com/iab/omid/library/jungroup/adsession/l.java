// Stand-in for the OM SDK (a partner build that no registry serves): it records what it is told.
package com.iab.omid.library.jungroup.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Ad session that keeps its state and the names of its events, in order.
public final class l extends b {
    public final c configuration;
    public final d context;
    public final Publisher e_3 = new Publisher();
    public final Map<View, g> obstructions = new LinkedHashMap<>();
    public boolean started;
    public boolean finished;
    public View adView;

    public l(c configuration, d context) {
        this.configuration = configuration;
        this.context = context;
    }

    @Override
    public void a() {
        this.started = true;
    }

    @Override
    public void b() {
        this.finished = true;
    }

    @Override
    public void a(View adView) {
        this.adView = adView;
    }

    @Override
    public void a(View obstruction, g purpose) {
        com.iab.omid.library.jungroup.d.d.a("FriendlyObstruction is null", obstruction);
        this.obstructions.put(obstruction, purpose);
    }

    @Override
    public void b(View obstruction) {
        com.iab.omid.library.jungroup.d.d.a("FriendlyObstruction is null", obstruction);
        this.obstructions.remove(obstruction);
    }

    @Override
    public void c() {
        this.obstructions.clear();
    }

    public static final class Publisher {
        public final List<String> events = new ArrayList<>();

        public void a(String event) {
            this.events.add(event);
        }
    }
}
