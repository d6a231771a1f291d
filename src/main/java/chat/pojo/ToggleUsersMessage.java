/*
 * User list that reports itself as silent while enabled is true, which is the default.
 */
package chat.pojo;

public final class ToggleUsersMessage extends UserList {

  public ToggleUsersMessage() {
  }
  
  public boolean enabled = true;
  
  @Override
  public final boolean isSilent() {
    return enabled;
  }
}
