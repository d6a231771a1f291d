/*
 * Pager adapter for private conversations. For each position it creates a new PrivFragment from
 * the inherited channel list, whose entry at that position must be a Priv for the cast to succeed.
 */
package pl.obsalix.czateria.comp.channel.priv;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.comp.channel.ChannelsFragmentPagerAdapter;

import timber.log.Timber;

public class PrivsFragmentPagerAdapter extends ChannelsFragmentPagerAdapter {
    public PrivsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        Timber.d("getItem: %d", Integer.valueOf(position));
        return PrivFragment.createForPriv((Priv) this.channels.get(position));
    }
}
