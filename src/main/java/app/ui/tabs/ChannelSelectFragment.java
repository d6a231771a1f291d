/*
 * Fragment that shows room groups as tabs over a pager. onCreateView builds the pager with an
 * empty group list and registers on the EventBus, and onDestroyView unregisters. In between, a
 * sticky catalog event and group list updates, both delivered on the main thread, replace the
 * adapter's groups. On recreation from saved state it posts a sticky toolbar-state event if
 * visible and keeps more pages offscreen. Page views are tracked as ROOMS_SET, and their end as
 * APP_ENTER.
 */
package app.ui.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;

import compat.ContextColors;

import java.util.ArrayList;

import rooms.ui.RoomsGroupPagerAdapter;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.comp.main.ToolbarFragment;

import logging.Logger2;

import app.settings2.Settings2;

import app.databinding.TabPagerBinding;

import pl.obsalix.czateria.comp.main.CustomPageChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import app.result.RoomsDataEvent;

import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class ChannelSelectFragment extends BasePageViewFragment {
    /**
     * Null until onCreateView, so both event handlers check it before use.
     */
    public RoomsGroupPagerAdapter adapter;
    public TabPagerBinding binding;
    /**
     * True only while the adapter is refreshed in onRoomsGroupsListEvent.
     */
    public boolean updatingGroups;
    /**
     * Set when onCreate receives saved state, read in onCreateView to choose the offscreen limit,
     * and cleared in onDestroyView.
     */
    public boolean postSticky = false;

    public ChannelSelectFragment() {
        Logger2.DEFAULT.log("create", new Object[0]);
    }

    @Override
    public final boolean isPageViewTracked() {
        return true;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Logger2.DEFAULT.log("onAttach", new Object[0]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.DEFAULT.log("onCreate: %s, will be send postSticky: %b", bundle, Boolean.valueOf(!isHidden()));
        // A non-null bundle means the fragment is being recreated; the event is sticky, so
        // subscribers that register later still receive it.
        if (bundle != null) {
            postSticky = true;
            if (!isHidden()) {
                EventBus.getDefault().postSticky(new InternalAppStateEvent(ToolbarFragment.ToolbarMode.FOR_ROOMS_GROUP.getToolbarText()));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger2.DEFAULT.log("onCreateView: %s", Boolean.valueOf(bundle != null));
        this.binding = (TabPagerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.main_channel_select, viewGroup, false);
        boolean isHighContrast = Settings2.isHighContrast();
        Context requireContext = requireContext();
        // In high contrast all three colors are yellow; otherwise normal text uses the header
        // color, and selected text and the indicator use the selected-tab color.
        int color = ContextColors.getColor(requireContext, isHighContrast ? R.color.colorYellow : R.color.colorHeaderText);
        int color2 = ContextColors.getColor(requireContext, isHighContrast ? R.color.colorYellow : R.color.colorTabSelectedText);
        int color3 = ContextColors.getColor(requireContext, !isHighContrast ? R.color.colorTabSelectedText : R.color.colorYellow);
        this.binding.setHighlighted(isHighContrast);
        this.binding.tabLayout.setTabTextColors(color, color2);
        this.binding.tabLayout.setSelectedTabIndicatorColor(color3);
        RoomsGroupPagerAdapter roomsGroupPagerAdapter = new RoomsGroupPagerAdapter(getChildFragmentManager());
        // Starts empty, so the pager shows no tabs until an event supplies groups.
        roomsGroupPagerAdapter.groups = new ArrayList<>();
        this.adapter = roomsGroupPagerAdapter;
        this.binding.pager.setAdapter(roomsGroupPagerAdapter);
        // After recreation 10 pages stay offscreen, otherwise 1.
        this.binding.pager.setOffscreenPageLimit(this.postSticky ? 10 : 1);
        this.binding.tabLayout.setupWithViewPager(this.binding.pager);
        this.binding.pager.addOnPageChangeListener(new CustomPageChangeListener(new com.google.android.material.datepicker.g_2(1, this)));
        // Registering after the adapter exists lets a sticky RoomsDataEvent, delivered on
        // registration, find a non-null adapter.
        EventBus.getDefault().register(this);
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.DEFAULT.log("onDestroyView", new Object[0]);
        // Resetting means a later view created without saved state goes back to the limit of 1.
        this.postSticky = false;
        // Pairs with the register in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDetach() {
        Logger2.DEFAULT.log("onDetach", new Object[0]);
        super.onDetach();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.DEFAULT.log("onPause", new Object[0]);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2.DEFAULT.log("onResume", new Object[0]);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRoomsData(RoomsDataEvent roomsDataEvent) {
        RoomsGroupPagerAdapter roomsGroupPagerAdapter = this.adapter;
        if (roomsGroupPagerAdapter != null) {
            // The event data must be a RoomsCatalog; its groups fully replace the adapter's list.
            roomsGroupPagerAdapter.groups = ((RoomsCatalog) roomsDataEvent.data).getGroups();
            roomsGroupPagerAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomsGroupsListEvent(RoomsGroupsListUpdateEvent favoritesGroupsEvent) {
        RoomsGroupPagerAdapter roomsGroupPagerAdapter = this.adapter;
        if (roomsGroupPagerAdapter != null) {
            // The flag brackets only the synchronous notify call and is false again when the
            // handler returns.
            this.updatingGroups = true;
            roomsGroupPagerAdapter.groups = favoritesGroupsEvent.groups;
            roomsGroupPagerAdapter.notifyDataSetChanged();
            this.updatingGroups = false;
        }
    }

    @Override
    public final void sendPageView() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.ROOMS_SET);
    }

    @Override
    public final void onPageViewEnd() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.APP_ENTER);
    }
}
