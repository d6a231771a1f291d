package hostname;

import config.AppConfig;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Verifies hostnames with the platform default verifier in DEV and RC builds and rejects every hostname otherwise.
 */
public final class DevHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once at construction, so a default verifier set later is not used by this instance.
     */
    private final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // The platform verifier is only consulted in DEV and RC. In every other flavor the result
        // is false.
        return (AppConfig.flavor == AppConfig.Flavor.DEV ||  AppConfig.flavor == AppConfig.Flavor.RC)
                && platformVerifier.verify(hostname, sslSession);
    }
}
