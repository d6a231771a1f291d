/*
 * Runs one screen's banner through one of two ad backends, chosen per call by
 * MobileServicesBridge. On GMS devices it uses the AATKit placement picked from AdPlace; otherwise
 * it uses the Google publisher ad view. The constructor fixes the placement id and, on HMS,
 * installs a listener that shows the view and records the load. Callers then call loadAd, call
 * addBanner when AATKit delivers a layout, call reloadAd, stopReloading, pause and resume with the
 * screen, and end with destroy. isAdLoaded answers from whichever backend is active.
 */
package pl.obsalix.czateria.ads;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.intentsoftware.addapptr.BannerPlacementLayout;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.aatkit.AATKitManager;
import pl.obsalix.czateria.aatkit.AATKitViewUtils;
import pl.obsalix.msb.core.MobileServicesBridge;
import pl.obsalix.rodo.RodoAppConnector;

public class AdsManager {

    private PublisherAdView publisherAdView;
    /**
     * Set only by the HMS load listener and never reset. isAdLoaded reads it on non-GMS devices.
     */
    private boolean adLoaded = false;

    public enum AdPlace {
        ROOM, PRIV, LOGIN, VISIT_CARD, NONE
    }

    /**
     * Copied once from AATKitManager, so it stays -1 if that placement had not been created yet.
     */
    public int placementId;

    public AdsManager(AdPlace place, PublisherAdView adView) {
        this.publisherAdView = adView;
        switch (place) {
            case ROOM:
                placementId = AATKitManager.INSTANCE.roomPlacementId;
                break;

            case PRIV:
                placementId = AATKitManager.INSTANCE.privPlacementId;
                break;

            case LOGIN:
                placementId = AATKitManager.INSTANCE.loginPlacementId;
                break;

            case VISIT_CARD:
                placementId = AATKitManager.INSTANCE.visitCardPlacementId;
                break;

            // NONE has no placement and is rejected here.
            default:
                throw new IllegalStateException();
        }

        if (MobileServicesBridge.INSTANCE.isHms()) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Subscribers are told about the load, and the view is made visible only after
                    // a successful load.
                    EventBus.getDefault().post(new OnDFPAdLoaded());
                    adView.setVisibility(View.VISIBLE);
                    adLoaded = true;
                }
            });
        }
    }


    public final void addBanner(FrameLayout adContainer, BannerPlacementLayout bannerPlacementLayout) {
        // On non-GMS devices this does nothing, because ads there show in the publisher ad view.
        if (MobileServicesBridge.INSTANCE.isGms()) AATKitViewUtils.addBanner(placementId, adContainer, bannerPlacementLayout);
    }

    public final void loadAd(Context context) {
        if (MobileServicesBridge.INSTANCE.isGms()) {
            AATKitViewUtils.requestBanner(placementId);
        } else {
            requestDfpAd(context);
        }
    }

    private void requestDfpAd(Context context) {
        // Resets the global request configuration to defaults before each request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        Pair<String, String> pair = RodoAppConnector.getInstance(context).getTrackingParams();
        // Tracking parameters from the consent connector are sent as one custom targeting
        // key/value pair.
        builder.addCustomTargeting(pair.first, pair.second);
        publisherAdView.loadAd(builder.build());
    }

    public final void reloadAd(Context context) {
        if (MobileServicesBridge.INSTANCE.isGms()) {
            AATKitViewUtils.startReloading(placementId);
        } else if (publisherAdView != null) {
            requestDfpAd(context);
        }
    }

    public final void resume() {
        if(MobileServicesBridge.INSTANCE.isHms() && publisherAdView != null) publisherAdView.resume();
    }

    public final void pause() {
        if(MobileServicesBridge.INSTANCE.isHms() && publisherAdView != null) publisherAdView.pause();
    }

    public final void stopReloading() {
        // The publisher view path has no reload loop to stop, so only GMS acts.
        if (MobileServicesBridge.INSTANCE.isGms()) AATKitViewUtils.stopReloading(placementId);
    }

    public final void destroy() {
        if (MobileServicesBridge.INSTANCE.isGms()) {
            AATKitViewUtils.destroyBanner(placementId);
        } else {
            publisherAdView.destroy();
        }
    }

    public final boolean isAdLoaded() {
        if (MobileServicesBridge.INSTANCE.isGms()) {
            // True once a layout was added for this placement, not when an ad was fetched.
            return AATKitViewUtils.isBannerLoaded(placementId);
        } else {
            return adLoaded;
        }
    }
}
