// Stand-in for Huawei Ads' interstitial (HMS is not served by a registry; ads are not rebuilt): without
// HMS core a load fails at once, and there is never an ad to show.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    /** HMS Ads' error code for an inner error, given for a load without HMS core. */
    public static final int ERROR_CODE_INNER = 0;

    private String adId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam param) {
        if (adListener != null) {
            adListener.onAdFailed(ERROR_CODE_INNER);
        }
    }

    public void show(Activity activity) {
    }
}
