/*
 * Shows friend and enemy lists as tabs of a view pager and reports screen views to Traffic. On
 * first creation, onCreate reads the starting tab title from the arguments, and onCreateView
 * applies it once through showTab after building the adapter, pager and tabs. showTab also
 * requests the friends list from CzateriaContentProvider and keeps the subscription so that
 * onDestroyView can dispose it. The updatingTab flag is set only while showTab runs and stops
 * onPageChanged from sending page views for tab switches made by code.
 */
package pl.obsalix.czateria.comp.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.androidtoolbox.utils.TimberUtils;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.comp.friendenemy.FriendEnemyFragmentPagerAdapter;
import pl.obsalix.czateria.comp.main.CustomPageChangeListener;
import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.databinding.MainFriendEnemySelectBinding;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import pl.obsalix.czateria.util.RxUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class FriendEnemySelectCoreFragment extends PageViewCoreFragment {

  private MainFriendEnemySelectBinding binding;
  private FriendEnemyFragmentPagerAdapter pagerAdapter;
  /**
   * Tab title waiting to be shown; it is non-null only between onCreate and the first
   * onCreateView.
   */
  private String tabName;
  private ViewPager.OnPageChangeListener pageChangeListener;
  /**
   * Most recent friends list request, disposed in onDestroyView.
   */
  private Disposable roomsSubscription;
  private boolean updatingTab;

  public FriendEnemySelectCoreFragment() {
    Timber.d("create");
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Timber.d("onCreate: %s, will be send postSticky: %b",
        savedInstanceState, !isHidden());

    // Only a recreated, visible fragment posts the friends toolbar status, and it does so as
    // sticky so that late subscribers still see it.
    if (savedInstanceState != null) {
      if (!isHidden()) {
        EventBus.getDefault().postSticky(
            new InternalAppStateEvent(ToolbarFragment.Status.FOR_FRIENDS_GROUP.value));
      }
    }

    if (savedInstanceState == null) {
      // On first creation the arguments bundle must be present; if the key is missing, the FRIENDS
      // tab title is used.
      tabName = getArguments().getString("tabName",
          FriendEnemyFragmentPagerAdapter.TAB.FRIENDS.title);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    Timber.d("onCreateView");
    binding = DataBindingUtil.inflate(inflater, R.layout.main_friend_enemy_select,
        container, false);
    pagerAdapter = new FriendEnemyFragmentPagerAdapter(getChildFragmentManager());
    binding.viewPager.setAdapter(pagerAdapter);
    pageChangeListener = new CustomPageChangeListener(this::onPageChanged);
    binding.viewPager.addOnPageChangeListener(pageChangeListener);
    binding.tabLayout.setupWithViewPager(binding.viewPager);

    // The current flag, false outside showTab, is passed on, so this first switch can send a page
    // view; clearing tabName keeps a rebuilt view from switching again.
    if (tabName != null) {
      showTab(tabName, updatingTab);
      tabName = null;
    }

    return binding.getRoot();
  }

  private void onPageChanged() {
    Timber.d("onPageChangeCallback");

    // Skipped while showTab runs with updatingTab set to true.
    if (!updatingTab) {
      Traffic.INSTANCE.sendEndScreen();
      sendPageView();
    }
  }





  @Override
  public void onPause() {
    super.onPause();
    Timber.d("should I onHiddenChanged: hide");
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Timber.d("onDestroyView");

    // Null until showTab has run at least once.
    if (roomsSubscription != null) {
      roomsSubscription.dispose();
    }
  }



  /**
   * Switches to {@link ViewPager} tab using {@link FriendEnemyFragmentPagerAdapter.TAB#title}
   * and requests the friends list.
   * @param tab title of a tab to switch page;
   * @param updatingTab if true, the page change sends no page view.
   */
  public final void showTab(String tab, boolean updatingTab) {
    // Requires onCreateView to have run, because binding and pagerAdapter are used here without
    // null checks.
    this.updatingTab = updatingTab;
    Timber.d("showView: %s, %s",
        tab, pagerAdapter.getTabPosition(tab));
    // Success values are ignored through RxUtils.emptyAction, and errors go to handleRoomError;
    // the page switch below does not wait for this request.
    roomsSubscription = CzateriaContentProvider.getInstance().requestFriendsList()
        .subscribe(
            RxUtils.emptyAction,
            FriendEnemySelectCoreFragment::handleRoomError
        );
    binding.viewPager.setCurrentItem(pagerAdapter.getTabPosition(tab));
    this.updatingTab = false;
  }

  /**
   * Passes the error to TimberUtils.logErrorExcept together with NoConnectedRoomException.class;
   * the throws clause matches the Rx error consumer signature.
   */
  private static void handleRoomError(final Throwable e) throws Exception {
    TimberUtils.logErrorExcept(e,
        NoConnectedRoomException.class);
  }


  @Override
  public final void sendPageView() {
    Traffic.INSTANCE.sendScreen(Traffic.SCREEN.FRIENDS);
  }


  @Override
  public final void onPageStart() {
    // Entering this page reports the same FRIENDS screen that a tab change reports.
    Traffic.INSTANCE.sendScreen(Traffic.SCREEN.FRIENDS);
  }

  @Override
  public final boolean shouldSkipPageView() {
    return true;
  }

}
