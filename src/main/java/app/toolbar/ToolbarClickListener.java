package app.toolbar;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.comp.main.event.OpenProfileEvent;

/**
 * Click on the toolbar's title, set anew by ToolbarFragment for each InternalAppStateEvent. In a
 * priv the title is the other user's name, and a click opens that user's profile; the other modes
 * have nothing behind their title.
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
        }
    }
}
