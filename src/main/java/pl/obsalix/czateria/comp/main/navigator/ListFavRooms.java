/*
 * Shows the favourite rooms as a horizontal strip sized to the screen. The adapter and padding
 * need a measured width, so setup waits for the first global layout. Only then does the view
 * register on EventBus, and the sticky RoomsDataEvent fills the strip. Later RoomsListUpdateEvent
 * messages replace the rooms when they concern the favourites group. layoutReady lets a later
 * re-attach register straight away, while the first attach leaves registration to onGlobalLayout.
 */
package pl.obsalix.czateria.comp.main.navigator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import app.result.RoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;
import rooms.ui.RoomTileView;
import rooms.ui.RoomsAdapter;
import pl.obsalix.czateria.comp.channelsgroup.Params;
import pl.obsalix.czateria.databinding.NavigatorListFavRoomsBinding;
import app.ui.util.DisplayUtils;

import timber.log.Timber;

class ListFavRooms extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private RoomsAdapter adapter;
    /**
     * Never reassigned here, so the list always shows RoomsGroup.FAVOURITES.
     */
    private RoomsGroup currentGroup = RoomsGroup.FAVOURITES;
    private int itemWidth;
    private Params params;

    private NavigatorListFavRoomsBinding binding;

    public ListFavRooms(Context context) {
        super(context);
        Timber.e("init: %d", this.hashCode());
        params = new Params(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.navigator_list_fav_rooms, this, true);
        ViewTreeObserver vto = binding.getRoot().getViewTreeObserver();
        // If the observer is no longer alive, no listener is added, so no layout setup happens and
        // layoutReady never becomes true, which keeps the view from ever registering.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(this);
        }
    }

    /**
     * Set once the adapter exists; onAttachedToWindow registers only when this is true, so
     * registration always follows setup.
     */
    private boolean layoutReady;

    @Override
    public void onGlobalLayout() {
        Timber.e("onGlobalLayout");
        final int availableWidth = DisplayUtils.availableWidthDp(getContext(), params.padding);
        // Integer division: if availableWidth is 360 and calculateSpanCount returns 3, each tile
        // is 120 wide, and any remainder is dropped.
        itemWidth = availableWidth / DisplayUtils.calculateSpanCount(availableWidth, params);

        adapter = new RoomsAdapter(getContext(), itemWidth, false, RoomTileView.RoomListType.FAVORITE_ROOMS, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // Center the list horizontally within the container
        int width = binding.getRoot().getWidth();
        int layoutWidth = (int) getResources().getDimension(R.dimen.layout_width_login);
        int shadowPadding = (int) getResources().getDimension(R.dimen.channels_group_item_shadow_padding);
        // Example: a 1080 px container, a 800 px layout_width_login and 10 px of shadow padding
        // give (1080 - 800) / 2 - 10 = 130 px on each side.
        int padding = (width - layoutWidth) / 2 - shadowPadding;
        binding.recyclerView.setPadding(padding, 0, padding, 0);

        // Removing the listener makes this setup run once; otherwise every layout pass would build
        // a new adapter and reset the list.
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        layoutReady = true;
        // Registration waits for the adapter, and the sticky RoomsDataEvent then fills the list
        // at once. The check avoids EventBus throwing on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            Timber.e(new Exception("already registered: " + this.hashCode()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this) && layoutReady) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, a re-attach registers in onAttachedToWindow because layoutReady is already
        // true.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomsListUpdateEvent rle) {
        Timber.d("RoomsListUpdateEvent: %s", rle);

        // Updates for other groups are ignored; equals on RoomsGroup decides the match.
        if (adapter != null && currentGroup != null && currentGroup.equals(rle.group)) {
            Timber.d("setRoomsList", new Object[0]);
            adapter.setRooms(rle.rooms);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(RoomsDataEvent event) {
        Timber.d("RoomsDataEvent: %s", event);
        if (adapter != null && currentGroup != null) {
            Timber.d("setRoomsList", new Object[0]);
            // Picks the favourites out of the full catalog; the data must be a RoomsCatalog, or
            // the cast throws.
            adapter.setRooms(((RoomsCatalog) event.data).getRoomsInGroup(currentGroup));
        }
    }


}
