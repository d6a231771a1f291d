/*
 * Reacts to clicks on one of two layouts chosen by id. Id 0 expands the channel footer's panel.
 * Any other id records a policy menu event, opens the privacy policy from the container's activity
 * and clears the shared resumed flag.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import app.host.BaseActivity;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import pl.obsalix.rodo.RodoConsent;

import app.chat.ui.RelativeContainer;

public final class FooterClickListener implements View.OnClickListener {

    public final int id;
    public final RelativeLayout layout;

    public FooterClickListener(RelativeLayout view, int id) {
        this.id = id;
        this.layout = view;
    }

    @Override
    public void onClick(final View view) {
        switch (id){
            case 0: {
                final ChannelFragmentFooter footer = (ChannelFragmentFooter) layout;
                footer.expandPanel();
                break;
            } default: {
                RelativeContainer lowerPartView = (RelativeContainer) layout;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_POLICY);

                // The container's context must be an Activity, or the cast throws.
                RodoConsent.showPolicy((Activity) lowerPartView.getContext());
                // isResumed is static, so this reset is seen by every reader of BaseActivity.
                BaseActivity.isResumed = false;
            }
        }
    }
}
