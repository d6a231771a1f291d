package app.chat.ui;

import android.view.View;

import events.EventDispatcher;

import pages.OpenPageEvent;

import pagetypes.PageKind;

public final class OpenPageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Every click posts the same event, and the clicked view is ignored.
        EventDispatcher.getDefault().post(new OpenPageEvent(PageKind.TARGET));
    }
}
