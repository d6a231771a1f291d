package config;

import app.host.Hosts;

/**
 * Base of the API host's browser links (the guest's account confirmation).
 */
public final class ApiConfig {
    public static final String BASE_URL = Hosts.API_URL;

    private ApiConfig() {
    }
}
