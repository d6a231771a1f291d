/*
 * Message type with no members of its own, so all its behaviour comes from
 * NotifyMsgSwitchListener.
 */
package chat.pojo;

public final class EmptyMessage extends NotifyMsgSwitchListener {
}
