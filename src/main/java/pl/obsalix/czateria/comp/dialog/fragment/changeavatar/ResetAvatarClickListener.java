/*
 * Sets the pending avatar to id "0", shows it in the preview, and drops any cropped file.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.view.View;

public final class ResetAvatarClickListener implements View.OnClickListener {
    public final ChangeAvatarFragment fragment;

    public ResetAvatarClickListener(ChangeAvatarFragment fragment) {
        this.fragment =fragment;
    }

    // "0" is the id of "no avatar"
    @Override
    public final void onClick(View v) {
        if (!"0".equals("0")) {
            ChangeAvatarFragment.trackAvatarChoose("ikonka");
        }
        fragment.currentAvatarId = "0";
        fragment.avatarView.setAvatarId("0");
        // Clearing the file makes the save send the id, not an upload.
        fragment.currentAvatarFile = null;
    }
}
