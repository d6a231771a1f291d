/*
 * Shows a navigator list and hosts nested navigator screens in a child fragment manager.
 * RouteBuilder events, delivered on the main thread, create a fresh instance of the target class.
 * That instance replaces the navigator frame in a back-stack transaction.
 * popBackStackWithAnimation removes the current screen and pops the stack. Event bus registration
 * follows the view lifecycle, and a credentials update scrolls the list back to the top.
 */
package pl.obsalix.czateria.comp.main.navigator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.ui.NavigatorAdapter;
import app.ui3.BaseChatFragment;
import app.databinding.RecyclerFrameBinding;
import pl.obsalix.czateria.backend.event.ActiveCredentialsUpdateEvent;

import java.util.ArrayList;

import app.nav.RouteBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import timber.log.Timber;

public class ListFragment extends BaseChatFragment
{
	public FragmentManager childFragmentManager;
	public RecyclerFrameBinding binding;
	public NavigatorAdapter adapter;

	/**
	 * anim_1 drives the enter and pop-enter animations and anim_2 the exit and pop-exit ones;
	 * false gives 0, meaning none. Example: (false, true, true) slides the old screen out with no
	 * slide-in and records a back-stack entry. Needs childFragmentManager, which is set in
	 * onCreateView.
	 */
	public final FragmentTransaction createTransaction(boolean anim_1, boolean anim_2, boolean addToBackStack)
	{
		FragmentTransaction ft = this.childFragmentManager.beginTransaction();
		int enterAnim = !anim_1 ? 0 : android.R.anim.slide_in_left;
		int exitAnim = !anim_2 ? 0 : R.anim.custom_slide_out_left;
		int popEnterAnim = !anim_1 ? 0 : android.R.anim.slide_in_left;
		int popExitAnim = !anim_2 ? 0 : R.anim.custom_slide_out_left;
		ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);

		// add to the back stack under this fragment's class name
		if(addToBackStack) {
			if(!ft.isAddToBackStackAllowed()) {
				throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
			}
			ft.addToBackStack(this.getClass().getName());
		}

		return ft;
	}

	/**
	 * Does nothing on an empty back stack. The screen in frame_for_nav_views is removed in its own
	 * transaction, outside the back stack, before the pop. Both are asynchronous and take effect
	 * after this returns.
	 */
	public final void popBackStackWithAnimation(boolean anim)
	{
		int backStackEntryCount = 0;

		backStackEntryCount = this.childFragmentManager.getBackStackEntryCount();

		if(backStackEntryCount > 0) {
			Fragment current = this.childFragmentManager.findFragmentById(R.id.frame_for_nav_views);

			FragmentTransaction navigatorTransition = this.createTransaction(anim, anim, false);
			navigatorTransition.remove(current);
			navigatorTransition.commit();

			this.childFragmentManager.popBackStack();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.binding = DataBindingUtil.inflate(inflater, R.layout.navigator_list_fragment, container, false);

		this.adapter = new NavigatorAdapter(this.getContext());
		this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		this.binding.recyclerView.setAdapter(this.adapter);

		this.childFragmentManager = this.getChildFragmentManager();

		// Registered per view and unregistered in onDestroyView, so routes and credential events
		// are handled only while the view exists.
		EventBus.getDefault().register(this);

		return this.binding.getRoot();
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();

		EventBus.getDefault().unregister(this);
		EventBus.getDefault().unregister(this.adapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onMessageEvent(RouteBuilder path)
	{
		try {
			Bundle ex = path.extras;
			// Defaults to true. false drops only the enter animations, and the exit animation is
			// always kept. extras must be non-null.
			boolean hiding = ex.getBoolean("showWithAnimation", true);
			// The target needs an accessible no-argument constructor. If creation fails, the error
			// is logged and no transaction is committed.
			Fragment fragment = (Fragment) path.targetClass.newInstance();
			FragmentTransaction ft = this.createTransaction(hiding, true, true);

			// replace the content of the navigator frame
			int containerId = this.binding.navFrame.getId();
			if(containerId == 0) {
				throw new IllegalArgumentException("Must use non-zero containerViewId");
			}
			ft.replace(containerId, fragment);
			ft.commit();
		}
		catch(java.lang.InstantiationException | IllegalAccessException e) {
			Timber.e(e);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@SuppressWarnings("unused")
	public void onMessageEvent(ActiveCredentialsUpdateEvent event)
	{
		Timber.d("ActiveCredentialsUpdateEvent");
		// Resets the list to its first item whenever the active credentials change.
		binding.recyclerView.scrollToPosition(0);
	}
}
