package app.toolbar;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;
import pl.obsalix.czateria.comp.main.popup.allrooms.ShowAllRooms;

/**
 * Click on the toolbar's title area, set anew by ToolbarFragment for each InternalAppStateEvent. In a
 * priv the title is the other user's name, and a click opens that user's profile; in a room and on
 * the room groups (the modes that show the title's arrow) it opens or closes the all-rooms popup.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final ToolbarFragment fragment;
    public final ToolbarFragment.ToolbarMode mode;
    public final String text;

    public ToolbarClickListener(ToolbarFragment fragment, ToolbarFragment.ToolbarMode mode, String text) {
        this.fragment = fragment;
        this.mode = mode;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        if (mode == ToolbarFragment.ToolbarMode.FOR_PRIV && text != null && !text.isEmpty()) {
            EventBus.getDefault().post(new OpenProfileEvent(text, OpenProfileEvent.CLICKED_CONTEXT.MESSAGE_IN_PRIV));
        } else if (mode == ToolbarFragment.ToolbarMode.FOR_ROOM || mode == ToolbarFragment.ToolbarMode.FOR_ROOMS_GROUP) {
            ((MainActivity) fragment.requireActivity()).binding.navigatorBinding.popupWrapper.togglePopup(ShowAllRooms.class);
        }
    }
}
