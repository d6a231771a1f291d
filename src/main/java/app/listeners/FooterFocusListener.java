/*
 * Ties the footer panel to the input's focus: gaining focus expands the panel and losing focus
 * collapses it, so the panel follows every focus change.
 */
package app.listeners;

import android.view.View;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

public final class FooterFocusListener implements View.OnFocusChangeListener {

    public final ChannelFragmentFooter footer;

    public FooterFocusListener(ChannelFragmentFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            footer.expandPanel();
        else
            footer.collapsePanel();
    }
}
