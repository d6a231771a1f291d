/*
 * Shows the rooms of one RoomsGroup as a grid of tiles on a pager page. onCreate unpacks the group
 * from the arguments and sizes the grid from the screen width less the Params padding. It then
 * builds a ChannelsRecyclerAdapter in plain-list mode and registers with EventBus; onCreateView
 * only attaches that adapter to a fresh RecyclerView. Rooms reach the adapter only through events:
 * the sticky NewRoomsDataEvent fills it, and RoomsListUpdateEvent replaces the rooms when the
 * event names this fragment's group.
 */
package pl.obsalix.czateria.comp.channelsgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.backend.event.NewRoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;
import pl.obsalix.czateria.comp.CoreFragment;
import pl.obsalix.czateria.databinding.ChannelsGroupFragmentBinding;
import pl.obsalix.czateria.util.ScreenUtils;

import timber.log.Timber;

public class ChannelGroupFragment extends CoreFragment {

    /**
     * Static, so all instances share it: each onCreate overwrites it with its own group's title.
     * The adapter copies it at once, so each adapter keeps the title that was current when it was
     * created.
     */
    private static String categoryName;
    private ChannelsRecyclerAdapter adapter;
    private ChannelsGroupFragmentBinding binding;
    private int spanCount;
    private int itemSize;
    RoomsGroup roomsGroup;
    private Params params;

    public static ChannelGroupFragment newInstance(RoomsGroup roomsGroup) {
        ChannelGroupFragment fragment = new ChannelGroupFragment();
        Bundle args = new Bundle();
        args.putString("section_category_name", roomsGroup.name);
        // onCreate reads the group back from this "rooms_group" parcelable, so the fragment needs
        // these arguments to start.
        args.putParcelable("rooms_group", roomsGroup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = new Params(getContext());
        roomsGroup = getArguments().getParcelable("rooms_group");
        categoryName = roomsGroup.title;

        // Grid geometry is fixed once per fragment: the net width after padding gives both the
        // column count and the tile width passed to the adapter.
        int nett_padding_pixels = ScreenUtils.getNetWidth(getContext(), params.padding);
        spanCount = ScreenUtils.getSpanCount(nett_padding_pixels);
        itemSize = ScreenUtils.getItemWidth(nett_padding_pixels);

        adapter = new ChannelsRecyclerAdapter(getContext(), itemSize, false, ChannelsGroupItem.CLICK_CONTEXT.CHANNEL_GROUP_FRAGMENT, false);
        adapter.categoryName = categoryName;

        Timber.d("onCreate: %s, %d", roomsGroup.name, roomsGroup.id);

        // Registration lasts from onCreate to onDestroy, so the adapter keeps getting rooms while
        // the view is destroyed and rebuilt. Registering this early also lets the sticky
        // NewRoomsDataEvent fill the adapter before any view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.channels_group_fragment, container, false);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        binding.channelsRecyclerView.setLayoutManager(layoutManager);

        binding.channelsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount));
        binding.channelsRecyclerView.setAdapter(adapter);

        Timber.d("onCreateView: %s", roomsGroup.name);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView: %s", roomsGroup.name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Timber.d("onDestroy: %s", roomsGroup.name);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomsListUpdateEvent event) {
        // Updates for other groups are skipped; the match uses RoomsGroup.equals, the same test
        // the pager adapter uses to find this fragment's page.
        if (adapter != null && roomsGroup.equals(event.group)) {
            Timber.d("RoomsListUpdateEvent for roomsGroup: %s", roomsGroup.name);
            adapter.setRooms(event.rooms);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NewRoomsDataEvent event) {
        if (adapter != null) {
            Timber.d("NewRoomsDataEvent for roomsGroup: %s", roomsGroup.name);
            adapter.setRooms(event.data.getRoomsInGroup(roomsGroup));
        }
    }

    @Override
    public String toString() {
        return roomsGroup.toString();
    }
}
