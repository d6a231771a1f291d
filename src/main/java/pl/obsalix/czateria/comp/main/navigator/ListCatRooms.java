/*
 * Shows the room groups in a vertical list inside the navigator. The adapter is built in the
 * constructor, so it exists before the view attaches and registers. While attached, the view takes
 * groups from two EventBus sources: the sticky RoomsDataEvent catalog and later
 * RoomsGroupsListUpdateEvent updates. Whichever arrives last replaces the whole list.
 */
package pl.obsalix.czateria.comp.main.navigator;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import app.result.RoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import pl.obsalix.czateria.databinding.NavigatorListCatRoomsBinding;

class ListCatRooms extends RelativeLayout {

    private CatRoomsRecyclerAdapter adapter;

    public ListCatRooms(Context context) {
        super(context);
        NavigatorListCatRoomsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.navigator_list_cat_rooms, this, true);

        adapter = new CatRoomsRecyclerAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The sticky RoomsDataEvent is replayed on register, so the list fills as soon as the
        // view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops both handlers, so updates posted while detached are missed, except
        // the sticky catalog, which is replayed on the next attach.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomsGroupsListEvent(RoomsGroupsListUpdateEvent event) {
        if (adapter != null) {
            adapter.setGroups(event.groups);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRoomsData(RoomsDataEvent event) {
        if (adapter != null) {
            // The event's data must be a RoomsCatalog, or the cast throws.
            adapter.setGroups(((RoomsCatalog) event.data).getGroups());
        }
    }

}
