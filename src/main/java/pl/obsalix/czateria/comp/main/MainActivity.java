package pl.obsalix.czateria.comp.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.google.firebase.crashlytics.internal.concurrency.b_2;

import java.io.File;
import java.io.IOException;

import app.AppLifecycle;

import app.ads.AdParamHolder;
import app.ads.InterstitialLoadCallback;
import app.ads.InterstitialWrapper;
import app.ads.listener.AdRequest;
import app.callbacks.ResultHandler;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.databinding.MainActivityBinding;
import app.events.ChannelSwitchEvent;
import app.events.EnterChannelEvent;
import app.events.LoginChannelEvent;
import app.events.LogoutAllEvent;
import app.events.LogoutEvent;
import app.dialog.LeaveAppDialog;
import app.dialog.OpeningRoomInfoDialogFragment;
import app.dialog.TooManyPrivsDialog;
import app.dialog.TooManyRoomsDialog;
import app.dialog.RegisterEncourageDialog;
import app.chat.ui.DeferredAction;
import app.events.OpenPrivsListEvent;
import app.events.ScreenEvent;
import app.host.Screens;
import app.host.BaseActivity;
import app.dialog.QuestionnaireDialog;
import app.dialog.RateUsDialog;
import app.nav.Route;
import app.location.events.LocationEvent;
import app.nav.RouteBuilder;
import app.settings.ProfileMyFragment;
import app.settings2.Settings2;
import app.ui.HeaderViewHolder;
import app.ui.SelectableItemHolder;
import app.friends.FriendEnemyPagerAdapter;
import app.ui.tabs.ChannelSelectFragment;
import app.ui.tabs.FriendsFragment;
import app.ui.tabs.PrivsFragment;
import app.ui.tabs.RoomsFragment;
import app.ui.util.IntentExtras;
import app.update.InAppUpdater;
import app.ui.util.TempFileUtils;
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
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.event.RegisterNickEncourageEvent;
import pl.obsalix.czateria.comp.login.LoginActivity;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import pl.obsalix.czateria.comp.main.popup.privs.ShowOpenedPrivs;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.event.OpenEnemiesEvent;
import pl.obsalix.czateria.comp.main.event.OpenFriendsEvent;
import pl.obsalix.czateria.comp.main.event.OpenMyProfileEvent;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import pl.obsalix.czateria.comp.main.event.channel.ShowAdOnFirstRoomOpenEvent;
import pl.obsalix.czateria.comp.main.event.TakeAndSendPictureRequestEvent;
import pl.obsalix.czateria.comp.main.popup.rooms.ShowOpenedRooms;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;
import pl.obsalix.czateria.comp.payment.PaymentActivity;
import pl.obsalix.rodo.RodoAppConnector;
import pl.obsalix.msb.core.MobileServicesBridge;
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
	/** The in-app update (Play, or HMS): its check runs as the screen starts. */
	public InAppUpdater inAppUpdater;
	/** The interstitial ad, loaded on a room's first open and when the rooms tab shows again. */
	public final InterstitialWrapper interstitial = new InterstitialWrapper(NONE, false);
	/** The photo being taken for a priv; PhotoSaveTask clears it. */
	public TakeAndSendPhotoJob photoJob;

	public final ActivityResultLauncher<Intent> cameraLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PhotoPickerCallback(this));

	/** The gallery's photo for a priv (PhotoPickerCallback's camera photo is the other way in). */
	public final ActivityResultLauncher<PickVisualMediaRequest> pickPhotoLauncher =
			registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new b_2(this));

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
		inAppUpdater = new InAppUpdater(this, binding.coordinatorLayout, resultCode -> Timber.i("update flow result: %d", resultCode));
		if (MobileServicesBridge.INSTANCE.isHms()) InterstitialWrapper.createInterstitial(interstitial, this);
		if (savedInstanceState == null) {
			fragmentSwitcher.showFragment(new Bundle(), ChannelSelectFragment.class, false);
			// The drawer's menu list.
			fragmentManager.beginTransaction().add(R.id.nav_view, new ListFragment()).commit();
			fragmentManager.beginTransaction().add(R.id.toolbar_container, new ToolbarFragment()).commitNow();
			// A start counts for the rate-us prompt, asked once it is due; else the questionnaire while "sq" asks for it.
			SessionManager.instance.objectBox.incrementCleanStartCounter();
			if (SessionManager.instance.objectBox.shouldShowRateUs()) EventBus.getDefault().post(new Route(RateUsDialog.class, MainActivity.class));
			else if (Settings2.instance.fontScaleLoaded) EventBus.getDefault().post(new Route(QuestionnaireDialog.class, MainActivity.class));
		}
		// The toolbar is the screen's bar; its drawer toggle opens and closes the drawer.
		ToolbarFragment toolbar = (ToolbarFragment) fragmentManager.findFragmentById(R.id.toolbar_container);
		toolbar.getViewLifecycleOwnerLiveData().observe(this, owner -> new ActionBarDrawerToggle(this, binding.drawerLayout,
				toolbar.binding.toolbar, R.string.drawer_open, R.string.drawer_close).syncState());
	}

	@Override
	public void onStart() {
		super.onStart();
		inAppUpdater.getUpdateImpl().registerListener();
		inAppUpdater.getUpdateImpl().checkForUpdates();
	}

	@Override
	public void onStop() {
		inAppUpdater.getUpdateImpl().unregisterListener();
		super.onStop();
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
		if (isRefused(channel)) {
			return;
		}
		// FragmentSwitcher hands the channel to the tab (showRoom / showPriv) when the tab is
		// already added; a new tab gets it as its arguments.
		Bundle extras = new Bundle();
		extras.putParcelable("channel", (Parcelable) channel);
		fragmentSwitcher.showFragment(extras, channel instanceof Priv ? PrivsFragment.class : RoomsFragment.class, true);
		// Entered: the toolbar shows its users icon in a room, the profile panel closes.
		EventBus.getDefault().post(new EnterChannelEvent(channel, event.openByLoginActivity));
	}

	/**
	 * The checks before a channel that isn't open yet: an adult room asks until the user says to be
	 * over 18 (its entry stores "imo18" and posts the event again); more than ten rooms (the number
	 * TooManyRoomsDialog shows) or more privs than the user's maximum are refused with their dialogs.
	 */
	private boolean isRefused(BaseRoom channel) {
		ChatServiceBase service = SessionManager.instance.service.serviceHolder.value;
		if (channel instanceof Room && (service == null || service.getOpenedRoomsState().getRoom(channel.getId()) == null)) {
			if (((Room) channel).adultsOnly && !Settings2.remoteConfig.getBoolean("imo18", false)) {
				Bundle args = new Bundle();
				args.putParcelable("room", (Room) channel);
				showDialogFragment(args, OpeningRoomInfoDialogFragment.class);
				return true;
			}
			if (service != null && service.getOpenedRoomsState().getRooms().size() >= 10) {
				showDialog(TooManyRoomsDialog.class);
				return true;
			}
		} else if (channel instanceof Priv && service != null && service.getOpenedPrivsState().getPrivState(channel.getName()) == null
				&& service.getOpenedPrivsState().hasAtLeastPrivs(SessionManager.instance.appState.state.getMaxPrivCount())) {
			showDialog(TooManyPrivsDialog.class);
			return true;
		}
		return false;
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

	/** A room's page opened the first room of this run: an interstitial ad. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ShowAdOnFirstRoomOpenEvent event) {
		showInterstitial();
	}

	/** The rooms tab shown again (FragmentSwitcher, RoomsFragment.postLogoutAll): an interstitial ad. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LogoutAllEvent event) {
		showInterstitial();
	}

	/**
	 * Loads the interstitial with the consent's targeting (GMS; HMS takes none); it shows as soon as
	 * it loads (InterstitialLoadCallback, AdListenerAdapter).
	 */
	private void showInterstitial() {
		Pair<String, String> targeting = RodoConsent.getTargeting();
		AdRequest request = new AdRequest(this, interstitial);
		String adUnit = getString(R.string.dfp_interstitial_adUnit);
		if (MobileServicesBridge.INSTANCE.isHms()) {
			InterstitialWrapper.loadAd(interstitial, adUnit, request, AdParamHolder.AdParamBuilder.build2(
					new AdParamHolder.AdParamBuilder(AdParamHolder.AdParamBuilder.newBuilder())));
			return;
		}
		PublisherInterstitialAd ad = new PublisherInterstitialAd(this);
		interstitial.setInstance(ad);
		ad.setAdUnitId(adUnit);
		ad.setAdListener(new InterstitialLoadCallback(request, interstitial));
		ad.loadAd(new PublisherAdRequest.Builder().addCustomTargeting(targeting.first, targeting.second).build());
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

	/**
	 * The device's location, asked for by the users popup's neighbourhood switch (LocationUtils): the own card's
	 * coordinates (SessionManager.updateUserLocation), which the chat service sends to the rooms.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(LocationEvent event) {
		SessionManager.instance.updateUserLocation(event.location).subscribe();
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

	/** The about screen's links: privacy opens the consent settings (as the drawer's policy entry does), rules the rules page; CLOSE ends the questionnaire. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ScreenEvent event) {
		if (event.screen == Screens.PRIVACY) {
			RodoConsent.showPolicy(this);
		} else if (event.screen == Screens.RULES) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RodoAppConnector.getInstance(this).getRegulationsUrl())));
		} else if (event.screen == Screens.CLOSE) {
			// The questionnaire is completed: it is not asked for again ("sq").
			Settings2.instance.fontScaleLoaded = false;
			Settings2.remoteConfig.putBoolean("sq", false);
		}
	}

	/**
	 * A priv footer's camera or gallery icon: the photo for that priv (the camera writes it to a temporary file),
	 * loaded at most 600x600 into onBitmapLoaded, which sends it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(TakeAndSendPictureRequestEvent event) {
		try {
			File file = event.source == TakeAndSendPictureRequestEvent.Source.CAMERA ? TempFileUtils.createTempFile(this) : null;
			photoJob = new TakeAndSendPhotoJob(event.recipientName, file);
			if (file == null) {
				pickPhotoLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
			} else {
				cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "pl.obsalix.czateria", file)));
				AppLifecycle.handleNextPause = false;
			}
		} catch (IOException e) {
			Timber.e(e);
			Toast.makeText(this, R.string.error_tmp_photo_file_create, Toast.LENGTH_SHORT).show();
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
