/*
 * Creates the pages of a pager of private conversations: each position gets a new PrivFragment
 * whose arguments carry the Priv at that position of the inherited channels list under the key
 * "channel".
 */
package app.dorrorel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pager.ChannelPagerAdapter;

import pl.obsalix.czateria.backend.api.pojo.Priv;

import logging.Logger2;

public final class PrivPagerAdapter extends ChannelPagerAdapter {
    public PrivPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        Logger2.writer.log("getItem: %d", new Object[]{Integer.valueOf(position)});
        // Cast assumes every entry of channels is a Priv; a fresh fragment is built on each call
        // rather than reused.
        Priv priv = (Priv) this.channels.get(position);
        Logger2.writer.log("newInstance");
        Fragment fragment = new PrivFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", priv);
        fragment.setArguments(bundle);
        return fragment;
    }
}
