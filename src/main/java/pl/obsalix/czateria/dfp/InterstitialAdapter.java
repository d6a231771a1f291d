/*
 * Loads a full-screen interstitial ad for an activity and shows it, but only when the content
 * provider allows it. The request carries one custom targeting entry built from the consent
 * connector's pair. The ad is shown from the load callback, so each call starts its own
 * load-then-show cycle.
 */
package pl.obsalix.czateria.dfp;

import android.app.Activity;
import android.util.Pair;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.msb.ads.AdInterstitial;
import pl.obsalix.msb.ads.AdRequest;
import pl.obsalix.msb.ads.CustomTargeting;
import pl.obsalix.msb.ads.listener.AdListener;
import pl.obsalix.rodo.RodoAppConnector;

import timber.log.Timber;

public class InterstitialAdapter {

    public static void showInterstitial(Activity activity) {
        Utils.checkState();

        if (!CzateriaContentProvider.shouldShowInterstitial()) {
            Timber.d("Interstitial - do not show");
            return;
        }

        // The pair's first and second values are passed, in that order, to the single targeting
        // entry.
        final Pair<String, String> targetings = RodoAppConnector.getInstance(activity).getTargeting();
        final AdRequest adRequest = new AdRequest.Builder()
                .addCustomTargeting(new CustomTargeting(targetings.first, targetings.second))
                .build();

        final AdInterstitial interstitial = new AdInterstitial(activity);
        interstitial.load(activity, activity.getString(R.string.dfp_interstitial_adUnit), adRequest,
                new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Timber.w("Interstitial failed to load, code: %s", errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        Timber.d("Interstitial loaded -> show");
                        // Showing only from onAdLoaded keeps show from running before the ad is
                        // ready; a failed load just logs its code and shows nothing.
                        interstitial.show(activity);
                    }
                });
    }
}
