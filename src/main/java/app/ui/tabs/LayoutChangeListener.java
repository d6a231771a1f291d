package app.ui.tabs;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.comp.main.event.ScrollToBottomEvent;

/**
 * When the ad view grows, the opened channels are asked to scroll back to their newest message.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom > oldBottom) {
            EventBus.getDefault().post(new ScrollToBottomEvent());
        }
    }
}
