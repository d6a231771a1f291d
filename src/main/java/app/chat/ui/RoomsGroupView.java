/*
 * Horizontal row of favourite rooms whose setup waits for the first global layout, when widths are
 * known. onGlobalLayout sizes the tiles from the available width, builds the adapter and pads the
 * list to centre it. It then removes itself as a layout listener and only after that registers for
 * events. Registration on attach is skipped until that first layout has happened, so the adapter
 * exists before any sticky rooms event is delivered. Both sticky catalog data and later per-group
 * updates replace the adapter's rooms, the latter only for the favourites group.
 */
package app.chat.ui;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import pl.obsalix.czateria.comp.channelsgroup.Params;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

import app.databinding.RecyclerBinding2;
import app.ui.util.DisplayUtils;

import rooms.ui.RoomTileView;
import rooms.ui.RoomsAdapter;

import logging.Logger2;

import app.result.RoomsDataEvent;
import pl.obsalix.czateria.backend.event.RoomsListUpdateEvent;

public final class RoomsGroupView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final RoomsGroup favoriteGroup = RoomsGroup.FAVOURITES;

    public RoomsAdapter adapter;
    public RecyclerBinding2 binding;
    /**
     * Set once the first layout pass has built the list; it gates registration in
     * onAttachedToWindow.
     */
    public boolean laidOut;
    /**
     * Must be set before the first global layout, because its padding and span values decide the
     * tile width.
     */
    public Params sizing;

    public RoomsGroupView(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this) && laidOut) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onGlobalLayout() {
        Logger2.log.info("onGlobalLayout");
        final int availableWidth = DisplayUtils.availableWidthDp(getContext(),
                                                                 sizing.padding);
        final int column_count = DisplayUtils.calculateSpanCount(availableWidth,
                                                                 sizing);
        // For example, 360 available and 3 columns give tiles 120 wide; integer division drops any
        // remainder.
        final int column_width = availableWidth / column_count;
        adapter = new RoomsAdapter(getContext(), column_width, false,
                                   RoomTileView.RoomListType.FAVORITE_ROOMS, false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.listView.setLayoutManager(mLayoutManager);
        binding.listView.setAdapter(adapter);

        // centre the row under the login-width column
        int width = binding.getRoot().getWidth();
        int loginFormWidth = (int) getResources().getDimension(R.dimen.layout_width_login);
        int sidePadding = (int) getResources().getDimension(R.dimen.channels_group_item_shadow_padding);
        // For example, a root 1080 wide, a login width of 600 and a side padding of 20 give (1080
        // - 600) / 2 - 20 = 220 on each side.
        int leftRightPadding = (width - loginFormWidth) / 2 - sidePadding;
        binding.listView.setPadding(leftRightPadding, 0, leftRightPadding, 0);
        // Removed so that the adapter is built only once; a later layout pass would otherwise
        // replace it and its rooms.
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        laidOut = true;
        // Registering here delivers any stored RoomsDataEvent at once, now that the adapter
        // exists; an existing registration is logged as an exception instead.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            final String s = "already registered: " + hashCode();
            Logger2.logException(new Exception(s));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomsDataEvent event) {
        Logger2.log.debug("NewRoomsDataEvent: %s", event);
        if (adapter != null && favoriteGroup != null) {
            Logger2.log.debug("setRoomsList");
            // Takes only the favourites group out of the full catalog carried by the event.
            adapter.setRooms(((RoomsCatalog) event.data).getRoomsInGroup(favoriteGroup));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RoomsListUpdateEvent event) {
        Logger2.log.debug("RoomsListUpdateEvent: %s", event);
        // Updates for any other group are ignored.
        if (adapter != null && favoriteGroup != null && favoriteGroup.equals(event.group)) {
            Logger2.log.debug("setRoomsList");
            adapter.setRooms(event.rooms);
        }
    }
}
