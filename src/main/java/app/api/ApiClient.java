package app.api;

import hostname.ApiProvider;
import pl.obsalix.czateria.backend.api.CzateriaApiService;

/**
 * The app's REST client: ApiProvider, whose getInstance() builds this one instance for both names,
 * with the API service under the name the login, account, preferences and form code read.
 */
public final class ApiClient extends ApiProvider {
    public final CzateriaApiService api = czateriaApi;
}
