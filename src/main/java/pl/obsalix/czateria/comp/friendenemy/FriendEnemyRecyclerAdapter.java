/*
 * Holds the name-sorted list of friends or enemies for one tab and creates a FriendEnemyItem row
 * for each entry. Rows use the user's id as a stable id and are ordered with the shared collator.
 * The users list is package-visible, so FriendEnemyFragment edits it directly and must call
 * sortUsers and the matching notify method itself.
 */
package pl.obsalix.czateria.comp.friendenemy;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState.UserData;
import pl.obsalix.czateria.util.StringUtils;

import timber.log.Timber;

public class FriendEnemyRecyclerAdapter extends RecyclerView.Adapter {

  List<UserData> users = new ArrayList<>();
  /**
   * Set by setUsersList and read only when a new row is created.
   */
  private boolean friendsMode;
  private Context context;

  public FriendEnemyRecyclerAdapter(Context context) {
    this.context = context;
    setHasStableIds(true);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    FriendEnemyItem item = new FriendEnemyItem(context, friendsMode);

    Timber.d("onCreateViewHolder");
    return new ViewHolder(item);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    ViewHolder viewHolder = (ViewHolder) holder;
    Timber.d("onBindViewHolder: %s", users.get(position));

    UserData userData = users.get(position);
    Timber.d("bindItem: %s", userData);

    viewHolder.item.setFriendOrEnemy(userData);
  }

  @Override
  public int getItemCount() {
    return users.size();
  }

  @Override
  public long getItemId(int position) {
    // Stable ids come from UserData.id, so ids are expected to be unique within the list.
    return users.get(position).id;
  }

  public final void setUsersList(boolean friends, List<UserData> users) {
    Timber.d("setUsersList: %b, %s", friends, users);
    // Replaces the contents rather than the list object, so the field keeps referring to the same
    // list.
    this.users.clear();
    this.users.addAll(users);
    this.friendsMode = friends;
    sortUsers();
    notifyDataSetChanged();
  }

  public final void updateUser(UserData userData) {
    int index = users.indexOf(userData);
    if (index != -1) {
      // Swaps in the new instance at the same index without re-sorting, then redraws only that
      // row.
      users.remove(index);
      users.add(index, userData);
      notifyItemChanged(index);
    }
  }

  private static int compareUsers(UserData user, UserData nextUser) {
    // Locale-aware comparison of display names using the shared collator.
    return StringUtils.getCollator().compare(user.name, nextUser.name);
  }

  final void sortUsers() {
    Collections.sort(users, (a, b) -> compareUsers(a, b));
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    FriendEnemyItem item;

    ViewHolder(FriendEnemyItem row) {
      super(row);
      item = row;
    }

  }
}
