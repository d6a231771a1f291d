/*
 * Declares the page-view hooks each tab implements, plus an empty postLogoutAll. In onCreate it
 * sends a page view again when the fragment is rebuilt from saved state while it is not hidden.
 */
package app.ui.tabs;

import android.os.Bundle;

import app.ui3.BaseChatFragment;

import logging.Logger2;

public abstract class BasePageViewFragment extends BaseChatFragment {
    public abstract void sendPageView();
    public abstract void onPageViewEnd();
    public abstract boolean isPageViewTracked();
    public void postLogoutAll() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && !isHidden()) {
            Logger2.log.debug("onReCreate for: %s, send iwa pageView", getClass().getSimpleName());
            sendPageView();
        }
    }
}
