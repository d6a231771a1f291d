/*
 * Dialog listing the nick colours the user may pick. onCreateView inflates the view and registers
 * with the default EventBus, and onDestroyView unregisters. The list is built only when a sticky
 * ServiceSessionStateEvent arrives on the main thread. Because the event is sticky, a session
 * state posted before registration is delivered straight away, and its handler uses binding. That
 * is why registration follows inflation. A NickColorChangeEvent leads to the parent being
 * notified.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changenickcolor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;
import session.ServiceSessionStateEvent;
import pl.obsalix.czateria.backend.service.PrivsBackendService;
import app.dialog.BaseDialogFragment;
import pl.obsalix.czateria.comp.main.event.preference.NickColorChangeEvent;
import app.databinding.ChangeNickListBindingImpl;

import timber.log.Timber;

public class ChangeNickColorFragment extends BaseDialogFragment
{
	private ChangeNickListBindingImpl binding;

	private PrivsBackendService               sessionState;

	public ChangeNickColorFragment()
	{
		super(R.string.dialog_change_nick_color_title);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_change_nick_color, container, false);
		// Must come after binding is assigned: on the main thread a stored sticky event is handled
		// during register and touches binding.recyclerView.
		EventBus.getDefault().register(this);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Stops events from reaching a fragment whose view, and so binding, is gone.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(NickColorChangeEvent nickColorChangeEvent)
	{
		Timber.d("NickColorChangeEvent: %s", nickColorChangeEvent.color);
		notifyParent();
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onMessageEvent(ServiceSessionStateEvent serviceSessionStateEvent)
	{
		// Each delivery rebuilds the layout manager and adapter from scratch, so a new session
		// state replaces the whole list.
		this.sessionState = serviceSessionStateEvent.service;

		Context context = getContext();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		// The colour list offered depends on the own permission in the opened rooms. getColorsFor
		// picks the list from it.
		int selectedColorId = sessionState.getMyPermission();
		List<pl.obsalix.czateria.StaticMappings.Color> colorsList = StaticMappings.getColorsFor(selectedColorId);
		binding.recyclerView.setLayoutManager(linearLayoutManager);
		// Turns off nested scrolling, so the list does not dispatch nested scroll events to its
		// parents.
		binding.recyclerView.setNestedScrollingEnabled(false);
		ChangeNickColorRecyclerAdapter changeNickColorRecyclerAdapter = new ChangeNickColorRecyclerAdapter(getContext(), colorsList);
		binding.recyclerView.setAdapter(changeNickColorRecyclerAdapter);
	}
}
