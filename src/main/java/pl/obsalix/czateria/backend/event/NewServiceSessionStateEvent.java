package pl.obsalix.czateria.backend.event;

import pl.obsalix.czateria.backend.service.AppSessionState;

public class NewServiceSessionStateEvent extends BaseProviderEvent<AppSessionState> {

    /**
     * Never carries a cause; data is the new session state.
     */
    public NewServiceSessionStateEvent(AppSessionState appSessionState) {
        super(appSessionState, null);
    }
}
