/*
 * Sends the footer's message when Enter is pressed on the view this listener is attached to.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

public final class EnterKeyListener implements View.OnKeyListener {
    public final ChannelFragmentFooter footer;

    public EnterKeyListener(ChannelFragmentFooter channelFragmentFooter) {
        this.footer = channelFragmentFooter;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ChannelFragmentFooter channelFragmentFooter = this.footer;
        // Enter is reported as consumed on both its down and up events, but the message is sent
        // only on ACTION_DOWN, so one press sends once.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                channelFragmentFooter.sendMessage();
            }
            return true;
        }
        return false;
    }
}
