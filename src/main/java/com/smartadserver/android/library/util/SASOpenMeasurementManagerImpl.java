/*
 * Connects ad views to Open Measurement sessions. activate must run first: it initialises the
 * measurement SDK on the main thread and, on success, sets omidActive and the partner that every
 * later session uses. createAdViewSession builds one AdViewSessionImpl per view, always on the
 * main thread, blocks a background caller until it exists, and registers it in adViewSessions;
 * endSession removes it again. Most event methods of a session post their work to the main thread
 * and log SDK exceptions instead of throwing them. injectOmidScript supplies the measurement
 * script for WebView HTML, and loadOmidScript supplies it for native views.
 */
package com.smartadserver.android.library.util;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.smartadserver.Omid;
import com.iab.omid.library.smartadserver.adsession.AdEvents;
import com.iab.omid.library.smartadserver.adsession.AdSession;
import com.iab.omid.library.smartadserver.adsession.AdSessionConfiguration;
import com.iab.omid.library.smartadserver.adsession.AdSessionContext;
import com.iab.omid.library.smartadserver.adsession.Owner;
import com.iab.omid.library.smartadserver.adsession.Partner;
import com.iab.omid.library.smartadserver.adsession.VerificationScriptResource;
import com.iab.omid.library.smartadserver.adsession.a;
import com.iab.omid.library.smartadserver.adsession.media.MediaEvents;
import com.iab.omid.library.smartadserver.adsession.video.PlayerState;
import com.iab.omid.library.smartadserver.adsession.video.Position;
import com.iab.omid.library.smartadserver.adsession.video.VastProperties;
import com.iab.omid.library.smartadserver.adsession.video.VideoEvents;
import com.iab.omid.library.smartadserver.b.f;
import com.iab.omid.library.smartadserver.d.b;
import com.iab.omid.library.smartadserver.d.e;
import com.iab.omid.library.smartadserver.publisher.AdSessionStatePublisher;
import com.smartadserver.android.coresdk.components.remotelogger.SCSRemoteLog;
import com.smartadserver.android.coresdk.components.remotelogger.node.SCSLogNode;
import com.smartadserver.android.coresdk.util.SCSFileUtil;
import com.smartadserver.android.coresdk.util.SCSUtil;
import com.smartadserver.android.coresdk.util.logging.SCSLog;
import com.smartadserver.android.library.components.remotelogger.SASRemoteLogger;
import com.smartadserver.android.library.components.remotelogger.SASRemoteLoggerManager;
import com.smartadserver.android.library.components.remotelogger.node.SASLogOpenMeasurementNode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * This manager is responsible of OMSDK session.
 */
public class SASOpenMeasurementManagerImpl extends SASOpenMeasurementManager {

    /**
     * Logs tag.
     */
    private static final String TAG = SASOpenMeasurementManagerImpl.class.getSimpleName();

    /**
     * The script content
     */
    private static String omsdkScript = null;

    /**
     * Remote Logger manager handling.
     */
    private SASRemoteLoggerManager remoteLoggerManager = new SASRemoteLoggerManager();

    /**
     * OMID partner
     */
    private Partner partner = null;

    /**
     * Whether OMID has been successfully activated or not
     */
    private boolean omidActive = false;

    /**
     * Live sessions keyed by their view, at most one per view. Every access locks on the map
     * itself, because sessions are added on the main thread but looked up and removed from
     * whichever thread calls.
     */
    HashMap<View, AdViewSessionImpl> adViewSessions = new HashMap<View, AdViewSessionImpl>();

    @Override
    public final void activate(final Context context) {

        // The work is posted, so omidActive stays false until the main thread runs it.
        // createAdViewSession calls made before then return null.
        SCSUtil.getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    Omid.a();
                    omidActive = Omid.a(context);
                    if (omidActive) {
                        SASLibraryInfo.getSharedInstance();
                        // The partner is built only when activation succeeded, from a fixed name
                        // and the library version.
                        partner = Partner.a("Smartadserver", SASLibraryInfo.getVersion());
                    }
                }
                catch (IllegalArgumentException e) {
                    SCSLog.getSharedInstance().logDebug(TAG, "Can not activate Open Measurement SDK : " + e.getMessage());
                }
            }
        });
    }

    @Override
    public final String injectOmidScript(String html) {

        // Inserts the script tag before every "</head>" unless the HTML already references the
        // script URL. HTML without "</head>" comes back unchanged, and html must not be null.
        String result = html;

        String omidScriptURLString = "https://ns.sascdn.com/js/omsdk/1.3.1/omsdk-v1.js";
        if (!result.contains(omidScriptURLString)) {
            String scriptTag = "<script src=\"" + omidScriptURLString + "\"></script>";
            result = result.replace("</head>", scriptTag + "</head>");
        }

        return result;
    }

    /**
     * Retrieves the omsdk script, used for the Ad Session initialisation of non WebView views.
     *
     * @return String containing the 'omsdk-v1.js' script or null in case of loading failure.
     */
    private synchronized String loadOmidScript() {

        // The script is cached lazily in the static field, which all instances share. Once it is
        // non-null it is returned without any network access.
        if (omsdkScript == null) {

            Runnable run = new Runnable() {
                @Override
                public void run() {

                    URL oMidJSURL = null;

                    try {
                        oMidJSURL = new URL("https://ns.sascdn.com/js/omsdk/1.3.1/omsdk-v1.js");

                        // The background thread locks the same instance as this synchronized
                        // method, so on the main-thread path it waits until the caller has
                        // returned.
                        synchronized (SASOpenMeasurementManagerImpl.this) {
                            SASOpenMeasurementManagerImpl.omsdkScript = SCSFileUtil.readStringFromUrl(oMidJSURL);
                        }
                    }
                    catch (MalformedURLException exe) {
                        // A malformed URL leaves the cache null, so the next call tries the load
                        // again.
                        return;
                    }
                }
            };

            // On the main thread a background thread loads the script and this call returns at
            // once, so the value it returns can still be null. On any other thread the load runs
            // inline and its result is returned.
            if(isMainThread()){

                new Thread(run).start();

            }
            else {
                run.run();
            }
        }

        return omsdkScript;
    }

    @Override
    public final AdViewSession getAdViewSession(View adView) {
        synchronized (adViewSessions) {
            // Returns null when no session exists for the view.
            return adViewSessions.get(adView);
        }
    }

    @Override
    public final AdViewSession createAdViewSession(final View view, final List<HashMap<String, String>> verifications) {

        // No session is created and null is returned until activation has succeeded.
        if (!omidActive) {
            return null;
        }

        // Load script if needed
        loadOmidScript();

        // An existing session for the view is returned unchanged, so a second call never replaces
        // it.
        AdViewSessionImpl adViewSession = (AdViewSessionImpl) getAdViewSession(view);

        if (adViewSession == null) {

            final Runnable sessionCreation = new Runnable() {
                @Override
                public void run() {

                    HashMap<String, String> logVerification = null;
                    if (verifications != null && verifications.size() > 0) {
                        // we choose one verification partner
                        int verificationIndex = (int) (Math.random() * verifications.size());
                        // Only this randomly picked entry is used for remote logging; the session
                        // itself receives the full list.
                        logVerification = verifications.get(verificationIndex);
                    }

                    try {
                        // The constructor starts the session. It is registered only if the
                        // constructor completes without an IllegalArgumentException.
                        AdViewSessionImpl adViewSession = new AdViewSessionImpl(partner, view, verifications);
                        synchronized (adViewSessions) {
                            adViewSessions.put(view, adViewSession);
                        }
                        SCSLog.getSharedInstance().logDebug(TAG, "Start session for Open Measurement SDK");

                        if (logVerification != null) {
                            String vendor = logVerification.get("vendor");
                            String scriptURL = logVerification.get("javascriptResourceUrl");

                            SASLogOpenMeasurementNode.ImplementationType implementationType = SASLogOpenMeasurementNode.ImplementationType.NATIVE;

                            // prepare the OMID logs
                            SASLogOpenMeasurementNode openMeasurementNode = new SASLogOpenMeasurementNode(vendor, scriptURL, implementationType);
                            ArrayList<SCSLogNode> logNodes = new ArrayList<>();
                            logNodes.add(openMeasurementNode);

                            // The remote log uses the configured sampling rate and is sent only
                            // when createLog returns a non-null log.
                            SCSRemoteLog remoteLog = SASRemoteLogger.getSharedInstance().createLog(
                                    "Open Measurement ID info",
                                    SCSRemoteLog.LogLevel.DEBUG,
                                    "omid_info",
                                    SASConfiguration.getSharedInstance().getRemoteLoggerSamplingRate(),
                                    logNodes);

                            if (remoteLog != null) {
                                SASRemoteLogger.getSharedInstance().sendLog(remoteLog, null, null, null, null,
                                        SASRemoteLogger.ChannelType.UNKNOWN, remoteLoggerManager.logContext);
                            }
                        }
                    }
                    catch (IllegalArgumentException e) {
                        SCSLog.getSharedInstance().logDebug(TAG, "Can start session for Open Measurement SDK : " + e.getMessage());

                        SASLogOpenMeasurementNode.ImplementationType implementationType = SASLogOpenMeasurementNode.ImplementationType.NATIVE;
                        // Error logs report WEBVIEW for WebView hosts and NATIVE otherwise, with
                        // the picked vendor and script URL when one was picked.
                        if (view instanceof android.webkit.WebView) {
                            implementationType = SASLogOpenMeasurementNode.ImplementationType.WEBVIEW;
                        }

                        if (logVerification != null) {
                            remoteLoggerManager.logOpenMeasurementError(e, logVerification.get("vendor"), logVerification.get("javascriptResourceUrl"), implementationType);
                        }
                        else {
                            remoteLoggerManager.logOpenMeasurementError(e, null, null, implementationType);
                        }
                    }

                    // Here this is the Runnable itself, the same monitor the waiting caller below
                    // holds. notify is reached on both the success path and the
                    // IllegalArgumentException path.
                    synchronized (this){
                        notify();
                    }
                }
            };


            // On the main thread the session is built inline; otherwise it is posted to the main
            // thread and the caller waits for it.
            if(isMainThread()) {
                sessionCreation.run();
            }
            else {

                // create the session on the main thread and wait until it is done
                synchronized(sessionCreation){
                    // The lock is taken before posting, so the Runnable's notify block cannot
                    // enter until wait releases the monitor. That order keeps the notify from
                    // arriving before the wait starts.
                    SCSUtil.getMainLooperHandler().post(sessionCreation);
                    try {
                        sessionCreation.wait();
                    }
                    catch (InterruptedException e) {
                        // An interrupt ends the wait early, and the lookup below may then find no
                        // session yet.
                        e.printStackTrace();
                    }
                }
            }
        }
        // Returns null when construction failed, since nothing was registered for the view.
        return getAdViewSession(view);
    }

    /**
     * Returns whether the current thread is the main thread.
     */
    private static boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }


    /**
     * OpenMeasurement video events.
     */
    class AdViewSessionImpl implements AdViewSession {

        /**
         * List of verification script resources used.
         */
        List<VerificationScriptResource> verificationScriptResources;

        /**
         * AdSessionContext.
         */
        AdSessionContext adSessionContext;

        /**
         * AdSessionConfiguration.
         */
        AdSessionConfiguration adSessionConfiguration;

        /**
         * AdSession used by Smart AdServer.
         */
        AdSession adSession;

        /**
         * VideoEvents instance for the session.
         */
        VideoEvents videoEvents;

        /**
         * Associated AdView.
         */
        View adView;

        /**
         * Constructor
         *
         *
         * @throws IllegalArgumentException
         */
        public AdViewSessionImpl(Partner partner, View adView, List<HashMap<String, String>> verifications) throws IllegalArgumentException {

            this.adView = adView;

            String customReferenceData = "";

            this.verificationScriptResources = new ArrayList<VerificationScriptResource>();

            if (verifications != null && verifications.size() > 0) {

                // Each verification map is read through the keys verificationParameters, vendor
                // and javascriptResourceUrl. An entry whose URL is malformed, or that throws for
                // any other reason, is printed and skipped, and the remaining entries are kept.
                for (HashMap<String, String> verif : verifications) {
                    try {
                        String verificationParameters = verif.get("verificationParameters");
                        String vendorKey = verif.get("vendor");
                        String validationUrlString = verif.get("javascriptResourceUrl");

                        URL verificationURL = new URL(validationUrlString);
                        VerificationScriptResource verificationScriptResource = null;

                        // A non-null but empty vendor selects the URL-only variant. Otherwise a
                        // non-empty parameters string adds vendor and parameters, and anything
                        // else uses vendor and URL. A null parameters string with a non-empty
                        // vendor throws here, and that entry is skipped.
                        if (vendorKey != null && vendorKey.length() == 0) {
                            verificationScriptResource = VerificationScriptResource.a(verificationURL);
                        }
                        else if (verificationParameters.length() > 0) {
                            verificationScriptResource = VerificationScriptResource.a(vendorKey, verificationURL, verificationParameters);
                        }
                        else {
                            verificationScriptResource = VerificationScriptResource.a(vendorKey, verificationURL);
                        }

                        this.verificationScriptResources.add(verificationScriptResource);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // WebView sessions pass the view itself, do not use verificationScriptResources and
            // leave videoEvents null. Other views pass the loaded script and the verification
            // list, and they also get videoEvents.
            if (adView instanceof android.webkit.WebView) {
                // Webview

                // AdSessionContext instance using the same Partner name as the one used for AdSessionConfiguration
                WebView adWebView = (WebView) adView;
                this.adSessionContext = AdSessionContext.a(partner, adWebView, customReferenceData);

                Owner owner = Owner.NATIVE;
                // The second owner is null here, whereas the native branch passes NATIVE for both.
                this.adSessionConfiguration = AdSessionConfiguration.a(owner, null);

                // AdSession used by Smart AdServer
                this.adSession = AdSession.a(this.adSessionConfiguration, this.adSessionContext);
            }
            else {
                // not a Webview

                // AdSessionContext instance using the same Partner name as the one used for AdSessionConfiguration
                this.adSessionContext = AdSessionContext.a(partner, loadOmidScript(), verificationScriptResources, customReferenceData);

                Owner owner = Owner.NATIVE;
                this.adSessionConfiguration = AdSessionConfiguration.a(owner, owner);

                // AdSession used by Smart AdServer
                this.adSession = AdSession.a(this.adSessionConfiguration, this.adSessionContext);

                // VideoEvents instance for the session
                this.videoEvents = VideoEvents.a(this.adSession);
            }

            // associate adview to the adSession
            adSession.a(this.adView);

            // start new adSession
            adSession.a();
        }

        @Override
        public final void endSession() {

            // Removing the session first makes getAdViewSession stop returning it at once, and a
            // later createAdViewSession can build a new one for the same view. The teardown itself
            // is posted to the main thread.
            synchronized (adViewSessions) {
                adViewSessions.remove(adView);
            }

            if (adSession != null) {

                SCSUtil.getMainLooperHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        adSession.b();
                        // adSession is cleared only once the posted call has run.
                        adSession = null;
                    }
                });
            }

            // brief pause after scheduling the end of the session
            try {
                // The calling thread then sleeps 100 ms. If the caller is the main thread, this
                // sleep happens before the posted teardown can run.
                Thread.sleep(100);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        @Override
        public final void loadVideoAd(final float skipOffset, final boolean isAutoPlay) {

            // The work runs on the main thread. The VAST properties are built from the given skip
            // offset and autoplay flag at the STANDALONE position, and the name "loaded" is passed
            // with the media properties' data. Any IllegalArgumentException or
            // IllegalStateException raised along the way is logged rather than thrown to the
            // caller.
            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        final VastProperties vastProperties = VastProperties.a(skipOffset, isAutoPlay, Position.STANDALONE);
                        e.a(vastProperties, "VastProperties is null");
                        MediaEvents mediaEvents = videoEvents.a;
                        com.iab.omid.library.smartadserver.adsession.media.VastProperties mediaVastProperties = vastProperties.a;
                        e.a(mediaVastProperties, "VastProperties is null");
                        e.b(mediaEvents.a);
                        mediaEvents.a.c.a("loaded", mediaVastProperties.a());
                        SCSLog.getSharedInstance().logDebug(TAG, "trigger onVideoAdLoaded for Open Measurement SDK");
                    }
                    catch (IllegalArgumentException | IllegalStateException e) {
                        SCSLog.getSharedInstance().logDebug(TAG, "Can not notify Open Measurement SDK of impression: " + e.getMessage());
                    }
                }
            });
        }

        @Override
        public final void trackImpression() {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {

                        // AdEvents.
                        AdEvents adEvents = AdEvents.a(adSession);
                        e.b(adEvents.a);
                        e.f(adEvents.a);

                        // start the session first if it is not started yet
                        if (!adEvents.a.d()) {
                            try {
                                adEvents.a.a();
                            }
                            catch (Exception e) {
                            }
                        }

                        // notify the impression, only once
                        if (adEvents.a.d()) {
                            a internalSession = adEvents.a;
                            // Once internalSession.g is true, a later call throws here and the
                            // outer catch only logs it. The flag is set only after
                            // publishImpressionEvent has been passed to the publisher.
                            if (internalSession.g) {
                                throw new IllegalStateException("Impression event can only be sent once");
                            }
                            AdSessionStatePublisher statePublisher = internalSession.c;
                            com.iab.omid.library.smartadserver.b.e.a().a(statePublisher.c(), "publishImpressionEvent", new Object[0]);
                            internalSession.g = true;
                        }

                        SCSLog.getSharedInstance().logDebug(TAG, "trigger impression for Open Measurement SDK");
                    }
                    catch (IllegalArgumentException | IllegalStateException e) {
                        SCSLog.getSharedInstance().logDebug(TAG, "Can not notify Open Measurement SDK of impression: " + e.getMessage());
                    }
                }
            });
        }

        @Override
        public final void addFriendlyObstruction(View obstruction) {

            // Unlike the other event methods, this runs on the caller's thread instead of being
            // posted to the main thread.
            try {
                adSession.b(obstruction);
            }
            catch (IllegalArgumentException | IllegalStateException e) {
                SCSLog.getSharedInstance().logDebug(TAG, "Can not add Open Measurement SDK friendly obstruction: " + e.getMessage());
            }
        }

        @Override
        public final void startVideo(final float durationInSeconds, final float volume) {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaEvents mediaEvents = videoEvents.a;
                        // A duration of zero or less throws inside the posted task and is caught
                        // below, so nothing is sent and only the stack trace is printed.
                        if (durationInSeconds <= 0.0F) {
                            throw new IllegalArgumentException("Invalid Media duration");
                        }
                        MediaEvents.a(volume);
                        e.c(mediaEvents.a);
                        // The start data carries duration, mediaPlayerVolume and deviceVolume.
                        JSONObject startData = new JSONObject();
                        com.iab.omid.library.smartadserver.d.b.a(startData, "duration", Float.valueOf(durationInSeconds));
                        com.iab.omid.library.smartadserver.d.b.a(startData, "mediaPlayerVolume", Float.valueOf(volume));
                        com.iab.omid.library.smartadserver.d.b.a(startData, "deviceVolume", Float.valueOf(f.a().a_3));
                        mediaEvents.a.c.a("start", startData);
                    }
                    catch (IllegalArgumentException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackFirstQuartile() {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The tracking methods from here through trackSkipped share one pattern: a
                    // posted task passes only the event name with no data and catches
                    // IllegalStateException.
                    try {
                        MediaEvents mediaEvents = videoEvents.a;
                        e.c(mediaEvents.a);
                        mediaEvents.a.c.a("firstQuartile");
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackMidpoint() {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaEvents mediaEvents = videoEvents.a;
                        e.c(mediaEvents.a);
                        mediaEvents.a.c.a("midpoint");
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackThirdQuartile() {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaEvents mediaEvents = videoEvents.a;
                        e.c(mediaEvents.a);
                        mediaEvents.a.c.a("thirdQuartile");
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackComplete() {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same pattern as the quartile methods, with the name "complete".
                        MediaEvents mediaEvents = videoEvents.a;
                        e.c(mediaEvents.a);
                        mediaEvents.a.c.a("complete");
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackPause() {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaEvents mediaEvents = videoEvents.a;
                        e.c(mediaEvents.a);
                        mediaEvents.a.c.a("pause");
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackResume() {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaEvents mediaEvents = videoEvents.a;
                        e.c(mediaEvents.a);
                        mediaEvents.a.c.a("resume");
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackSkipped() {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same pattern, with the name "skipped".
                        MediaEvents mediaEvents = videoEvents.a;
                        e.c(mediaEvents.a);
                        mediaEvents.a.c.a("skipped");
                    }
                    catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackVolumeChange(final float volume) {

            SCSUtil.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaEvents mediaEvents = videoEvents.a;
                        // The volume goes through MediaEvents.a before the payload is built, and
                        // an IllegalArgumentException from that step is caught with the rest. The
                        // payload holds mediaPlayerVolume and deviceVolume but no duration.
                        MediaEvents.a(volume);
                        e.c(mediaEvents.a);
                        JSONObject volumeData = new JSONObject();
                        b.a(volumeData, "mediaPlayerVolume", Float.valueOf(volume));
                        b.a(volumeData, "deviceVolume", Float.valueOf(f.a().a_3));
                        mediaEvents.a.c.a("volumeChange", volumeData);
                    }
                    catch (IllegalArgumentException | IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public final void trackPlayerStateChange(final boolean isFullscreen) {

            // Sessions on a WebView have no videoEvents, so for them this call does nothing.
            if (videoEvents != null) {

                SCSUtil.getMainLooperHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PlayerState playerState = isFullscreen ? PlayerState.FULLSCREEN : PlayerState.NORMAL;
                            e.a(playerState, "PlayerState is null");
                            MediaEvents mediaEvents = videoEvents.a;
                            // The two PlayerState enums are matched by upper-cased constant name,
                            // so FULLSCREEN maps to FULLSCREEN and NORMAL to NORMAL.
                            com.iab.omid.library.smartadserver.adsession.media.PlayerState mediaPlayerState =
                                    com.iab.omid.library.smartadserver.adsession.media.PlayerState.valueOf(playerState.toString().toUpperCase());
                            e.a(mediaPlayerState, "PlayerState is null");
                            e.c(mediaEvents.a);
                            JSONObject stateData = new JSONObject();
                            b.a(stateData, "state", mediaPlayerState);
                            mediaEvents.a.c.a("playerStateChange", stateData);
                        }
                        catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }


    }
}
