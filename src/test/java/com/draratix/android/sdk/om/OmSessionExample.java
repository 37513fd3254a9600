/*
 * Builds the pieces both this class and OmAdSessionManagerTest need: a local server for the JS
 * file, its URL, a manager wired to download it, and verifications from plain strings. run then
 * uses them in the order an app would: start a native session, add an obstruction, send media
 * events and end, then start and end a JS session, printing the recorded state after each.
 */
package com.draratix.android.sdk.om;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.model.vast.VastTiming;
import com.draratix.android.sdk.model.vast.VastTypedUrl;
import com.draratix.android.sdk.model.vast.VastVerification;
import com.draratix.android.sdk.network.NetworkController;
import com.draratix.android.sdk.tracking.MediaTracker;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does: serves the placeholder OM SDK JS, opens a native and a JS OM session and prints
 * what the OM stand-in recorded. Run with: mvn -B test -Dtest=OmSessionExample
 */
@RunWith(RobolectricTestRunner.class)
public class OmSessionExample {
    /**
     * A relative path, so the tests must run from the directory holding stubs. The server and the
     * first test both read the expected JS from it.
     */
    static final Path OM_SDK_JS = Path.of("stubs", "omsdk.js");

    // Serves the placeholder OM SDK JS at http://127.0.0.1:PORT/omsdk.js.
    static HttpServer serveOmSdkJs() throws IOException {
        byte[] js = Files.readAllBytes(OM_SDK_JS);
        // Port 0 lets the system pick a free port, which url reads back later. A backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request to this path gets the same bytes with status 200. Giving the length up
        // front sends the body with a fixed Content-Length.
        server.createContext("/omsdk.js", exchange -> {
            exchange.sendResponseHeaders(200, js.length);
            exchange.getResponseBody().write(js);
            // Closing the exchange ends the response; without it the client would keep waiting for
            // the body.
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // The unconfined dispatcher downloads the JS before the constructor returns.
    static OmAdSessionManager newManager(String omSdkUrl) {
        // Each call builds a new manager, and so starts a new download, using the application
        // context Robolectric provides.
        return new OmAdSessionManager(new com.iab.omid.library.jungroup.adsession.j("DraraTix", "1.0"),
                new NetworkController(), new ThreadAssert(), omSdkUrl, RuntimeEnvironment.getApplication(),
                GlobalScope.INSTANCE, Dispatchers.getUnconfined());
    }

    static VastVerification verification(String vendorKey, String parameters, String... urls) {
        List<VastTypedUrl> typedUrls = new ArrayList<>();
        for (String url : urls) {
            // Each URL becomes one typed URL of type javascript, kept in the given order, so one
            // verification can carry several scripts.
            typedUrls.add(new VastTypedUrl("javascript", url));
        }
        return new VastVerification(vendorKey, parameters, typedUrls);
    }

    @Test
    public void run() throws IOException {
        HttpServer server = serveOmSdkJs();
        try {
            OmAdSessionManager manager = newManager(url(server, "/omsdk.js"));
            Context context = RuntimeEnvironment.getApplication();
            ArrayList<VastVerification> verifications = new ArrayList<>();
            verifications.add(verification("vendor-a", "{\"id\":1}", "https://verify.example/a.js"));
            // In the test class, a verification with no key and no parameters still yields a
            // resource, so the print should report 2.
            verifications.add(verification(null, null, "https://verify.example/b.js"));
            VastAd vastAd = new VastAd(new VastTiming(5000, 30000), verifications);

            // The boolean result is ignored here; the test class checks it.
            manager.startNativeSession(new VideoView(context), vastAd, "order=42");
            manager.addFriendlyObstruction(new View(context), com.iab.omid.library.jungroup.adsession.g.VIDEO_CONTROLS,
                    "close button");
            MediaTracker tracker = manager.createMediaTracker(0.8f);
            // Events follow playback order, so the printed list should read loaded, impression,
            // start, firstQuartile, midpoint, thirdQuartile, complete.
            tracker.notifyStart(null);
            tracker.notifyFirstQuartile(null);
            tracker.notifyMidpoint(null);
            tracker.notifyThirdQuartile(null);
            tracker.notifyComplete(null);
            // The session object is taken before endSession because the manager drops it there.
            // The print then shows finished as true.
            com.iab.omid.library.jungroup.adsession.l nativeSession =
                    (com.iab.omid.library.jungroup.adsession.l) manager.adSession.getAdSession();
            manager.endSession();
            System.out.println("native session: " + nativeSession.context.resources.size()
                    + " verification resources, " + nativeSession.obstructions.size() + " obstruction, events "
                    + nativeSession.e_3.events + ", finished " + nativeSession.finished);

            // forVideo is true, so the print should show HTML content, media events owned by
            // JAVASCRIPT, and started true.
            manager.startJsSession(new WebView(context), "{\"forVideo\":true,\"customData\":\"order=42\"}");
            com.iab.omid.library.jungroup.adsession.l jsSession =
                    (com.iab.omid.library.jungroup.adsession.l) manager.adSession.getAdSession();
            System.out.println("JS session: " + jsSession.context.contentType + " content, media events owned by "
                    + jsSession.configuration.mediaEventsOwner + ", started " + jsSession.started);
            manager.endSession();
        } finally {
            // Stopping with a delay of 0 frees the port at once, also when a step above throws.
            server.stop(0);
        }
    }
}
