/*
 * Keeps a channel indicator's names in step with its pager: each time the observed data set
 * changes, the names are refreshed for the pager's current page.
 */
package app.listeners;

import android.database.DataSetObserver;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentIndicator;

public final class ChannelIndicatorObserver extends DataSetObserver {
    public final ChannelFragmentIndicator indicator;

    public ChannelIndicatorObserver(ChannelFragmentIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onChanged() {
        this.indicator.updateChannelNames(this.indicator.pager.getCurrentItem());
    }
}
