package app.ads.listener;

import android.app.Activity;

/**
 * One interstitial load: the screen it shows on and the interstitial holder it loads into, handed to
 * the load's listener (InterstitialLoadCallback on GMS, AdListenerAdapter on HMS).
 */
public final class AdRequest {
    public final Activity activity;
    public final Object target;

    public AdRequest(Activity activity, Object target) {
        this.activity = activity;
        this.target = target;
    }
}
