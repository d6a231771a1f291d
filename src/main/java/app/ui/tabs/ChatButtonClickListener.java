package app.ui.tabs;

import android.view.View;

import appevents.HideAdViewEvent;

import org.greenrobot.eventbus.EventBus;

public final class ChatButtonClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Every click only posts a HideAdViewEvent, and the view is not used.
        EventBus.getDefault().post(new HideAdViewEvent());
    }
}
