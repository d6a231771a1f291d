/*
 * Wraps one PublisherAdView. The constructor hooks an ad listener onto it, loadAd sends a request
 * tagged with one consent-derived custom targeting pair, and destroyAd releases the view. When an
 * ad arrives, the listener posts an AdLoadedEvent, shows the view and sets loaded.
 */
package ads;

import android.util.Pair;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.rodo.RodoConsent;

import org.greenrobot.eventbus.EventBus;

public final class AdBanner {
    public final PublisherAdView adView;
    /**
     * Starts false and is set true by the listener on the first loaded ad; nothing here resets it.
     */
    public boolean loaded = false;

    public AdBanner(final PublisherAdView view) {
        this.adView = view;
        // The banner becomes visible and is flagged as loaded only after an ad arrives.
        view.setAdListener(new AdListener() {
            public final void onAdLoaded() {
                super.onAdLoaded();
                EventBus.getDefault().post(new AdLoadedEvent());
                view.setVisibility(View.VISIBLE);
                AdBanner.this.loaded = true;
            }
        });
    }

    public final void loadAd() {
        // Installs a default-built RequestConfiguration globally before every request, replacing
        // any earlier one.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
        Pair<String, String> targeting = RodoConsent.INSTANCE.getTargeting();
        builder.addCustomTargeting((String) targeting.first, (String) targeting.second);
        this.adView.loadAd(builder.build());
    }

    public final void destroyAd() {
        this.adView.destroy();
    }
}
