package pl.obsalix.czateria.comp.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

import app.callbacks.ResultHandler;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.databinding.MainActivityBinding;
import app.events.ChannelSwitchEvent;
import app.events.LoginChannelEvent;
import app.events.LogoutEvent;
import app.dialog.LeaveAppDialog;
import app.dialog.RegisterEncourageDialog;
import app.chat.ui.DeferredAction;
import app.events.OpenPrivsListEvent;
import app.events.ScreenEvent;
import app.host.Screens;
import app.host.BaseActivity;
import app.nav.RouteBuilder;
import app.settings.ProfileMyFragment;
import app.ui.HeaderViewHolder;
import app.ui.SelectableItemHolder;
import app.friends.FriendEnemyPagerAdapter;
import app.ui.tabs.ChannelSelectFragment;
import app.ui.tabs.FriendsFragment;
import app.ui.tabs.PrivsFragment;
import app.ui.tabs.RoomsFragment;
import app.ui.util.IntentExtras;
import events.RegisterEvent;
import events.RoomGroupSelectedEvent;
import leaving.LeaveAppEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.CzateriaAppSideBroadcastReceiver;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.event.RegisterNickEncourageEvent;
import pl.obsalix.czateria.comp.login.LoginActivity;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import pl.obsalix.czateria.comp.main.popup.privs.ShowOpenedPrivs;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.event.OpenEnemiesEvent;
import pl.obsalix.czateria.comp.main.event.OpenFriendsEvent;
import pl.obsalix.czateria.comp.main.event.OpenMyProfileEvent;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import pl.obsalix.czateria.comp.main.popup.rooms.ShowOpenedRooms;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;
import pl.obsalix.czateria.comp.payment.PaymentActivity;
import pl.obsalix.rodo.RodoAppConnector;
import pl.obsalix.rodo.RodoConsent;
import timber.log.Timber;

/**
 * The main screen: the room groups, the opened rooms and privs in one container (FragmentSwitcher),
 * and the navigation events that only this screen handles. A room tapped without a session goes
 * through LoginActivity first (request and result 88: room, sessionId, login).
 */
public class MainActivity extends BaseActivity implements Target {
	public static final int NONE = 0;
	public static final int NO_VALUE = -1;
	/** Request code of LoginActivity; its result code is the same number. */
	public static final int LOGIN_REQUEST = 88;

	public MainActivityBinding binding;
	public FragmentSwitcher fragmentSwitcher;
	/** The photo being taken for a priv; PhotoSaveTask clears it. */
	public TakeAndSendPhotoJob photoJob;

	public final ActivityResultLauncher<Intent> cameraLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PhotoPickerCallback(this));

	/** The payment page of a nick registration; a paid result reconnects the rooms (ResultHandler). */
	public final ActivityResultLauncher<Intent> paymentLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(NONE));

	/**
	 * A photo for a priv: the temporary file the camera writes and the priv it goes to.
	 */
	public static final class TakeAndSendPhotoJob {
		public final String channelId;
		public final File photoTmpFile;

		public TakeAndSendPhotoJob(String channelId, File photoTmpFile) {
			this.channelId = channelId;
			this.photoTmpFile = photoTmpFile;
		}

		public static void deletePhotoFile(TakeAndSendPhotoJob job) {
			if (job != null && job.photoTmpFile != null && job.photoTmpFile.exists() && !job.photoTmpFile.delete()) {
				Timber.w("can't delete %s", job.photoTmpFile);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
		// A main screen chosen from the drawer closes it.
		fragmentSwitcher = new FragmentSwitcher(fragmentManager, binding.navigatorBinding.frameLayout,
				binding.navigatorBinding.popupWrapper, () -> binding.drawerLayout.closeDrawers());
		EventBus.getDefault().register(this);
		CzateriaAppSideBroadcastReceiver.eventBus.register(this);
		// The network state (NetworkConnectedEvent) for the profile's switches, the footer and the rooms.
		new NetworkListener(this);
		if (savedInstanceState == null) {
			fragmentSwitcher.showFragment(new Bundle(), ChannelSelectFragment.class, false);
			// The drawer's menu list.
			fragmentManager.beginTransaction().add(R.id.nav_view, new ListFragment()).commit();
		}
	}

	@Override
	public void onDestroy() {
		if (CzateriaAppSideBroadcastReceiver.eventBus.isRegistered(this)) {
			CzateriaAppSideBroadcastReceiver.eventBus.unregister(this);
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// LoginActivity set the session; the room it was opened for is entered now.
		if (requestCode == LOGIN_REQUEST && resultCode == LOGIN_REQUEST && data != null) {
			Room room = (Room) IntentExtras.getRoomExtra(data);
			Timber.i("logged in as %s for %s", data.getStringExtra("login"), room);
			if (room != null) {
				onMessageEvent(new LoginChannelEvent(room, true, null));
			}
			// The registration encouragement, as a broadcast (its receiver skips registered nicks).
			binding.getRoot().post(new DeferredAction(4, this));
		}
	}

	/**
	 * A room or priv to open. A room needs a session: without one LoginActivity is started for it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LoginChannelEvent event) {
		BaseRoom channel = event.channel;
		AppUtils.checkMainThread();
		boolean hasSession = SessionManager.instance.appState.state.getSessionId() != null;
		if (channel instanceof Room && !hasSession) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("room", (Room) channel);
			startActivityForResult(intent, LOGIN_REQUEST);
			return;
		}
		// FragmentSwitcher hands the channel to the tab (showRoom / showPriv) when the tab is
		// already added; a new tab gets it as its arguments.
		Bundle extras = new Bundle();
		extras.putParcelable("channel", (Parcelable) channel);
		fragmentSwitcher.showFragment(extras, channel instanceof Priv ? PrivsFragment.class : RoomsFragment.class, true);
	}

	/**
	 * The last room closed (RoomsFragment): its tab goes, so that the session state that follows
	 * opens no room again, and the groups screen shows.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ChannelSwitchEvent event) {
		fragmentSwitcher.removeFragment(RoomsFragment.class);
		fragmentSwitcher.showFragment(new Bundle(), ChannelSelectFragment.class, true);
	}

	/** A room group from the drawer: the groups screen opens on it. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RoomGroupSelectedEvent event) {
		Bundle extras = new Bundle();
		extras.putInt("channelGroupId", event.groupId);
		fragmentSwitcher.showFragment(extras, ChannelSelectFragment.class, true);
	}

	/**
	 * The toolbar's privs icon (a tap, or several unread privs or invitations): the opened-privs
	 * popup opens, or closes when open.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SelectableItemHolder event) {
		binding.navigatorBinding.popupWrapper.togglePopup(ShowOpenedPrivs.class);
	}

	/**
	 * The toolbar's right icon, shown once a room is open: in a room, the users in that room;
	 * elsewhere, the opened rooms.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(HeaderViewHolder event) {
		InternalAppStateEvent state = EventBus.getDefault().getStickyEvent(InternalAppStateEvent.class);
		boolean inRoom = state != null && state.status == ToolbarFragment.ToolbarMode.FOR_ROOM && state.activeChannel instanceof Room;
		binding.navigatorBinding.popupWrapper.togglePopup(inRoom ? ShowUsersInRoom.class : ShowOpenedRooms.class);
	}

	/** From a notification: the privs tab. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OpenPrivsListEvent event) {
		fragmentSwitcher.showFragment(new Bundle(), PrivsFragment.class, true);
	}

	/** A user's nick (the users list's menu, a priv's toolbar, the friends list): that user's profile panel. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OpenProfileEvent event) {
		binding.navigatorBinding.profile.showProfile(event);
	}

	/** The drawer's avatar panel or the user's own nick: the own profile, in the drawer. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OpenMyProfileEvent event) {
		binding.drawerLayout.openDrawer(GravityCompat.START);
		EventBus.getDefault().post(new RouteBuilder(ProfileMyFragment.class));
	}

	/** The drawer's friends and enemies entries: the friends screen on that tab. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OpenFriendsEvent event) {
		showFriends(FriendEnemyPagerAdapter.TabType.FRIENDS);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OpenEnemiesEvent event) {
		showFriends(FriendEnemyPagerAdapter.TabType.ENEMIES);
	}

	private void showFriends(FriendEnemyPagerAdapter.TabType tab) {
		Bundle extras = new Bundle();
		extras.putString("tabName", tab.name());
		fragmentSwitcher.showFragment(extras, FriendsFragment.class, true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LogoutEvent event) {
		AppUtils.checkMainThread();
		SessionManager.instance.logout(event.clearState);
		fragmentSwitcher.showFragment(new Bundle(), ChannelSelectFragment.class, true);
	}

	/** The server took a preregistration: the payment page gets its "password" and "email". */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RegisterEvent event) {
		Intent intent = new Intent(this, PaymentActivity.class);
		intent.putExtras(event.arguments);
		paymentLauncher.launch(intent);
	}

	/** RegistrationEncourageReceiver, for a guest: RegisterEncourageDialog. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RegisterNickEncourageEvent event) {
		showDialog(RegisterEncourageDialog.class);
	}

	/** Leaving from the menu: LeaveAppDialog asks first. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LeaveAppEvent event) {
		Timber.i("leave app: %s", event.reason);
		showDialog(LeaveAppDialog.class);
	}

	/** The about screen's links: privacy opens the consent settings (as the drawer's policy entry does), rules the rules page. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ScreenEvent event) {
		if (event.screen == Screens.PRIVACY) {
			RodoConsent.showPolicy(this);
		} else if (event.screen == Screens.RULES) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RodoAppConnector.getInstance(this).getRegulationsUrl())));
		}
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new PhotoSaveTask(this, bitmap));
	}

	@Override
	public void onBitmapFailed(Exception e, Drawable errorDrawable) {
		Timber.e(e, "photo not loaded");
		TakeAndSendPhotoJob.deletePhotoFile(photoJob);
		photoJob = null;
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
