/*
 * Keeps a set of main page fragments in one container. Each is tagged with "sfm--" plus
 * CoreFragment.getFragmentName of its class, and only one is shown at a time because the others
 * are hidden in the same transaction. showFragment finds or creates the requested fragment, posts
 * a toolbar state for the channel and friend groups, adds or shows it, and may reapply intent
 * arguments. It then reports page views through Traffic, closes popups if needed and runs the
 * after-show callback. removeFragment drops one fragment by name with an immediate commit. Every
 * lookup walks fragmentManager.getFragments() and skips fragments without the prefix.
 */
package pl.obsalix.czateria.comp.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.CoreFragment;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.fragment.ChannelSelectCoreFragment;
import pl.obsalix.czateria.comp.main.fragment.FriendEnemySelectCoreFragment;
import pl.obsalix.czateria.comp.main.fragment.OpenedPrivsCoreFragment;
import pl.obsalix.czateria.comp.main.fragment.OpenedRoomsCoreFragment;
import pl.obsalix.czateria.comp.main.fragment.PageViewCoreFragment;
import pl.obsalix.czateria.comp.main.popup.PopupWrapper;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

/**
 * Shows, hides and removes the main fragments, which are tagged with the "sfm--" prefix
 */
class ShowFragmentManager {

    private final PopupWrapper popupWrapper;

    FragmentManager fragmentManager;
    private Runnable afterShowAction;

    private FrameLayout container;

    ShowFragmentManager(FragmentManager fragmentManager, FrameLayout container, PopupWrapper popupWrapper, Runnable afterShowAction) {
        this.fragmentManager = fragmentManager;
        this.container       = container;
        this.popupWrapper    = popupWrapper;
        this.afterShowAction = afterShowAction;
    }

    /**
     * Get the main fragment which is not hidden (the last such one in the manager)
     *
     * @return fragment instance
     */
    public final PageViewCoreFragment getShownFragment() {
        // The loop has no break, so if more than one main fragment is visible the last one in
        // manager order wins; the result is null when none is visible. The cast relies on
        // performShow adding only PageViewCoreFragment instances under the prefix.
        PageViewCoreFragment shownFragment = null;

        for (Fragment fragment : this.fragmentManager.getFragments()) {
            final String fragmentTag = fragment.getTag();
            Timber.d("get showed fragment, fragment in manager: %s", fragmentTag);

            if ( (fragmentTag != null) && fragmentTag.startsWith("sfm--")) {
                if (!fragment.isHidden()) {
                    Timber.d("get showed fragment, -> found on of main fragments: %s", fragmentTag);
                    shownFragment = (PageViewCoreFragment) fragment;
                }
            }
        }

        return shownFragment;
    }

    /**
     * Show one of main fragments, if such fragment not is in container, put it in, else
     * hide current and show last opened
     *
     * @param showArguments      arguments (opened tab, room, priv, etc.)
     * @param fragmentClass      fragment which should be shown
     * @param isOpenedFromIntent whether the arguments should be applied to an already added fragment
     */
    final void showFragment(final Bundle showArguments, Class<? extends PageViewCoreFragment> fragmentClass, final boolean isOpenedFromIntent) {
        // Popups are closed only for intent-driven shows, and only after performShow. performShow
        // is told in advance, so it can count the closing as a reason to send a page view.
        boolean popupsClosed = false;

        if (popupWrapper.hasPopups() && isOpenedFromIntent) {  // close popups when opened from intent
            Timber.d("---- are popups");
            popupsClosed = true;
        }

        performShow(showArguments, fragmentClass, isOpenedFromIntent, popupsClosed);

        if (popupsClosed) {
            popupWrapper.closePopups();
        }

        // Runs on every call, whether the fragment was newly added or just shown again.
        afterShowAction.run ();
    }

    /**
     * Destroy given fragment
     * @param fragmentClass fragment which should be destroyed
     */
    final void removeFragment(Class<? extends PageViewCoreFragment> fragmentClass) {
        // Matching is by fragment name rather than by tag; the first main fragment whose class
        // yields the same name is removed, and the loop stops there.
        final String nameOfExpectedFragment = CoreFragment.getFragmentName(fragmentClass);

        Timber.d("remove fragment: %s", nameOfExpectedFragment);

        for (Fragment fragment : fragmentManager.getFragments()) {
            if ( (fragment.getTag() == null) || !fragment.getTag().startsWith("sfm--")) {
                continue;
            }

            Timber.d("remove fragment, -> found one of main fragments: %s", fragment.getTag());

            if (nameOfExpectedFragment.equals(CoreFragment.getFragmentName(fragment.getClass()))) {
                Timber.d("remove fragment, --> main fragment is ready to remove: %s", fragment.getTag());

                // commitNow applies the removal synchronously, so a later findFragment no longer
                // sees it. A fragment that is not attached is left untouched.
                if (fragment.isAdded()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitNow();
                }

                break;
            }
        }
    }

    /* INTERNAL OBJECTS AND WRAPPERS FOR INTERNAL EVENTS */

    private void performShow(
        final Bundle showArguments,
        Class<? extends PageViewCoreFragment> fragmentClass,
        final boolean isOpenedFromIntent,
        final boolean isPopupsClosed
    ) {
        final String nameOfExpectedFragment = CoreFragment.getFragmentName(fragmentClass);
        Timber.d("show fragment: %s", nameOfExpectedFragment);

        // When nothing matches, a new instance is created with showArguments as its initial
        // arguments.
        Fragment rawFragmentToShow = findFragment(nameOfExpectedFragment);

        if (rawFragmentToShow == null) {
            Timber.d("there is no fragment in manager, so create: %s", nameOfExpectedFragment);
            rawFragmentToShow = createFragment(showArguments, fragmentClass);
        }

        // Posted before the transaction, for every show of the two group fragments, whether new or
        // existing.
        postAppStateEvent(fragmentClass);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Sets the enter, exit, pop-enter and pop-exit animations for the operations queued below.
        transaction.setCustomAnimations(android.R.anim.slide_in_left, R.anim.custom_slide_out_left, R.anim.custom_slide_in_right, R.anim.custom_slide_out_left);

        PageViewCoreFragment fragmentToShow = (PageViewCoreFragment) rawFragmentToShow;

        // The hides go into this same transaction, so the swap commits as one step. The result
        // says whether another attached main fragment was hidden.
        final boolean isHidingOtherFragment = hideOtherFragments(nameOfExpectedFragment, transaction);

        if (fragmentToShow.isAdded()) {
            Timber.d("-->  show:  %s", nameOfExpectedFragment);

            boolean isHidden = fragmentToShow.isHidden();
            // Example: a fragment that is already visible still sends a page view when an intent
            // closed popups over it; a visible one with no popups closed sends nothing.
            final boolean shouldSendView = isHidden || isPopupsClosed;

            // Intent arguments are applied only to an existing fragment, since a newly created one
            // receives them through setArguments.
            if (isOpenedFromIntent) {
                applyArguments(showArguments, fragmentToShow, shouldSendView);
            }

            transaction.show(fragmentToShow);

            if (shouldSendView) {
                // Ends the previous screen in Traffic before the fragment reports its own view.
                Traffic.sendEndScreen();
                fragmentToShow.sendPageView();
            }

            // it was hidden, so notify that the page was swiped
            if (isHidden) {
                fragmentToShow.onPageSwiped();
            }
        } else {
            Timber.d("-->  add:  %s", nameOfExpectedFragment);

            // The tag is the prefix plus the name, which is how every lookup here recognises main
            // fragments.
            transaction.add(container.getId(), fragmentToShow, "sfm--" + nameOfExpectedFragment);

            // When a new fragment replaces another attached main fragment and itself skips page
            // views, only the end of the previous screen is sent.
            if (isHidingOtherFragment) {
                final boolean shouldSkipPageView = fragmentToShow.shouldSkipPageView();

                if (shouldSkipPageView) {
                    Traffic.sendEndScreen();
                }
            }

            // if it is not added, send first page start
            fragmentToShow.onPageStart();
        }

        // commitAllowingStateLoss lets the show proceed even after the activity state has been
        // saved, though the change may then be lost on restore. It also commits asynchronously,
        // unlike the removal in removeFragment.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns the first main fragment whose class name matches, or null when there is none.
     */
    private Fragment findFragment(String nameOfExpectedFragment) {
        Fragment fragmentInManager = null;

        for (Fragment fragment : fragmentManager.getFragments()) {
            if ( (fragment.getTag() == null) || !fragment.getTag().startsWith("sfm--")) {
                continue;
            }

            Timber.d("show fragment, -> found on of main fragments: %s", fragment.getTag());

            if (nameOfExpectedFragment.equals(CoreFragment.getFragmentName(fragment.getClass()))) {
                Timber.d("show fragment, --> main fragment is ready to show: %s", fragment.getTag());
                fragmentInManager = fragment;
                break;
            }
        }
        return fragmentInManager;
    }

    private static Fragment createFragment(Bundle showArguments, Class<? extends PageViewCoreFragment> fragmentClass) {
        Fragment fragmentToShow = null;
        try {
            // newInstance needs an accessible no-argument constructor. If it fails, the error is
            // logged and null is returned.
            fragmentToShow = fragmentClass.newInstance();
            fragmentToShow.setArguments(showArguments);
        } catch (InstantiationException | IllegalAccessException e) {
            Timber.e(e);
        }
        return fragmentToShow;
    }

    private static void postAppStateEvent(Class<? extends PageViewCoreFragment> fragmentClass) {
        // Only the channel-group and friend/enemy fragments change the toolbar state. Other
        // classes post nothing, so the previous sticky state stays in place.
        if (fragmentClass == ChannelSelectCoreFragment.class) {
            EventBus.getDefault().postSticky(new InternalAppStateEvent(ToolbarFragment.Status.FOR_ROOMS_GROUP.appState));
        } else if (fragmentClass == FriendEnemySelectCoreFragment.class) {
            EventBus.getDefault().postSticky(new InternalAppStateEvent(ToolbarFragment.Status.FOR_FRIENDS_GROUP.appState));
        }
    }

    /**
     * The flag, named isHidden here, actually receives shouldSendView from performShow, and the
     * fragment uses it to decide whether to report a view.
     */
    private static void applyArguments(final Bundle showArguments, PageViewCoreFragment fragmentToShow, final boolean isHidden) {
        if (fragmentToShow instanceof ChannelSelectCoreFragment) {
            // getInt returns 0 when the key is absent.
            final int selectedGroupId = showArguments.getInt("channelGroupId");
            ((ChannelSelectCoreFragment) fragmentToShow).selectGroup(selectedGroupId, isHidden);
        } else if (fragmentToShow instanceof OpenedRoomsCoreFragment) {
            // The same "channel" key holds a Room for the rooms fragment and a Priv for the privs
            // fragment. When the entry is missing, the fragment is shown without a channel.
            Room room = showArguments.getParcelable("channel");
            if (room == null) {
                ((OpenedRoomsCoreFragment)fragmentToShow).showWithoutChannel();
            } else {
                ((OpenedRoomsCoreFragment)fragmentToShow).showRoom(room, isHidden);
            }
        } else if (fragmentToShow instanceof OpenedPrivsCoreFragment) {
            Priv priv = showArguments.getParcelable("channel");
            if (priv == null) {
                ((OpenedPrivsCoreFragment)fragmentToShow).showWithoutChannel();
            } else {
                ((OpenedPrivsCoreFragment)fragmentToShow).showPriv(priv, isHidden);
            }
        } else if (fragmentToShow instanceof FriendEnemySelectCoreFragment) {
            final String selectedTabName = showArguments.getString("tabName");
            ((FriendEnemySelectCoreFragment) fragmentToShow).showTab(selectedTabName, isHidden);
        }
    }

    /**
     * Hides every attached main fragment whose name differs, including ones already hidden, and
     * reports whether any was hidden.
     */
    private boolean hideOtherFragments(final String nameOfExpectedFragment, FragmentTransaction transaction) {
        Timber.d("hide fragments other than: %s", nameOfExpectedFragment);

        boolean isHiddenOther = false;

        for (Fragment fragment : fragmentManager.getFragments()) {
            if ( (fragment.getTag() == null) || !fragment.getTag().startsWith("sfm--")) {
                continue;
            }

            Timber.d("hide fragment, -> found on of main fragments: %s", fragment.getTag());

            final String name = CoreFragment.getFragmentName(fragment.getClass());
            if (!nameOfExpectedFragment.equals(name)) {
                Timber.d("hide fragment, --> main fragment is ready to hide: %s", fragment.getTag());

                if (fragment.isAdded()) {
                    Timber.d("---->  hideFragment: %s, is already hidden: %b", name, fragment.isHidden());
                    transaction.hide(fragment);
                    isHiddenOther = true;
                }
            }
        }

        return isHiddenOther;
    }
}
