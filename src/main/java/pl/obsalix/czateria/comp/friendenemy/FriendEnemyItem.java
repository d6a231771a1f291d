/*
 * One row of the friends or enemies list, bound through data binding to a UserData.
 * setFriendOrEnemy wires its three click areas to opening the profile, opening a private chat and
 * the removal action, and shows only the controls that fit the list type fixed at construction.
 * While attached to a window, the row listens on the EventBus. The sticky session-state event
 * gives it the session state that removal needs, and room or removal events for the bound user
 * rebind the new data. Detaching unregisters the row and disposes any pending request.
 */
package pl.obsalix.czateria.comp.friendenemy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.event.NewServiceSessionStateEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyEnterRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyExitRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyRemoveEvent;
import pl.obsalix.czateria.backend.service.AppSessionState;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState.UserData;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import pl.obsalix.czateria.comp.main.event.channel.LoginChannelEvent;
import pl.obsalix.czateria.databinding.FriendEnemyItemBinding;
import pl.obsalix.czateria.util.RxUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class FriendEnemyItem extends RelativeLayout {

  private FriendEnemyItemBinding binding;

  /**
   * Fixed at construction from the adapter's mode; decides whether the private-chat area or the
   * removal area is visible.
   */
  private boolean friendsList;

  /**
   * Null until the sticky session-state event arrives after onAttachedToWindow; removal does
   * nothing but log while it is null.
   */
  private AppSessionState sessionState;

  private Disposable subscription;

  public FriendEnemyItem(Context context, boolean friendsList) {
    super(context);
    this.friendsList = friendsList;
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.friend_enemy_item, this, true);
  }

  public void setFriendOrEnemy(UserData userData) {

    binding.setUserData(userData);

    // Listeners capture the userData passed here, so clicks act on this object even after events
    // rebind newer data for the same user.
    binding.nameLayout.setOnClickListener((View view) -> openProfile(userData, view));
    binding.endLayout.setOnClickListener((View view) -> openDorroRel(userData, view));
    binding.startLayout.setOnClickListener((View view) -> removeFriendOrEnemy(userData, view));

    binding.avatarView.setAvailability(userData.hasRooms());
    // Room presence drives the avatar availability and the private-chat icon, and below it also
    // decides whether the chat area takes clicks.
    binding.privButton.setImageResource(userData.hasRooms() ? R.drawable.ic_priv_chat_on
        : R.drawable.ic_priv_chat_off);

    // Friends rows show only the private-chat area; enemies rows show only the removal area.
    binding.endLayout.setVisibility(friendsList ? View.VISIBLE : View.GONE);
    binding.endLayout.setClickable(userData.hasRooms());

    binding.avatarView.setAvatarId("0");

    binding.startLayout.setVisibility(friendsList ? View.GONE : View.VISIBLE);
  }

  private static void openProfile(UserData userData, View view) {
    Traffic.INSTANCE.sendEvent(Traffic.EVENT.FRIENDS_CLICK_USER);
    EventBus.getDefault().post(new OpenProfileEvent(userData.name, OpenProfileEvent.CLICKED_CONTEXT.FRIENDS));
  }

  private static void openDorroRel(UserData userData, View view) {
    Traffic.INSTANCE.sendEvent(Traffic.EVENT.FRIENDS_CLICK_PRIV);
    // Posts a request to open a private channel named after this user; the false flag is passed
    // unchanged to LoginChannelEvent.
    EventBus.getDefault().post(new LoginChannelEvent(new Priv(userData.name), false));
  }

  private void removeFriendOrEnemy(UserData userData, View view) {
    if (sessionState != null) {
      Traffic.INSTANCE.sendEvent(Traffic.EVENT.FRIENDS_CLICK_REMOVE_ENEMY);
      // Sends the user's name and id; a failure shows a connection toast, and success does nothing
      // here. The handle is kept so that detaching can dispose it.
      subscription = sessionState.sendPrivateMessage(userData.name, userData.id, false)
          .subscribe(RxUtils.emptyAction, this::showConnectionError);
    } else {
      // Logged with an exception so the call path appears in the debug log.
      Timber.d(new Exception("sessionState is null"));
    }
  }

  private void showConnectionError(Throwable throwable) throws Exception {
    Toast.makeText(getContext(), R.string.check_connection, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // If a session-state event was posted earlier, registering delivers that sticky event at once.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
    if (subscription != null) {
      subscription.dispose();
      // Cleared after disposal so no stale handle is kept once the row leaves the window.
      subscription = null;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FriendEnemyEnterRoomEvent event) {
    // Every attached row receives each event; only the row whose bound user equals the event's
    // user rebinds, which refreshes the bound fields without redoing the listeners or visibility
    // set in setFriendOrEnemy.
    if (event.userData.equals(binding.getUserData())) {
      binding.setUserData(event.userData);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FriendEnemyExitRoomEvent event) {
    if (event.userData.equals(binding.getUserData())) {
      binding.setUserData(event.userData);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(FriendEnemyRemoveEvent event) {
    if (event.userData.equals(binding.getUserData())) {
      binding.setUserData(event.userData);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onMessageEvent(NewServiceSessionStateEvent serviceStateEvent) {
    sessionState = serviceStateEvent.data;
  }
}
