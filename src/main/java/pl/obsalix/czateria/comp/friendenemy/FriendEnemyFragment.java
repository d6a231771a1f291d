/*
 * Shows one tab of the friends or enemies list in a RecyclerView and keeps it in step with
 * EventBus events. The tab name comes from the arguments set by newInstance. Through isFriendsTab,
 * it decides which list of the session state is loaded and which add, remove and room events
 * apply. The fragment registers on the bus in onCreateView, so the sticky session-state event
 * arrives right after the adapter is attached; its handler stores the session state, requests the
 * friends list and fills the adapter. Later add and remove events edit the adapter's list in
 * place, and updateEmptyState toggles the placeholder after each change.
 */
package pl.obsalix.czateria.comp.friendenemy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.androidtoolbox.utils.TimberUtils;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyEnterRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyExitRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyListUpdateEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyRemoveEvent;
import pl.obsalix.czateria.backend.event.friendenemy.NewFriendEnemyEvent;
import pl.obsalix.czateria.backend.service.AppSessionState;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.comp.CoreFragment;
import pl.obsalix.czateria.databinding.FriendEnemyFragmentBinding;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import pl.obsalix.czateria.util.RxUtils;

import timber.log.Timber;

public class FriendEnemyFragment extends CoreFragment {

  private FriendEnemyFragmentBinding binding;

  private String tabName;

  private FriendEnemyRecyclerAdapter adapter;

  /**
   * Taken from the sticky session-state event; refreshList reads it, so it must be set before any
   * list refresh.
   */
  private AppSessionState sessionState;

  /**
   * Friends-list request started on each session-state event; disposed in onDestroyView.
   */
  private Disposable subscription;

  /**
   * Stores the tab's enum name under "tab_name"; onCreate reads it back, so the fragment must be
   * built through this factory or carry that argument.
   */
  public static FriendEnemyFragment newInstance(FriendEnemyFragmentPagerAdapter.TAB tab) {
    FriendEnemyFragment friendsEnemiesFragment = new FriendEnemyFragment();
    Bundle args = new Bundle();
    args.putString("tab_name", tab.name());

    friendsEnemiesFragment.setArguments(args);
    return friendsEnemiesFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tabName = getArguments().getString("tab_name");

    // Created here rather than in onCreateView, so the same adapter and its list outlive a
    // recreated view.
    adapter = new FriendEnemyRecyclerAdapter(getContext());
    Timber.d("onCreate");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(
        inflater, R.layout.friend_enemy_fragment, container, false);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);
    Timber.d("onCreateView");

    // Registration comes after the adapter and binding are set because the sticky session-state
    // event may be delivered during this call, and its handler refreshes the adapter and writes to
    // the binding.
    EventBus.getDefault().register(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Timber.d("onDestroyView");
    // Paired with the register call in onCreateView, so no handler touches this view's binding
    // after it is destroyed.
    EventBus.getDefault().unregister(this);
    if (subscription != null) {
      subscription.dispose();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onMessageEvent(NewServiceSessionStateEvent serviceStateEvent) {
    Timber.d("onMessageEvent :: %s", serviceStateEvent);
    sessionState = serviceStateEvent.data;
    // The request starts on every session-state event, even one carrying a cause; errors other
    // than NoConnectedRoomException are logged.
    subscription = CzateriaContentProvider.getInstance().requestFriendsList().subscribe(RxUtils
        .emptyAction, FriendEnemyFragment::handleError);
    if (adapter != null && tabName != null) {
      // A cause marks a failed session state: it is logged and the current list is kept instead of
      // being reloaded.
      if (serviceStateEvent.cause != null) {
        Timber.w(serviceStateEvent.cause, "NewServiceSessionStateEvent");
        return;
      }
      refreshList();
    }
  }

  private static void handleError(Throwable throwable) throws Exception {
    TimberUtils.logErrorExcept(throwable, NoConnectedRoomException.class);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FriendEnemyListUpdateEvent event) {
    Timber.d("FriendEnemyListUpdateEvent :: %s", event);
    refreshList();
  }

  private void refreshList() {
    // The chosen list is copied, so the adapter's in-place inserts and removals don't alter the
    // session state's list; setUsersList also fixes the adapter's mode and sorts.
    adapter.setUsersList(isFriendsTab(), new ArrayList<>(isFriendsTab() ? sessionState
        .getFriendsEnemies().getFriends() : sessionState.getFriendsEnemies().getEnemies()));
    updateEmptyState();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NewFriendEnemyEvent event) {
    Timber.d("NewFriendEnemyEvent :: %b, %s", isFriendsTab(), event);
    // Each tab receives every event and keeps only those whose isFriend flag matches it.
    if (isFriendsTab() == event.isFriend) {
      FriendsEnemiesState.UserData userData = event.userData;
      // Relies on UserData.equals to skip a user already shown. The user is appended, the list is
      // re-sorted by name and the new index is notified: adding Ewa to [Ala, Ola] gives [Ala, Ewa,
      // Ola] and notifies position 1.
      if (!adapter.users.contains(userData)) {
        adapter.users.add(userData);
        adapter.sortUsers();
        adapter.notifyItemInserted(adapter.users.indexOf(userData));
      }
      updateEmptyState();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FriendEnemyRemoveEvent event) {
    Timber.d("FriendEnemyRemoveEvent :: %b, %s", isFriendsTab(), event);
    if (isFriendsTab() == event.isFriend) {
      FriendsEnemiesState.UserData userData = event.userData;
      // An index of -1 means the user isn't in this tab, so nothing is removed, though the
      // placeholder is still rechecked.
      int index = adapter.users.indexOf(userData);
      if (index != -1) {
        adapter.users.remove(index);
        adapter.notifyItemRemoved(index);
      }
      updateEmptyState();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FriendEnemyEnterRoomEvent event) {
    Timber.d("FriendEnemyEnterRoomEvent :: %b, %s", isFriendsTab(), event);
    if (isFriendsTab() == event.isFriend) {
      // Replaces the matching entry at its current index without re-sorting, so only that row is
      // rebound.
      adapter.updateUser(event.userData);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FriendEnemyExitRoomEvent event) {
    Timber.d("FriendEnemyExitRoomEvent :: %b, %s", isFriendsTab(), event);
    if (isFriendsTab() == event.isFriend) {
      adapter.updateUser(event.userData);
    }
  }

  private void updateEmptyState() {
    // When the list is empty, the placeholder's image, title and description are chosen for this
    // tab and shown; otherwise the placeholder is hidden.
    if (adapter.getItemCount() == 0) {
      binding.emptyListImage.setImageResource(isFriendsTab() ? R.drawable.ic_friends :
          R.drawable.ic_enemies);
      binding.emptyListTitle.setText(isFriendsTab() ? R.string.friends_list_empty_title :
          R.string.enemies_list_empty_title);
      binding.emptyListDesc.setText(isFriendsTab() ? R.string.friends_list_empty_desc :
          R.string.enemies_list_empty_desc);

      binding.emptyListLayout.setVisibility(View.VISIBLE);
    } else {
      binding.emptyListLayout.setVisibility(View.GONE);
    }
  }

  private boolean isFriendsTab() {
    // Case-insensitive match of the stored argument against the FRIENDS constant; any other name,
    // such as ENEMIES, means the enemies tab.
    return tabName.equalsIgnoreCase(FriendEnemyFragmentPagerAdapter.TAB.FRIENDS.name());
  }

  @Override
  public String toString() {
    return tabName.toString();
  }

}
