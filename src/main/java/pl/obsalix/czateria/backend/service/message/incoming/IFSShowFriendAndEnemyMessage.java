/*
 * Incoming message that reuses the friends-and-enemies list message without any changes.
 */
package pl.obsalix.czateria.backend.service.message.incoming;

public class IFSShowFriendAndEnemyMessage extends IFSShowFriendsAndEnemiesMessage {
}
