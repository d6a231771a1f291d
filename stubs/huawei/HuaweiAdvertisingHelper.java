// Stand-in for the app's Huawei (HMS) advertising-id provider: HMS is not served by a registry and ad services
// are not rebuilt. Used only on devices that have HMS and no Google services; it has no id to give.
package huawei;

import android.content.Context;

import java.io.IOException;

import app.ads.TokenProvider;
import pl.obsalix.czateria.CzateriaApplication;

public final class HuaweiAdvertisingHelper implements TokenProvider {
    public static final HuaweiAdvertisingHelper INSTANCE = new HuaweiAdvertisingHelper();

    private HuaweiAdvertisingHelper() {
    }

    @Override
    public void initialize(CzateriaApplication app) {
    }

    @Override
    public String getToken(Context context) throws IOException {
        throw new IOException("HMS advertising id is not available");
    }
}
