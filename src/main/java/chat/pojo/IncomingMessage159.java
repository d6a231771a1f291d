package chat.pojo;

/**
 * Code 159: a user on the friends or enemies list is shown; adds no members of its own.
 */
public final class IncomingMessage159 extends NotifyMsgSwitchListener {
}
