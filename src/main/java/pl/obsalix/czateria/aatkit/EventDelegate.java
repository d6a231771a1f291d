/*
 * Receives AATKit callbacks for all placements. Every callback writes a Timber debug log. Only the
 * banner-view callback does more: it posts an AATKitHaveAdForPlacementWithBannerViewEvent on the
 * default EventBus. That lets a subscriber attach the delivered layout outside this delegate. The
 * other callbacks only log, so the app does not react to them.
 */
package pl.obsalix.czateria.aatkit;

import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.BannerPlacementLayout;
import com.intentsoftware.addapptr.ad.VASTAdData;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.aatkit.event.AATKitHaveAdForPlacementWithBannerViewEvent;

import timber.log.Timber;

public class EventDelegate implements AATKit.Delegate {
    @Override
    public void aatkitHaveAd(int placementID) {
        Timber.d("have ad, placementId: %d" , placementID);
    }

    @Override
    public void aatkitNoAd(int placementID) {
        Timber.d("no ad, placementId: %d" , placementID);
    }

    @Override
    public void aatkitPauseForAd(int placementID) {
        Timber.d("pause for ad, placementId: %d" , placementID);
    }

    @Override
    public void aatkitResumeAfterAd(int placementID) {
        Timber.d("resume after ad, placementId: %d" , placementID);
    }

    @Override
    public void aatkitShowingEmpty(int placementID) {
        Timber.d("showing empty, placementId: %d" , placementID);
    }

    @Override
    public void aatkitUserEarnedIncentive(int placementID) {
        Timber.d("user earned incentive, placementId: %d" , placementID);
    }

    @Override
    public void aatkitObtainedAdRules(boolean newRules) {
        Timber.d("obtain ad rules");
    }

    @Override
    public void aatkitUnknownBundleId() {
        Timber.d("unknown bundle id");
    }

    @Override
    public void aatkitHaveAdForPlacementWithBannerView(int placementId, BannerPlacementLayout bannerPlacementLayout) {
        Timber.d("have ad for placement with banner view, placementId: %d" , placementId);
        // The layout is sent with its placement id, so a subscriber can match it to the right
        // screen's placement before attaching it.
        EventBus.getDefault().post(new AATKitHaveAdForPlacementWithBannerViewEvent(placementId, bannerPlacementLayout));
    }

    @Override
    public void aatkitHaveVASTAd(int placementId, VASTAdData vastAdData) {
        Timber.d("have vast ad, placementId: %d, vastData: %s" , placementId, vastAdData);
    }
}
