// Stand-in for Huawei Ads' request parameters (HMS is not served by a registry; ads are not rebuilt):
// a request that carries nothing.
package com.huawei.hms.ads;

public final class AdParam {
    AdParam() {
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
