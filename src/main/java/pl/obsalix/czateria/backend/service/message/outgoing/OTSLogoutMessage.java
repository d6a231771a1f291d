/*
 * Outgoing logout request that carries no fields of its own.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;

public class OTSLogoutMessage implements OutgoingServerMessage {

}
