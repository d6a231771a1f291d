/*
 * Links the block-private-messages switch on the own-profile screen to the maximum
 * private-conversation limit. Each change is tracked with "tak" or "nie". Checking the switch sets
 * both the presenter limit and the seek bar to 0. Unchecking sets both back to 3.
 */
package app.settings;

import android.widget.CompoundButton;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class BlockPrivCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileMyFragment fragment;

    public BlockPrivCheckListener(ProfileMyFragment profileMyFragment) {
        this.fragment = profileMyFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ProfileMyFragment profileMyFragment = this.fragment;
        profileMyFragment.getClass();
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_MY_PROFILE_BLOCK_PRIV, z ? "tak" : "nie");
        if (z) {
            profileMyFragment.profilePresenter.setMaxPrivsCount(0);
            profileMyFragment.binding.seekBar.setProgress(0);
            return;
        }
        // Unchecking always restores 3, whatever value the seek bar held before the switch was
        // checked.
        profileMyFragment.profilePresenter.setMaxPrivsCount(3);
        profileMyFragment.binding.seekBar.setProgress(3);
    }
}
