package config;

import app.host.Hosts;

/**
 * The build's flavour: the environment of Hosts. DEV and RC builds check host names with the
 * platform verifier behind their trust-all certificates.
 */
public final class AppConfig {

    public enum Flavor {
        DEV,
        RC,
        PROD
    }

    public static final Flavor flavor = Flavor.valueOf(Hosts.environment.name());

    private AppConfig() {
    }
}
