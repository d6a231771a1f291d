/*
 * Keeps one main tab page visible inside a container, and finds existing pages by a tag made of
 * "sfm--" plus the class name. showFragment first looks up the fragment of the requested class, or
 * creates it from that class with the given extras. It then hides every other tagged fragment and
 * either shows and updates the existing page or adds the new one, all in one transaction that is
 * committed at once. Around this it posts a sticky toolbar-text event for the channel-select and
 * friends pages. It also re-shows any popups held by the popup wrapper, and it always finishes by
 * running the callback it was built with.
 */
package pl.obsalix.czateria.comp.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.main.popup.PopupWrapper;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.ui.tabs.BasePageViewFragment;
import app.ui.tabs.ChannelSelectFragment;
import app.ui.tabs.FriendsFragment;
import app.ui.tabs.PrivsFragment;
import app.ui.tabs.RoomsFragment;

import app.ui.util.IntentExtras;
import timber.log.Timber;

public final class FragmentSwitcher
{
	public final FragmentManager fragmentManager;
	public final FrameLayout container;
	public final PopupWrapper popupWrapper;
	public final Runnable callback;

	public FragmentSwitcher(FragmentManager fragmentManager, FrameLayout container, PopupWrapper popupWrapper, Runnable callback)
	{
		this.fragmentManager = fragmentManager;
		this.container = container;
		this.popupWrapper = popupWrapper;
		this.callback = callback;
	}

	/**
	 * Returns the tagged fragment that is not hidden. If several match, the last one in the
	 * manager's list wins. It returns null when none is visible.
	 */
	public BasePageViewFragment getShowedFragment()
	{
		BasePageViewFragment fragment = null;
		for(Fragment f: fragmentManager.getFragments()) {
			String tag = f.getTag();
			Timber.d("get showed fragment, fragment in manager: %s", tag);
			if(tag != null && tag.startsWith("sfm--") && !f.isHidden()) {
				Timber.d("get showed fragment, -> found on of main fragments: %s", tag);
				fragment = (BasePageViewFragment) f;
			}
		}

		return fragment;
	}


	/**
	 * Removes the first tagged fragment whose runtime class name equals the given class,
	 * committing synchronously so it is gone on return. If that fragment is not added, the loop
	 * stops and nothing is removed.
	 */
	@SuppressWarnings("unused")
	public void removeFragment(Class<? extends BasePageViewFragment> fragmentClass)
	{
		String fragmentClassName = fragmentClass.getName();
		Timber.d("remove fragment: %s", fragmentClassName);

		for(final Fragment fragment: fragmentManager.getFragments()) {
			final String tag = fragment.getTag();
			if(tag != null && tag.startsWith("sfm--")) {

				Timber.d("remove fragment, -> found one of main fragments: %s", tag);

				if(fragmentClassName.equals(fragment.getClass().getName())) {
					Timber.d("remove fragment, --> main fragment is ready to remove: %s", fragment.getTag());
					if(fragment.isAdded()) {
						FragmentTransaction transaction = fragmentManager.beginTransaction();
						transaction.remove(fragment);
						// commit immediately
						transaction.commitNow();
						return;
					}
					break;
				}
			}
		}
	}

	/**
	 * isUi marks a user-facing navigation. Only then are popups re-shown and the page-specific
	 * update read from extras, so extras must be non-null for the channel-select and friends
	 * pages.
	 */
	public void showFragment(Bundle extras, Class<? extends BasePageViewFragment> fragmentClass, boolean isUi)
	{
		BasePageViewFragment fragment = null;

		boolean isWithPopups = popupWrapper.hasPopups() && isUi;
		if(isWithPopups) {
			Timber.d("---- are popups");
		}

		String fragmentClassName = fragmentClass.getName();
		Timber.d("show fragment: %s", fragmentClassName);

		for(final Fragment f: fragmentManager.getFragments()) {
			final String tag = f.getTag();
			if(tag != null && tag.startsWith("sfm--")) {

				Timber.d("show fragment, -> found on of main fragments: %s", tag);

				// The match is on the exact runtime class name, so a subclass of fragmentClass is
				// not found here.
				if(fragmentClassName.equals(f.getClass().getName())) {
					Timber.d("show fragment, --> main fragment is ready to show: %s", f.getTag());
					fragment = (BasePageViewFragment) f;
					break;
				}
			}
		}

		if(fragment == null) {
			Timber.d("there is no fragment in manager, so create: %s", fragmentClassName);
			try {
				// newInstance needs an accessible no-argument constructor. On failure the error is
				// logged and fragment stays null, which the next check reports without touching
				// the manager.
				fragment = fragmentClass.newInstance();
				fragment.setArguments(extras);
			}
			catch(InstantiationException | IllegalAccessException e) {
				Timber.e(e);
			}
		}

		if(fragment == null) {
			Timber.e(new IllegalAccessException("Fragment (" + fragmentClassName + ") has not been created!"));
		}
		else {
			// Posting sticky keeps the last toolbar text available to subscribers that register
			// later.
			if(ChannelSelectFragment.class == fragmentClass) {
				EventBus.getDefault().postSticky(
						new InternalAppStateEvent(ToolbarFragment.ToolbarMode.FOR_ROOMS_GROUP.getToolbarText())
				);
			}
			else if(FriendsFragment.class == fragmentClass) {
				EventBus.getDefault().postSticky(
						new InternalAppStateEvent(ToolbarFragment.ToolbarMode.FOR_FRIENDS_GROUP.getToolbarText())
				);
			}

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.custom_slide_out_left,
					R.anim.custom_slide_in_right, R.anim.custom_slide_out_left);

			//hide others
			Timber.d("hide fragments other than: %s", fragmentClassName);
			// Set when at least one other added main page gets hidden. A newly added fragment
			// counts a page view only if it replaced such a page.
			boolean hidedAny = false;
			for(final Fragment f: fragmentManager.getFragments()) {
				final String tag = f.getTag();
				if(tag != null && tag.startsWith("sfm--")) {

					Timber.d("hide fragment, -> found on of main fragments: %s", tag);
					String _className = f.getClass().getName();
					if(!fragmentClassName.equals(_className)) {
						Timber.d("hide fragment, --> main fragment is ready to hide: %s", f.getTag());

						if(f.isAdded()) {
							Timber.d("---->  hideFragment: %s, is already hidden: %b", _className, f.isHidden());
							transaction.hide(f);
							hidedAny = true;
						}
					}
				}
			}

			//show
			if(fragment.isAdded()) {
				Timber.d("-->  show:  %s", fragmentClassName);

				final boolean wasHided = fragment.isHidden();
				// A page counts as new when it was hidden before this call or popups were showing.
				// Example: a visible RoomsFragment reselected without popups gives false, so no
				// page view is sent and showRoom gets false.
				final boolean isNewUi = wasHided || isWithPopups;
				if(isUi) {
					if(fragment instanceof ChannelSelectFragment) {
						int selectedId = extras.getInt("channelGroupId");

						ChannelSelectFragment selectorFragment = (ChannelSelectFragment) fragment;
						// updatingGroups holds isNewUi only while the pager is moved, and is
						// cleared right after.
						selectorFragment.updatingGroups = isNewUi;

						if(selectorFragment.adapter != null) {
							Timber.d((selectedId + "") + ", " + selectorFragment.adapter.findPositionById(selectedId));
							selectorFragment.binding.pager.setCurrentItem(
									selectorFragment.adapter.findPositionById(selectedId), true
							);
						}

						selectorFragment.updatingGroups = false;
					}
					else if(fragment instanceof RoomsFragment) {
						// Rooms and privs read the same "channel" extra as different types. A
						// missing value falls back to the default view.
						Room room = IntentExtras.getParcelableCompat(extras, "channel", Room.class);
						if(room == null) {
							((RoomsFragment) fragment).showDefault();
						}
						else {
							((RoomsFragment) fragment).showRoom(room, isNewUi);
						}
					}
					else if(fragment instanceof PrivsFragment) {
						Priv priv = IntentExtras.getParcelableCompat(extras, "channel", Priv.class);
						if(priv == null) {
							((PrivsFragment) fragment).showDefault();
						}
						else {
							((PrivsFragment) fragment).showPriv(priv, isNewUi);
						}
					}
					else if(fragment instanceof FriendsFragment) {
						String tabName = extras.getString("tabName");
						((FriendsFragment) fragment).showTab(tabName, isNewUi);
					}
				}

				transaction.show(fragment);

				if(isNewUi) {
					TrafficTracker.registerPageView();
					fragment.sendPageView();
				}

				// Only a page that was hidden before gets postLogoutAll.
				if(wasHided) {
					fragment.postLogoutAll();
				}
			}
			//add
			else {
				Timber.d("-->  add:  %s", fragmentClassName);

				int containerId = container.getId();
				// This tag is what every "sfm--" lookup above relies on, so any fragment added
				// another way is ignored by this class.
				String tag = "sfm--" + fragmentClassName;
				transaction.add(containerId, fragment, tag);

				if(hidedAny && fragment.isPageViewTracked()) {
					TrafficTracker.registerPageView();
				}

				// Runs before the commit below, while the fragment is only queued in the
				// transaction.
				fragment.onPageViewEnd();
			}

			// commit immediately, allowing state loss
			transaction.commitNowAllowingStateLoss();
		}

		if(isWithPopups) {
			popupWrapper.reshowPopups();
		}

		// Runs on every call, even when no fragment could be created.
		callback.run();
	}

}
