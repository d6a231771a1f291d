/*
 * Runs the startup screen as separate checks that each report a step to a SplashPresenter through
 * advance. Provider installation reports PROVIDER_READY and the consent flow reports RODO_MANAGED.
 * EventBus events about the rooms data and the session report SESSION_OK and IS_CONNECTION. The
 * activity owns the presenter and the flags shared between these callbacks. Failures show dialogs,
 * and a Play Services error dialog leads to one more install attempt when the activity resumes.
 */
package pl.obsalix.czateria.comp.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import java.util.HashSet;

import app.databinding.BackgroundBaseBinding;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.dialog.OutOfNetworkDialog;
import app.dialog.SessionRegenerationErrorDialog;
import app.host.BaseActivity;
import logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.rodo.RodoConsent;

import app.result.RoomsDataEvent;
import pl.obsalix.czateria.comp.main.event.SessionRegenerationImpossibleEvent;
import app.settings2.Settings2;
import pl.obsalix.czateria.comp.splash.event.SessionRegenerationImpossibleAcceptedEvent;
import splashtasks.ProgressRunnable;
import splashtasks.ProviderInstallCancelListener;

public class SplashActivity extends BaseActivity implements ProviderInstaller.ProviderInstallListener {
	public static final int defaultState = 0;
	/**
	 * Registered as a field initialiser, so registration happens before the activity starts, as
	 * the Activity Result API requires. The callback advances RODO_MANAGED whatever result comes
	 * back.
	 */
	public final ActivityResultLauncher<Intent> activityLauncher =
			registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
					result -> this.presenter.advance(SplashPresenter.SplashStep.RODO_MANAGED));
	public BackgroundBaseBinding binding;
	public SplashPresenter presenter;
	/**
	 * Set when the Play Services error dialog returns; onPostResume reads it and clears it.
	 */
	public boolean needsProviderRetry;
	/**
	 * Once true, a rooms event no longer advances SESSION_OK.
	 */
	public boolean sessionImpossible;
	public boolean pendingRecreate;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1 is the request code of the Play Services error dialog
		if (requestCode == 1) {
			needsProviderRetry = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the activity is not the root of its task and a launcher MAIN intent started it, it
		// finishes at once instead of opening a second splash in the running task.
		if (!isTaskRoot()) {
			final Intent intent = getIntent();
			final String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}

		Logger2.writer.debug("KOLP, onCreate " + hashCode() + " " + getIntent());

		binding = DataBindingUtil.setContentView(this, R.layout.splash_activity);

		final boolean highContrast = Settings2.isHighContrast();
		binding.setHighlighted(highContrast);
		binding.backgroundLayout.setContrast(highContrast);

		// The presenter's steps and activity link are set before registration, because EventBus
		// delivers a stored sticky RoomsDataEvent during register. Provider installation and the
		// consent check can also call advance.
		presenter = new SplashPresenter();
		presenter.reachedSteps = new HashSet<>();
		presenter.activity = this;
		EventBus.getDefault().register(this);
		ProviderInstaller.installIfNeededAsync(this, this);
		// Only a false result advances RODO_MANAGED here; otherwise the step is left to the
		// activityLauncher callback.
		if (!RodoConsent.ensureConsent(this, activityLauncher)) {
			presenter.advance(SplashPresenter.SplashStep.RODO_MANAGED);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		Logger2.writer.info("KOLP, onPause");
	}

	@Override
	public void onPostResume() {
		super.onPostResume();

		// Installs again once after the error dialog has returned. The flag is cleared on every
		// resume, set or not.
		if (needsProviderRetry) {
			ProviderInstaller.installIfNeededAsync(this, this);
		}
		needsProviderRetry = false;
	}

	@Override
	public void onProviderInstallFailed(int errorCode, Intent intent) {
		Logger2.writer.debug("onProviderInstallFailed");
		final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
		final int serviceInstalledInfo = availability.isGooglePlayServicesAvailable(this);
		// A resolvable error with Play Services available shows the dialog and stops here. Any
		// other failure is logged and treated as installed, so PROVIDER_READY is still reached.
		if (availability.isUserResolvableError(errorCode) && serviceInstalledInfo == ConnectionResult.SUCCESS) {
			availability.showErrorDialogFragment(this, errorCode, 1, new ProviderInstallCancelListener(this));
			return;
		}

		Logger2.writer.warn("onProviderInstallFailed errorCode %d", errorCode);
		onProviderInstalled();
	}

	@Override
	public void onProviderInstalled() {
		Logger2.writer.debug("onProviderInstalled");
		presenter.advance(SplashPresenter.SplashStep.PROVIDER_READY);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.writer.info("KOLP, onResume");

		// posts 101 progress steps, 20 ms apart
		final Handler handler = new Handler(Looper.getMainLooper());
		// The last of these runs 2000 ms after the call, and every resume queues a new full set.
		for (int x = 0; x <= 100; x++) {
			handler.postDelayed(new ProgressRunnable(this, x), 20L * x);
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RoomsDataEvent roomsDataEvent) {
		Logger2.writer.info("KOLP, newRoomsDataEvent: %s, %s", roomsDataEvent.error, roomsDataEvent.data);
		// SESSION_OK is advanced even when the event carries an error; after a failed session it
		// waits for the accepted event.
		if (!sessionImpossible)
			presenter.advance(SplashPresenter.SplashStep.SESSION_OK);
		final Throwable error = (Throwable) roomsDataEvent.error;
		// A null error reaches IS_CONNECTION; otherwise that step is not advanced and the network
		// dialog is shown.
		if (error == null) {
			presenter.advance(SplashPresenter.SplashStep.IS_CONNECTION);
		} else {
			Logger2.logException(error);
			// the next start asks for the rooms again
			EventBus.getDefault().removeStickyEvent(roomsDataEvent);
			showDialog(OutOfNetworkDialog.class);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SessionRegenerationImpossibleEvent e) {
		Logger2.writer.info("KOLP, SessionRegenerationImpossibleEvent");
		// Set before the logout and the dialog, so any later rooms event skips SESSION_OK.
		sessionImpossible = true;
		AppUtils.checkMainThread();
		SessionManager.instance.logout(false);
		showDialog(SessionRegenerationErrorDialog.class);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SessionRegenerationImpossibleAcceptedEvent e) {
		Logger2.writer.info("KOLP, SessionRegenerationImpossibleAcceptedEvent");
		// Supplies the SESSION_OK step that the rooms handler skips once the session is marked
		// impossible.
		presenter.advance(SplashPresenter.SplashStep.SESSION_OK);
	}
}
