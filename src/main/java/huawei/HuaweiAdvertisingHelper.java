package huawei;

import android.content.Context;

import app.ads.TokenProvider;
import pl.obsalix.czateria.CzateriaApplication;

/**
 * The app's ad-id provider for Huawei Mobile Services, picked by AdProviderHolder when
 * MobileServicesBridge selects HMS. The HMS ads SDK is served by no registry and ads are not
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
