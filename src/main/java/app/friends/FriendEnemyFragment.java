/*
 * Shows one tab of the friends or enemies list. The pager supplies the tab name as an argument,
 * and onCreate creates the adapter. onCreateView wires the list and registers with EventBus, whose
 * sticky session event provides chatService, sends a room request and fills the list through
 * loadUsers. Later list, add, remove and room enter/exit events edit the adapter's items in place
 * for the matching tab only, followed by the narrowest notify call. onDestroyView unregisters and
 * disposes the pending request.
 */
package app.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.p_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecyclerBaseBinding2;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import io.reactivex.internal.disposables.DisposableHelper;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyEnterRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyListUpdateEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyRemoveEvent;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyExitRoomEvent;
import pl.obsalix.czateria.backend.event.friendenemy.NewFriendEnemyEvent;
import logging.Logger2;
import message.PlaceholderMessage;
import session.ServiceSessionStateEvent;
import app.settings2.Settings2;
import io.reactivex.Completable;
import app.ui3.BaseChatFragment;
import app.ui.util.AppCompatDelegateHolder;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.backend.service.PrivsBackendService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendEnemyFragment extends BaseChatFragment {

    public FriendEnemyAdapter adapter;
    public PrivsBackendService chatService;
    public RecyclerBaseBinding2 binding;
    public String tabName;
    public CallbackCompletableObserver subscription;

    @Override
    public final String toString() {
        return this.tabName;
    }

    /**
     * The pager puts TabType.name() into the "tab_name" argument, so "FRIENDS" gives true and
     * "ENEMIES" false; the comparison ignores case.
     */
    public final boolean isFriendsTab() {
        return this.tabName.equalsIgnoreCase(FriendEnemyPagerAdapter.TabType.FRIENDS.name());
    }

    /**
     * Shows the tab-specific placeholder (icon, title, description) when the adapter is empty and
     * hides it otherwise; it runs after each change that can add or remove items.
     */
    public final void updateEmptyState() {
        if (this.adapter.items.size() == 0) {
            this.binding.iconView.setImageResource(this.isFriendsTab() ? R.drawable.ic_friends : R.drawable.ic_enemies);
            this.binding.titleView.setText(this.isFriendsTab() ? R.string.friends_list_empty_title : R.string.enemies_list_empty_title);
            this.binding.descriptionView.setText(this.isFriendsTab() ? R.string.friends_list_empty_desc : R.string.enemies_list_empty_desc);
            this.binding.containerLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the adapter contents with a copy of the current friends or enemies list, so
     * chatService must already be set by the session event. Because it is a copy, later backend
     * changes reach the screen only through events or another load. Sorting happens on the adapter
     * list before the full refresh, and showFriends only affects rows created afterwards.
     */
    public final void loadUsers() {
        final FriendEnemyAdapter adapter = this.adapter;
        final boolean _frd = this.isFriendsTab();
        final ArrayList list = new ArrayList(this.isFriendsTab() ? this.chatService.getFriendsEnemiesState().getFriends() : this.chatService.getFriendsEnemiesState().getEnemies());
        final Object[] array = {_frd, list};
        Logger2.log.debug("setUsersList: %b, %s", array);
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.showFriends=_frd;
        Collections.sort(adapter.items, new NameComparator());
        this.adapter.notifyDataSetChanged();
        this.updateEmptyState();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // tab_name is set by FriendEnemyPagerAdapter.getItem. The adapter is made here, before any
        // view, so it outlives view recreation.
        this.tabName = this.getArguments().getString("tab_name");
        this.adapter = new FriendEnemyAdapter(this.getContext());
        final Object[] array = new Object[0];
        Logger2.log.debug("onCreate", array);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (RecyclerBaseBinding2) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.friend_enemy_fragment, viewGroup, false);
        this.binding.setHighlighted(Settings2.isHighContrast());
        this.binding.listView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.binding.listView.setAdapter(this.adapter);
        final Object[] array = new Object[0];
        Logger2.log.debug("onCreateView", array);
        // Registration comes after the list is wired because the sticky session event is delivered
        // during registration and may call loadUsers at once.
        EventBus.getDefault().register(this);
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        final Object[] array = new Object[0];
        Logger2.log.debug("onDestroyView", array);
        // Unregistering stops events from touching a destroyed binding; the pending room request
        // is disposed with it.
        EventBus.getDefault().unregister(this);
        if (this.subscription != null) {
            DisposableHelper.dispose(this.subscription);
        }
    }

    /**
     * Sticky, so the latest session event arrives as soon as the fragment registers, not only on
     * the next post.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceSessionStateEvent newServiceSessionStateEvent) {
        final Object[] array = {newServiceSessionStateEvent};
        Logger2.log.debug("onMessageEvent :: %s", array);
        this.chatService = (PrivsBackendService) newServiceSessionStateEvent.service;
        AppUtils.checkMainThread();
        final SessionManager sessionManager = SessionManager.instance;
        AppUtils.checkMainThread();
        final ServiceClient client = sessionManager.service;
        // A room request is sent on every delivery, even when the event carries an error. The
        // observer is kept so onDestroyView can dispose it.
        final Completable request = client.sendRoomRequest(new PlaceholderMessage());
        final CallbackCompletableObserver callback = new CallbackCompletableObserver(new p_2(10), AppCompatDelegateHolder.delegate);
        request.subscribe(callback);
        this.subscription = callback;
        // An error returns before loadUsers, leaving the list as it was.
        if (this.adapter != null && this.tabName != null) {
            final Throwable error = (Throwable) newServiceSessionStateEvent.error;
            if (error != null) {
                Logger2.log.error(error, "NewServiceSessionStateEvent");
                return;
            }
            this.loadUsers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyListUpdateEvent friendEnemyListUpdateEvent) {
        Logger2.log.debug("FriendEnemyListUpdateEvent :: %s", new Object[]{friendEnemyListUpdateEvent});
        this.loadUsers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NewFriendEnemyEvent newFriendEnemyEvent) {
        Logger2.log.debug("NewFriendEnemyEvent :: %b, %s", new Object[]{this.isFriendsTab(), newFriendEnemyEvent});
        // Every tab fragment receives every event, so events meant for the other tab are ignored
        // here.
        if (this.isFriendsTab() == newFriendEnemyEvent.isFriend) {
            FriendEnemyAdapter friendEnemyAdapter = this.adapter;
                FriendsEnemiesState.UserData user = newFriendEnemyEvent.userData;
                // Users already present (by equals) are skipped. A new user is appended, the list
                // is re-sorted and the user's new index is found. For example, with names A and C,
                // adding B gives A, B, C and an insert notice at index 1.
                if (!friendEnemyAdapter.items.contains(user)) {
                   friendEnemyAdapter.items.add(user);
                   Collections.sort(friendEnemyAdapter.items, new NameComparator());
                  int i12 = friendEnemyAdapter.items.indexOf(user);
                      friendEnemyAdapter.notifyItemRangeInserted(i12, 1);
            }
            this.updateEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyRemoveEvent friendEnemyRemoveEvent) {
        Logger2.log.debug("FriendEnemyRemoveEvent :: %b, %s", new Object[]{this.isFriendsTab(), friendEnemyRemoveEvent});
        if (this.isFriendsTab() == friendEnemyRemoveEvent.isFriend) {
            FriendEnemyAdapter friendEnemyAdapter = this.adapter;
            FriendsEnemiesState.UserData user = friendEnemyRemoveEvent.userData;
            ArrayList items = friendEnemyAdapter.items;
            // A user not in the list (index -1) is ignored, but the empty state is still
            // refreshed.
            int i = items.indexOf(user);

            if (i != -1) {
                items.remove(i);
                friendEnemyAdapter.notifyItemRangeRemoved(i, 1);
            }
            this.updateEmptyState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyEnterRoomEvent friendEnemyAddEvent) {
        Logger2.log.debug("FriendEnemyEnterRoomEvent :: %b, %s", new Object[]{this.isFriendsTab(), friendEnemyAddEvent});
        if (this.isFriendsTab() == friendEnemyAddEvent.isFriend) {
            FriendEnemyAdapter friendEnemyAdapter = this.adapter;
            FriendsEnemiesState.UserData user = friendEnemyAddEvent.userData;
            ArrayList items = friendEnemyAdapter.items;
            // Puts the event's instance in place of the equal entry at the same index, so the row
            // rebinds with the new data. The list is not re-sorted.
            int i = items.indexOf(user);
            if (i != -1) {
                items.remove(i);
                items.add(i,user);
                friendEnemyAdapter.notifyItemChanged(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final FriendEnemyExitRoomEvent friendEnemyUpdateEvent) {
        Logger2.log.debug("FriendEnemyExitRoomEvent :: %b, %s", new Object[]{this.isFriendsTab(), friendEnemyUpdateEvent});
        if (this.isFriendsTab() == friendEnemyUpdateEvent.isFriend) {
            FriendEnemyAdapter friendEnemyAdapter = this.adapter;
            FriendsEnemiesState.UserData user  = friendEnemyUpdateEvent.userData;
            ArrayList items = friendEnemyAdapter.items;
            // Same replace-and-rebind step as for entering a room.
            int i = items.indexOf(user);
            if (i != -1) {
                items.remove(i);
                items.add(i,user);
                friendEnemyAdapter.notifyItemChanged(i);
            }
        }
    }

}
