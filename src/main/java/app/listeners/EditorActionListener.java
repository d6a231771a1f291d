/*
 * Sends the footer's message when the keyboard's send action fires. It returns true to mark that
 * action as handled, and returns false for any other action so the text view applies its default
 * behaviour.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final ChannelFragmentFooter footer;

    public EditorActionListener(ChannelFragmentFooter footer) {
        this.footer = footer;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        switch (action) {
            case EditorInfo.IME_ACTION_SEND: {
                footer.sendMessage();
                return true;
            }
            default:
                return false;
        }
    }
}
