/*
 * Seek bar listener for the maximum number of private conversations. Each progress change is
 * remembered and mirrored into the block switch, which is checked only at 0. The last value is
 * tracked and sent to the presenter only when touch tracking stops. For example, dragging from 3
 * through 2 to 1 leads to a single setMaxPrivsCount(1) call.
 */
package app.settings;

import android.widget.SeekBar;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class MaxPrivSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ProfileMyFragment fragment;
    public int progress;

    public MaxPrivSeekBarListener(ProfileMyFragment profileMyFragment) {
        this.fragment = profileMyFragment;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        this.fragment.binding.switchView.getSwitch().setChecked(i == 0);
        this.progress = i;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_MY_PROFILE_MAX_PRIV, String.valueOf(this.progress));
        this.fragment.profilePresenter.setMaxPrivsCount(this.progress);
    }
}
