/*
 * Shows room groups as tabs of a view pager and reports screen views to Traffic. onCreateView
 * builds the adapter, pager, tabs and page listener and registers with the EventBus, and
 * onDestroyView unregisters, so the subscriber methods run only while a view exists. Group lists
 * arrive through the bus: a sticky NewRoomsDataEvent and a RoomsGroupsListUpdateEvent both replace
 * the adapter's groups. selectGroup, the group-list update and onPageChanged share the
 * updatingRooms flag, so tab switches caused by code or by group updates send no page views.
 */
package pl.obsalix.czateria.comp.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsData;
import pl.obsalix.czateria.backend.event.NewRoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.comp.channelsgroup.ChannelsGroupFragmentPagerAdapter;
import pl.obsalix.czateria.comp.main.CustomPageChangeListener;
import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.databinding.MainChannelSelectBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

/**
 * Shows the channel groups as tabs of a view pager.
 */
public class ChannelSelectCoreFragment extends PageViewCoreFragment {

  private MainChannelSelectBinding binding;

  private ChannelsGroupFragmentPagerAdapter pagerAdapter;

  private CustomPageChangeListener pageChangeListener;
  /**
   * Set when the fragment is recreated from saved state and stays set until the view is destroyed;
   * it widens the pager's offscreen limit.
   */
  private boolean restored = false;
  /**
   * While true, page changes send no page view; it is set around adapter updates and inside
   * selectGroup.
   */
  private boolean updatingRooms;

  public  ChannelSelectCoreFragment() {
    Timber.d("create");
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    Timber.d("onAttach");
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Timber.d("onCreate: %s, will be send postSticky: %b", savedInstanceState,
        !isHidden());

    // Only a recreated, visible fragment posts the toolbar status; posting it as sticky lets
    // subscribers that register later still receive it.
    if (savedInstanceState != null) {
      restored = true;

      if (!isHidden()) {
        EventBus.getDefault().postSticky(
            new InternalAppStateEvent(ToolbarFragment.Status.FOR_ROOMS_GROUP.value));
      }
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    Timber.d("onCreateView: %s", savedInstanceState != null);
    binding = DataBindingUtil
        .inflate(inflater, R.layout.main_channel_select, container, false);
    pagerAdapter = new ChannelsGroupFragmentPagerAdapter(getChildFragmentManager());
    binding.viewPager.setAdapter(pagerAdapter);
    // A recreated fragment keeps up to 10 pages on each side of the current one alive, while a
    // fresh one keeps only 1.
    binding.viewPager.setOffscreenPageLimit(restored ? 10 : 1);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    pageChangeListener = new CustomPageChangeListener(this::onPageChanged);
    binding.viewPager.addOnPageChangeListener(pageChangeListener);
    // Registering after pagerAdapter exists means a sticky NewRoomsDataEvent delivered at once can
    // fill the adapter through onRoomsData.
    EventBus.getDefault().register(this);
    return binding.getRoot();
  }

  /**
   * Called when the selected page changes.
   */
  private void onPageChanged() {
    Timber.d("onPageChangeCallback");

    // Skipped when the change happens while updatingRooms is set, that is, during selectGroup with
    // true or during a group list update.
    if (!updatingRooms) {
      Traffic.INSTANCE.sendEndScreen();
      sendPageView();
    }
  }

  @Override
  public void onDetach() {
    Timber.d("onDetach");
    super.onDetach();
  }

  @Override
  public void onResume() {
    super.onResume();
    Timber.d("onResume");
  }

  @Override
  public void onPause() {
    super.onPause();
    Timber.d("onPause");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Timber.d("onDestroyView");
    // Reset so that a later view rebuilt without onCreate running again uses the smaller offscreen
    // limit of 1.
    restored = false;
    // Pairs with the register in onCreateView; EventBus rejects a second registration of the same
    // subscriber, so each view must unregister here.
    EventBus.getDefault().unregister(this);
  }



  @Override
  public final void onPageStart() {
    Traffic.INSTANCE.sendScreen(Traffic.SCREEN.APP_ENTER);
  }

  @Override
  public final void sendPageView() {
    Traffic.INSTANCE.sendScreen(Traffic.SCREEN.ROOMS_SET);
  }

  @Override
  public final boolean shouldSkipPageView() {
    return true;
  }

  /**
   * Selects the tab of the group with the given id, if the pager adapter exists.
   *
   * @param groupId id of a group to choose.
   * @param updatingRooms if true, the page change sends no page view.
   */
  public final void selectGroup(int groupId, boolean updatingRooms) {
    // The flag surrounds setCurrentItem and is cleared afterwards, so only page changes reported
    // during this call are muted; with no adapter, nothing moves.
    this.updatingRooms = updatingRooms;
    if (pagerAdapter != null) {
      Timber.d(groupId
          + ", "
          + pagerAdapter.findPositionById(groupId));
      binding.viewPager.setCurrentItem(
          pagerAdapter.findPositionById(groupId));
    }
    this.updatingRooms = false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRoomsGroupsListEvent(final RoomsGroupsListUpdateEvent event) {
    // Guarded because pagerAdapter is created only in onCreateView.
    if (pagerAdapter != null) {
      // Replacing the groups can move the current page, and the flag keeps that move from counting
      // as a page view.
      updatingRooms = true;
      pagerAdapter.setGroups(event.groups);
      updatingRooms = false;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onRoomsData(final NewRoomsDataEvent event) {
    if (pagerAdapter != null) {
      // The event's data is cast to RoomsData; any other type there throws ClassCastException.
      pagerAdapter.setGroups(((RoomsData) event.data).getGroups());
    }
  }
}
