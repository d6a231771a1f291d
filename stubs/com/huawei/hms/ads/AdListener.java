// Stand-in for Huawei Ads' ad listener (HMS is not served by a registry; ads are not rebuilt): the
// callbacks an ad gives, each doing nothing unless overridden.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeave() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
