/*
 * Holds only the inherited setup parameters, which LoadMessage reads to build User_Info.
 */
package app.analytics2;

@SuppressWarnings("UnusedDeclaration")
public final class UserInfo extends MessageBase {
}
