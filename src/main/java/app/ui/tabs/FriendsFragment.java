/*
 * Fragment that shows friend and enemy tabs in a pager, where showTab selects a tab by
 * case-insensitive name. On first creation the tab name comes from the "tabName" argument
 * (defaulting to the friends title) and waits in pendingTab until onCreateView has built the
 * adapter, then it is applied. On recreation a sticky toolbar-state event is posted if the
 * fragment is visible. Each showTab also sends a room request through the session service, and
 * onDestroyView disposes the kept subscription.
 */
package app.ui.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.f1_2;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import compat.ContextColors;

import java.util.Arrays;
import java.util.List;

import factories.CallbackFactory;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.ToolbarFragment;

import logging.Logger2;

import app.settings2.Settings2;

import app.databinding.TabPagerBinding2;

import app.friends.FriendEnemyPagerAdapter;

import app.ui.util.AppCompatDelegateHolder;

import message.PlaceholderMessage;

import pl.obsalix.czateria.comp.main.CustomPageChangeListener;

import io.reactivex.Completable;

import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.internal.disposables.DisposableHelper;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class FriendsFragment extends BasePageViewFragment {
    public FriendEnemyPagerAdapter adapter;
    public TabPagerBinding2 binding;
    /**
     * Set only when onCreate has no saved state; consumed and cleared in onCreateView.
     */
    public String pendingTab;
    /**
     * Holds the caller's flag only while showTab runs and is reset to false at its end.
     */
    public boolean selecting;
    /**
     * Only the latest request's observer is kept; onDestroyView disposes it.
     */
    public CallbackCompletableObserver subscription;

    public FriendsFragment() {
        Logger2.DEFAULT.log("create", new Object[0]);
    }

    @Override
    public final boolean isPageViewTracked() {
        return true;
    }

    public final void showTab(String str, boolean z) {
        this.selecting = z;
        // The index defaults to 0, so an unknown name selects the first tab; names are matched
        // against name(), not the title, ignoring case (for example, "friends" matches FRIENDS).
        int i = 0;
        int i2 = 0;
        while (true) {
            if (i2 < this.adapter.tabs.size()) {
                if (this.adapter.tabs.get(i2).name().equalsIgnoreCase(str)) {
                    i = i2;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        Logger2.DEFAULT.log("showView: %s, %s", str, Integer.valueOf(i));
        AppUtils.checkMainThread();
        SessionManager sessionManager = SessionManager.instance;
        AppUtils.checkMainThread();
        Completable request = sessionManager.service.sendRoomRequest(new PlaceholderMessage());
        // Subscribing starts the request, and the observer is kept so onDestroyView can dispose
        // it.
        CallbackCompletableObserver resultCallback = new CallbackCompletableObserver(new CallbackFactory(2), AppCompatDelegateHolder.delegate);
        request.subscribe(resultCallback);
        this.subscription = resultCallback;
        ViewPager viewPager = this.binding.viewPager;
        List<FriendEnemyPagerAdapter.TabType> tabs = this.adapter.tabs;
        // Repeats the same search over the same list, so i ends with the index found by the first
        // loop.
        int i3 = 0;
        while (true) {
            if (i3 >= tabs.size()) {
                break;
            } else if (tabs.get(i3).name().equalsIgnoreCase(str)) {
                i = i3;
                break;
            } else {
                i3++;
            }
        }
        // Smooth scroll to the tab; selecting is reset only afterwards, so listeners that run
        // during setCurrentItem see the caller's value.
        viewPager.setCurrentItem(i, true);
        this.selecting = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger2.DEFAULT.log("onCreate: %s, will be send postSticky: %b", bundle, Boolean.valueOf(!isHidden()));
        // The event is posted only on recreation while visible; being sticky, it reaches
        // subscribers that register later.
        if (bundle != null && !isHidden()) {
            EventBus.getDefault().postSticky(new InternalAppStateEvent(ToolbarFragment.ToolbarMode.FOR_FRIENDS_GROUP.getToolbarText()));
        }
        if (bundle == null) {
            // getArguments() must be non-null when the fragment is created without saved state.
            this.pendingTab = getArguments().getString("tabName", FriendEnemyPagerAdapter.TabType.FRIENDS.getTitle());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger2.DEFAULT.log("onCreateView", new Object[0]);
        this.binding = (TabPagerBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.main_friend_enemy_select, viewGroup, false);
        boolean isHighContrast = Settings2.isHighContrast();
        this.binding.setContrast(isHighContrast);
        Context requireContext = requireContext();
        int color = ContextColors.getColor(requireContext, isHighContrast ? R.color.colorYellow : R.color.colorHeaderText);
        int color2 = ContextColors.getColor(requireContext, isHighContrast ? R.color.colorYellow : R.color.colorTabSelectedText);
        int color3 = ContextColors.getColor(requireContext, !isHighContrast ? R.color.colorTabSelectedText : R.color.colorYellow);
        this.binding.tabLayout.setTabTextColors(color, color2);
        this.binding.tabLayout.setSelectedTabIndicatorColor(color3);
        FriendEnemyPagerAdapter friendEnemyPagerAdapter = new FriendEnemyPagerAdapter(getChildFragmentManager());
        // The tabs are every TabType value, in declaration order.
        friendEnemyPagerAdapter.tabs = Arrays.asList(FriendEnemyPagerAdapter.TabType.values());
        this.adapter = friendEnemyPagerAdapter;
        this.binding.viewPager.setAdapter(friendEnemyPagerAdapter);
        this.binding.viewPager.addOnPageChangeListener(new CustomPageChangeListener(new f1_2(1, this)));
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        String str = this.pendingTab;
        // Applies a tab requested in onCreate once the binding and adapter exist, passing
        // selecting as it currently stands.
        if (str != null) {
            showTab(str, this.selecting);
            this.pendingTab = null;
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger2.DEFAULT.log("onDestroyView", new Object[0]);
        CallbackCompletableObserver resultCallback = this.subscription;
        if (resultCallback != null) {
            // Disposing drops the request's callbacks if the view goes away before the request
            // finishes.
            DisposableHelper.dispose(resultCallback);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger2.DEFAULT.log("should I onHiddenChanged: hide", new Object[0]);
    }

    @Override
    public final void sendPageView() {
        // The start and end of a page view (below) both track FRIENDS.
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.FRIENDS);
    }

    @Override
    public final void onPageViewEnd() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.FRIENDS);
    }
}
