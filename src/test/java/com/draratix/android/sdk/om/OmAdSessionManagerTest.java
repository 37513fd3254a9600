/*
 * Drives OmAdSessionManager against a local HTTP server that serves the OM SDK JS file. It then
 * reads the recording session object l to see what each manager call reached. setUp gives every
 * test a fresh server and manager, and the download finishes while the manager is built, so tests
 * can start sessions at once. The tests cover native and JS starts, bad input, ending,
 * obstructions, media events and the main-thread check.
 */
package com.draratix.android.sdk.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.model.vast.VastTiming;
import com.draratix.android.sdk.model.vast.VastVerification;
import com.draratix.android.sdk.tracking.MediaTracker;
import com.draratix.android.sdk.utility.DraraTixLog;
import com.iab.omid.library.jungroup.adsession.l;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OmAdSessionManagerTest {
    private static final com.iab.omid.library.jungroup.adsession.g CONTROLS =
            com.iab.omid.library.jungroup.adsession.g.VIDEO_CONTROLS;
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private OmAdSessionManager manager;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server on a free port. tearDown stops it so the port is released.
        server = OmSessionExample.serveOmSdkJs();
        manager = OmSessionExample.newManager(OmSessionExample.url(server, "/omsdk.js"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Casts the manager's session to l so its recorded fields can be asserted. This throws
     * NullPointerException when the manager holds no session.
     */
    private l omSession() {
        return (l) manager.adSession.getAdSession();
    }

    private l startNative(long skipOffset, long duration) {
        // Four URLs spread over three verifications: a full one with two scripts, one with an
        // empty vendor key, and one with neither key nor parameters.
        ArrayList<VastVerification> verifications = new ArrayList<>(Arrays.asList(
                OmSessionExample.verification("vendor", "params", "https://v.example/1.js", "https://v.example/2.js"),
                OmSessionExample.verification("", "params", "https://v.example/3.js"),
                OmSessionExample.verification(null, null, "https://v.example/4.js")));
        VastAd vastAd = new VastAd(new VastTiming(skipOffset, duration), verifications);
        assertTrue(manager.startNativeSession(new VideoView(context), vastAd, "custom"));
        return omSession();
    }

    /**
     * Starts and ends a native session so a loop can try several timings. The properties are read
     * before endSession because the manager drops its session there.
     */
    private com.iab.omid.library.jungroup.adsession.media.d propertiesOf(long skipOffset, long duration) {
        startNative(skipOffset, duration);
        com.iab.omid.library.jungroup.adsession.media.d properties =
                ((NativeOmAdSession) manager.adSession).sessionEvents.properties;
        manager.endSession();
        return properties;
    }

    private void startJs(String sessionData) {
        manager.startJsSession(new WebView(context), sessionData);
    }

    /**
     * True when any error line under the SDK tag begins with the given prefix.
     */
    private boolean loggedError(String start) {
        return ShadowLog.getLogsForTag(DraraTixLog.TAG).stream()
                .anyMatch(item -> item.type == android.util.Log.ERROR && item.msg.startsWith(start));
    }

    @Test
    public void nativeStartOpensAVideoSessionWithTheVerifications() throws Exception {
        l session = startNative(5500, 30000);

        // The verification with parameters but an empty vendor key adds no resource.
        assertEquals(3, session.context.resources.size());
        // Resources 0 and 1 come from the full verification, and resource 2 comes from the keyless
        // one, whose null parameters stay null.
        assertEquals("vendor", session.context.resources.get(0).vendorKey);
        assertNull(session.context.resources.get(2).parameters);
        assertSame(com.iab.omid.library.jungroup.adsession.e.NATIVE, session.context.contentType);
        assertEquals(Files.readString(OmSessionExample.OM_SDK_JS), session.context.jsContent);
        assertEquals("custom", session.context.customData);
        assertTrue(session.adView instanceof VideoView);
        assertTrue(session.started);
        // A native start records loaded, then impression. Both events need a started session.
        assertEquals(List.of("loaded", "impression"), session.e_3.events);
        com.iab.omid.library.jungroup.adsession.media.d properties =
                ((NativeOmAdSession) manager.adSession).sessionEvents.properties;
        assertTrue(properties.skippable);
        // 5500 is expected as 5.5f, so the offset is handed over divided by 1000.
        assertEquals(5.5f, properties.skipOffset, 0f);

        // With a session already open, another start with a null ad answers false, and the open
        // session is kept.
        assertFalse(manager.startNativeSession(new VideoView(context), null, null));
        assertSame(session, omSession());
    }

    @Test
    public void skipOffsetOfZeroOrAtTheDurationIsNotSkippable() {
        // An offset of 0 and an offset equal to the 30000 duration are both edge cases. Each must
        // give a non-skippable ad with a null offset, unlike 5500 above.
        for (long skipOffset : new long[] {0, 30000}) {
            com.iab.omid.library.jungroup.adsession.media.d properties = propertiesOf(skipOffset, 30000);
            assertFalse(properties.skippable);
            assertNull(properties.skipOffset);
        }
    }

    @Test
    public void nativeStartWithoutOmSdkJsAnswersFalse() {
        // The server has no context matching this path, so it answers 404 and the manager logs the
        // failure while being built.
        manager = OmSessionExample.newManager(OmSessionExample.url(server, "/missing.js"));

        assertTrue(loggedError("Error downloading OM SDK JS"));
        assertFalse(manager.startNativeSession(new VideoView(context), null, null));
        assertNull(manager.adSession);
    }

    @Test
    public void jsStartSetsTheMediaOwnerFromForVideo() {
        startJs("{\"forVideo\":true,\"customData\":\"custom\"}");
        // forVideo true makes JAVASCRIPT the media events owner; false, below, gives NONE.
        assertSame(com.iab.omid.library.jungroup.adsession.i.JAVASCRIPT, omSession().configuration.mediaEventsOwner);
        assertSame(com.iab.omid.library.jungroup.adsession.e.HTML, omSession().context.contentType);
        assertEquals("custom", omSession().context.customData);
        assertTrue(omSession().started);
        manager.endSession();

        startJs("{\"forVideo\":false}");
        assertSame(com.iab.omid.library.jungroup.adsession.i.NONE, omSession().configuration.mediaEventsOwner);
        // The test expects null, not an empty string, when customData is absent.
        assertNull(omSession().context.customData);
    }

    @Test
    public void jsStartWithBadSessionDataIsLoggedNotThrown() {
        // A 257-character customData makes creating or configuring the session fail. The error is
        // logged, no session object is kept, and nothing is thrown.
        startJs("{\"forVideo\":true,\"customData\":\"" + "x".repeat(257) + "\"}");
        assertNull(manager.adSession.getAdSession());
        assertTrue(loggedError("Error creating or configuring open measurement ad session"));
        manager.endSession();

        // Malformed JSON here, then JSON without forVideo next: both are expected to log the start
        // error, for a count of exactly two.
        startJs("{forVideo");
        manager.endSession();
        startJs("{\"customData\":\"custom\"}");
        assertEquals(2, ShadowLog.getLogsForTag(DraraTixLog.TAG).stream()
                .filter(item -> item.msg.startsWith("Error starting js om ad session")).count());
    }

    @Test
    public void endFinishesAndClearsTheSession() {
        l session = startNative(5000, 30000);

        manager.endSession();
        assertTrue(session.finished);
        assertNull(manager.adSession);
        // Ending with no session is a no-op, and a new native session can still start afterwards.
        manager.endSession();
        assertTrue(startNative(5000, 30000).started);
    }

    @Test
    public void obstructionsReachTheSession() {
        View first = new View(context);
        View second = new View(context);
        // No session exists yet, so this add has nowhere to go.
        manager.addFriendlyObstruction(first, CONTROLS, "first");
        startNative(5000, 30000);

        manager.addFriendlyObstruction(first, CONTROLS, "first");
        manager.addFriendlyObstruction(second, CONTROLS, "second");
        manager.removeFriendlyObstruction(first);
        // first was added and then removed, leaving second alone in the insertion-ordered map.
        assertEquals(List.of(second), new ArrayList<>(omSession().obstructions.keySet()));
        // The session rejects a null view with IllegalArgumentException; the manager logs the
        // error instead of throwing.
        manager.addFriendlyObstruction(null, CONTROLS, "none");
        assertTrue(loggedError("Error registering obstruction"));
        manager.clearFriendlyObstructions();
        assertTrue(omSession().obstructions.isEmpty());
    }

    @Test
    public void mediaEventsArriveInOrderUntilTheSessionEnds() {
        l session = startNative(5000, 30000);
        // 0.25 reaches the session's start event as the player volume, as checked below.
        MediaTracker tracker = manager.createMediaTracker(0.25f);
        tracker.notifyStart(null);
        tracker.notifyFirstQuartile(null);
        tracker.notifyMidpoint(null);
        tracker.notifyPause(null);
        tracker.notifyResume(null);
        tracker.notifyClick(null);
        tracker.notifyThirdQuartile(null);
        tracker.notifySkip(null);
        tracker.notifyComplete(null);

        // Eleven names: two from the start plus one per tracker call, in call order. Skip is
        // recorded as skipped.
        assertEquals(List.of("loaded", "impression", "start", "firstQuartile", "midpoint", "pause", "resume", "click",
                "thirdQuartile", "skipped", "complete"), session.e_3.events);
        assertEquals(0.25f, ((OmMediaEventTracker) tracker).mediaEvents.volume, 0f);

        manager.endSession();
        // The session is finished now, so the event is refused. Nothing new is recorded and the
        // error is logged.
        tracker.notifyMidpoint(null);
        assertEquals(11, session.e_3.events.size());
        assertTrue(loggedError("Error notifying video midpoint"));
        // With no session left, the manager hands out the tracker that ignores every event.
        assertTrue(manager.createMediaTracker(1f) instanceof OmAdSession.OmEmptyMediaTracker);
    }

    @Test
    public void sessionMethodsRefuseOtherThreads() {
        // runAsync runs endSession on a pool thread, off the main looper. Its
        // IllegalStateException comes back wrapped in ExecutionException.
        ExecutionException thrown = assertThrows(ExecutionException.class,
                () -> CompletableFuture.runAsync(manager::endSession).get());
        assertTrue(thrown.getCause() instanceof IllegalStateException);
    }
}
