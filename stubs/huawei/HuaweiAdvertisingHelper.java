package huawei;

import android.content.Context;

import app.ads.TokenProvider;
import pl.obsalix.czateria.CzateriaApplication;

/**
 * Stand-in (stubs/): the app's ad-id provider for Huawei Mobile Services, whose ads SDK no
 * registry serves. AdProviderHolder picks it when MobileServicesBridge selects HMS. Ads are not
 * rebuilt: initialize starts nothing, and there is no HMS advertising id on this machine.
 */
public final class HuaweiAdvertisingHelper implements TokenProvider {

    public static final HuaweiAdvertisingHelper INSTANCE = new HuaweiAdvertisingHelper();

    private HuaweiAdvertisingHelper() {
    }

    @Override
    public void initialize(CzateriaApplication app) {
    }

    @Override
    public String getToken(Context context) {
        return null;
    }
}
