/*
 * Outgoing request for the friends list, carrying no fields of its own.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;

public class OTSShowFriendsMessage implements OutgoingServerMessage {

}
