/*
 * A stateless click listener that posts an OpenPageEvent for PageKind.TARGET on the default
 * EventBus, whatever view was clicked.
 */
package app.chat.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pages.OpenPageEvent;

import pagetypes.PageKind;

public final class OpenPageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new OpenPageEvent(PageKind.TARGET));
    }
}
