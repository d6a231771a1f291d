package huawei;

import com.huawei.hms.ads.AdListener;

import app.ads.InterstitialWrapper;
import app.ads.listener.AdRequest;
import logging.Logger2;
import pl.obsalix.czateria.comp.main.MainActivity;

/**
 * The HMS interstitial's listener: shown as soon as it loads; a failed load is only logged.
 */
public final class AdListenerAdapter extends AdListener {
    private final AdRequest request;

    public AdListenerAdapter(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onAdFailed(int errorCode) {
        Logger2.instance.warn("Interstitial failed to load, code: %s", errorCode);
    }

    @Override
    public void onAdLoaded() {
        InterstitialWrapper.showInterstitial((InterstitialWrapper) request.target, (MainActivity) request.activity);
    }
}
