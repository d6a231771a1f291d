/*
 * Shows one rooms group as a grid. onCreate reads the group from the arguments, sizes the grid
 * from the screen width and builds a list-mode RoomsAdapter. onCreateView attaches that adapter to
 * a RecyclerView with a GridLayoutManager. The fragment stays registered on EventBus from onCreate
 * to onDestroy, across view recreation. It refills the adapter from the sticky RoomsDataEvent or
 * from RoomsListUpdateEvents for its own group.
 */
package rooms.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui3.BaseChatFragment;

import app.databinding.ChannelsBaseBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.obsalix.czateria.comp.channelsgroup.Params;

import app.result.RoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;

import logging.Logger;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

import app.ui.util.DisplayUtils;
import app.ui.util.IntentExtras;

public class RoomsGroupFragment extends BaseChatFragment {
    public RoomsAdapter roomsAdapter;
    public RoomsGroup roomsGroup;
    public int spanCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Params roomTileMetrics = new Params(requireContext());

        Bundle args = requireArguments();
        // Requires the "rooms_group" parcelable that RoomsGroupPagerAdapter puts in the arguments;
        // the group's display name also becomes each tile's category.
        roomsGroup = IntentExtras.getParcelableCompat(args, "rooms_group", RoomsGroup.class);

        String roomCategory = roomsGroup.displayName;

        int spaceForGrid = DisplayUtils.availableWidthDp(requireContext(), roomTileMetrics.padding);
        spanCount = DisplayUtils.calculateSpanCount(spaceForGrid, roomTileMetrics);
        // Width per tile in dp is the available width divided by the column count, using integer
        // division; for example, 360 dp over 3 columns gives 120 dp. RoomsAdapter converts this to
        // pixels.
        int spaceForItem = spaceForGrid / DisplayUtils.calculateSpanCount(spaceForGrid, roomTileMetrics);

        // Tiles hide their nameView, and the adapter uses its plain list so that setRooms may be
        // called.
        roomsAdapter = new RoomsAdapter(getContext(), spaceForItem, false, RoomTileView.RoomListType.CHANNEL_GROUP_FRAGMENT, false);
        roomsAdapter.categoryName = roomCategory;

        Logger.instance.log("onCreate: %s, %d", roomsGroup.getName(), roomsGroup.getId());
        // Registering last means the sticky RoomsDataEvent, delivered during register, finds the
        // adapter already built.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChannelsBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.channels_group_fragment, container, false);
        binding.channelsRecycler.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        binding.channelsRecycler.addItemDecoration(new GridSpacingDecoration(spanCount));

        binding.channelsRecycler.setAdapter(roomsAdapter);

        Logger.instance.log("onCreateView: %s", roomsGroup.getName());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.instance.log("onDestroy: %s", roomsGroup.getName());
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.instance.log("onDestroyView: %s", roomsGroup.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RoomsListUpdateEvent event) {
        if (roomsAdapter == null) {
            return;
        }
        // Events for other groups are ignored, so each fragment only reloads its own group.
        if (!roomsGroup.equals(event.group)) {
            return;
        }
        Logger.instance.log("RoomsListUpdateEvent for roomsGroup: %s", roomsGroup.getName());
        roomsAdapter.setRooms(event.rooms);
    }

    @NonNull
    @Override
    public String toString() {
        String representation = super.toString();
        if (roomsGroup != null) {
            representation = roomsGroup.toString();
        }
        return representation;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomsDataEvent event) {
        if (roomsAdapter == null) {
            return;
        }
        Logger.instance.log("NewRoomsDataEvent for roomsGroup: %s", roomsGroup.getName());
        // Takes this group's rooms from the full catalog and replaces the adapter's list with
        // them.
        roomsAdapter.setRooms(((RoomsCatalog) event.data).getRoomsInGroup(roomsGroup));
    }
}
