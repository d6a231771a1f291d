/*
 * Carries a ChatServiceBase as its data, with a null cause.
 */
package pl.obsalix.czateria.backend.event;

import pl.obsalix.czateria.backend.service.ChatServiceBase;

public class NewServiceSessionStateEvent extends BaseProviderEvent<ChatServiceBase> {

    public NewServiceSessionStateEvent(ChatServiceBase appSessionState) {
        super(appSessionState, null);
    }
}
