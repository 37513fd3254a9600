/*
 * Builds an Open Measurement session for a natively rendered video ad from the OM SDK JavaScript
 * content and the VAST ad's verification entries. startAdSession turns each verification URL into
 * a resource via createAdSessionContext, creates the session and attaches the view. It then
 * derives event objects from the session, sends the skip properties, and makes the calls its logs
 * name the ad load event and the impression. The media event object kept in mediaEvents is later
 * handed to OmMediaEventTracker by createMediaTracker, so real media tracking needs a successful
 * start first.
 */
package com.draratix.android.sdk.om;

import android.text.TextUtils;
import android.view.View;

import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.model.vast.VastTiming;
import com.draratix.android.sdk.model.vast.VastTypedUrl;
import com.draratix.android.sdk.model.vast.VastVerification;
import com.draratix.android.sdk.tracking.MediaTracker;
import com.draratix.android.sdk.utility.DraraTixLog;
import com.iab.omid.library.jungroup.a_2;
import com.iab.omid.library.jungroup.adsession.l;

import java.net.URL;
import java.util.ArrayList;

public final class NativeOmAdSession implements OmAdSession {
    public com.iab.omid.library.jungroup.adsession.b adSession;
    public com.iab.omid.library.jungroup.adsession.a sessionEvents;
    public com.iab.omid.library.jungroup.adsession.media.b mediaEvents;
    public final com.iab.omid.library.jungroup.adsession.j omPartner;
    public final String omJSContent;
    public final VastAd vastAd;
    public final String customReferenceData;
    public final ThreadAssert threadAssert;

    public NativeOmAdSession(com.iab.omid.library.jungroup.adsession.j omPartner, String omJSContent, VastAd vastAd,
            String customReferenceData, ThreadAssert threadAssert) {
        this.omPartner = omPartner;
        this.omJSContent = omJSContent;
        this.vastAd = vastAd;
        this.customReferenceData = customReferenceData;
        this.threadAssert = threadAssert;
    }

    // Returns null when there is no OM SDK JS content.
    public final com.iab.omid.library.jungroup.adsession.d createAdSessionContext(
            ArrayList<VastVerification> verifications) {
        com.iab.omid.library.jungroup.adsession.d adSessionContext = null;
        // length() needs omJSContent to be non-null; OmAdSessionManager only constructs this class
        // after checking that the content is non-empty.
        if (this.omJSContent.length() != 0) {
            ArrayList<com.iab.omid.library.jungroup.adsession.k> resources = new ArrayList<>();
            // Each URL of each verification becomes one resource. For example, two verifications
            // with two and one URLs give three resources, or two if one URL is malformed.
            for (VastVerification verification : verifications) {
                for (VastTypedUrl vastUrl : verification.urls) {
                    try {
                        com.iab.omid.library.jungroup.adsession.k resource;
                        // A non-null verificationParameters selects the vendor form, which then
                        // needs both vendorKey and parameters to be non-empty. An empty-string
                        // parameter therefore fails instead of falling through to the plain form
                        // below.
                        if (verification.verificationParameters != null) {
                            String vendorKey = verification.vendorKey;
                            URL url = new URL(vastUrl.url);
                            String verificationParameters = verification.verificationParameters;
                            if (TextUtils.isEmpty(vendorKey)) {
                                throw new IllegalArgumentException("VendorKey is null or empty");
                            }
                            if (TextUtils.isEmpty(verificationParameters)) {
                                throw new IllegalArgumentException("VerificationParameters is null or empty");
                            }
                            resource = new com.iab.omid.library.jungroup.adsession.k(vendorKey, url,
                                    verificationParameters);
                        } else {
                            URL url = new URL(vastUrl.url);
                            resource = new com.iab.omid.library.jungroup.adsession.k(null, url, null);
                        }
                        resources.add(resource);
                    } catch (Exception e) {
                        DraraTixLog.e("Error converting vast AdVerification to OM VerificationScriptResource - "
                                + e.getLocalizedMessage());
                    }
                }
            }
            com.iab.omid.library.jungroup.d.d.a("Partner is null", this.omPartner);
            com.iab.omid.library.jungroup.d.d.a("OM SDK JS script content is null", this.omJSContent);
            // Unlike the per-URL errors, this exception propagates out and is caught in
            // startAdSession, so an over-long reference string means no session at all.
            if (this.customReferenceData != null && this.customReferenceData.length() > 256) {
                throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
            }
            adSessionContext = new com.iab.omid.library.jungroup.adsession.d(this.omPartner, null, this.omJSContent,
                    resources, this.customReferenceData, com.iab.omid.library.jungroup.adsession.e.NATIVE);
        }
        return adSessionContext;
    }

    @Override
    public final void startAdSession(View adView) {
        // NATIVE is used for both owner arguments of the configuration below.
        com.iab.omid.library.jungroup.adsession.i owner = com.iab.omid.library.jungroup.adsession.i.NATIVE;
        ArrayList<VastVerification> verifications = this.vastAd.getVerifications();
        try {
            com.iab.omid.library.jungroup.adsession.d adSessionContext = createAdSessionContext(verifications);
            if (adSessionContext == null) {
                DraraTixLog.e("OM AdSessionContext is null.");
            } else {
                com.iab.omid.library.jungroup.adsession.c configuration = com.iab.omid.library.jungroup.adsession.c.a(
                        com.iab.omid.library.jungroup.adsession.f.VIDEO,
                        com.iab.omid.library.jungroup.adsession.h.BEGIN_TO_RENDER, owner, owner);
                // The IllegalStateException thrown here is not among the exceptions the
                // surrounding catch handles, so it leaves startAdSession.
                if (!a_2.a.a) {
                    throw new IllegalStateException("Method called before OM SDK activation");
                }
                this.adSession = new l(configuration, adSessionContext);
            }
        } catch (IllegalArgumentException e) {
            DraraTixLog.e("Error creating or configuring open measurement ad session: " + e.getLocalizedMessage());
        }
        // Runs whether or not a session was created; every step after this depends on
        // this.adSession and is skipped when it is null.
        attachView(adView);
        com.iab.omid.library.jungroup.adsession.b session = this.adSession;
        if (session != null) {
            try {
                // Both event objects are created before the session's a() is called below. If
                // either creation throws, the fields not yet set stay null, and the later signals
                // or the media tracker fall back to doing nothing.
                this.sessionEvents = com.iab.omid.library.jungroup.adsession.a.a(session);
                this.mediaEvents = com.iab.omid.library.jungroup.adsession.media.b.a(this.adSession);
            } catch (IllegalArgumentException | IllegalStateException e) {
                DraraTixLog.e("Error creating ad or video events with error msg - " + e.getLocalizedMessage());
            }
        }
        com.iab.omid.library.jungroup.adsession.b startedSession = getAdSession();
        if (startedSession != null) {
            startedSession.a();
        }
        try {
            com.iab.omid.library.jungroup.adsession.a events = this.sessionEvents;
            if (events != null) {
                VastTiming timing = this.vastAd.timing;
                long skipOffset = timing.skipOffset;
                com.iab.omid.library.jungroup.adsession.media.d properties;
                // The ad is skippable only when an offset is set and comes before the end.
                // skipOffset 5000 with duration 30000 gives (true, 5.0f); an offset of 0, or one
                // at or past duration, gives (false, null).
                if (skipOffset != 0L && skipOffset < timing.duration) {
                    // Skip offset is given in milliseconds; OM expects seconds.
                    float skipSeconds = skipOffset / 1000f;
                    properties = new com.iab.omid.library.jungroup.adsession.media.d(true, skipSeconds);
                } else {
                    properties = new com.iab.omid.library.jungroup.adsession.media.d(false, null);
                }
                events.a(properties);
            }
        } catch (Exception e) {
            DraraTixLog.e("Error signaling ad load event with error msg - " + e.getLocalizedMessage());
        }
        // This call has its own try block, so a failed load signal above does not prevent this
        // call, which the log text names the impression.
        try {
            com.iab.omid.library.jungroup.adsession.a events = this.sessionEvents;
            if (events != null) {
                events.a();
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            DraraTixLog.e("Error signaling impression with error msg - " + e.getLocalizedMessage());
        }
    }

    @Override
    public final MediaTracker createMediaTracker(float volume) {
        com.iab.omid.library.jungroup.adsession.media.b events = this.mediaEvents;
        if (events == null) {
            return new OmAdSession.OmEmptyMediaTracker();
        }
        return new OmMediaEventTracker(events, volume);
    }

    @Override
    public final void clearSession() {
        this.adSession = null;
    }

    @Override
    public final com.iab.omid.library.jungroup.adsession.b getAdSession() {
        return this.adSession;
    }
}
