/*
 * Shows every chat room from a rooms catalog as a searchable grid inside a popup. init inflates
 * the layout and waits for the first global layout. onGlobalLayout then measures the available
 * width, fixes the column count, creates the adapter and unregisters itself. The sticky
 * RoomsDataEvent handler needs that adapter and column count: it loads the catalog into the
 * adapter, rebuilds the grid layout manager and spacing, and wires the search bar's filter to the
 * adapter. onClose empties the search text and the adapter and drops the catalog.
 */
package pl.obsalix.czateria.comp.main.popup.allrooms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import pl.obsalix.czateria.comp.channelsgroup.Params;

import popups.BasePopup;

import app.roomfilter.RoomFilterListener;

import rooms.ui.GridSpacingDecoration;
import rooms.ui.RoomTileView;
import rooms.ui.RoomsAdapter;

import app.result.RoomsDataEvent;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import logging.Logger2;

import app.settings2.Settings2;

import app.databinding.SearchBaseBinding;

import app.ui.util.DisplayUtils;

import org.greenrobot.eventbus.Subscribe;

public class ShowAllRooms extends BasePopup implements ViewTreeObserver.OnGlobalLayoutListener {

    public SearchBaseBinding binding;
    public RoomsCatalog roomsResponse;
    public int columnCount;
    public RoomsAdapter roomsAdapter;

    public ShowAllRooms(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void reportTraffic() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.ROOMS_SET_ALL);
    }

    @Override
    public final void init() {
        Logger2.tree.debug("init");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.popup_all_rooms, this, true);
        binding.setHighlighted(Settings2.isHighContrast());

        // OnGlobalLayoutListener is needed to know the column count once the view is laid out
        ViewTreeObserver viewTreeObserver = binding.listView.getViewTreeObserver();
        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // hence the check.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(this);
        }

        binding.searchLayout.setSearchHint(R.string.popup_rooms_search);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomsDataEvent event) {
        Logger2.tree.debug("NewRoomsDataEvent: %s", event);
        roomsResponse = (RoomsCatalog) event.data;

        Logger2.tree.debug("setRoomsList");
        roomsAdapter.clearRooms();
        Logger2.tree.debug("setRoomsList for filtering: %s", roomsResponse.roomsList);
        roomsAdapter.recyclerView = binding.listView;
        // The adapter keeps the catalog in two places, its sorted list and its rooms list, and
        // both are replaced here so a repeated event leaves no old rooms in either.
        roomsAdapter.sortedList.replaceAll(roomsResponse.roomsList);
        roomsAdapter.rooms.clear();
        roomsAdapter.rooms.addAll(roomsResponse.roomsList);
        GridLayoutManager manager = new GridLayoutManager(getContext(), columnCount);
        binding.listView.setLayoutManager(manager);
        // The handler can run more than once, so old spacing decorations are removed first;
        // otherwise each run would stack another GridSpacingDecoration.
        while (binding.listView.getItemDecorationCount() > 0) {
            binding.listView.removeItemDecorationAt(0);
        }
        binding.listView.addItemDecoration(new GridSpacingDecoration(columnCount));
        binding.listView.setAdapter(roomsAdapter);
        binding.searchLayout.setFilteringConsumer(new RoomFilterListener(roomsAdapter));
    }

    @Override
    public final void onClose() {
        super.onClose();
        binding.searchLayout.binding.searchInput.setText("");
        roomsAdapter.clearRooms();
        roomsResponse = null;
    }

    @Override
    public final void onGlobalLayout() {
        Params metrics = new Params(getContext());
        int availableWidthDp = DisplayUtils.availableWidthDp(getContext(), metrics.padding);
        columnCount = DisplayUtils.calculateSpanCount(availableWidthDp, metrics);
        // Column width is the integer share of the available width, e.g. 350 dp over 3 columns
        // gives 116 dp per tile.
        int columnWidthDp = availableWidthDp / DisplayUtils.calculateSpanCount(availableWidthDp, metrics);
        roomsAdapter = new RoomsAdapter(getContext(), columnWidthDp, false, RoomTileView.RoomListType.ALL_ROOMS, true);
        // Unregistering after the first pass keeps later layout passes from replacing the adapter
        // and the column count.
        binding.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
