/*
 * Inflates the avatar layout into this RelativeLayout through data binding and attaches it as a
 * child. The high-contrast setting is read once, at construction, and applied to both the binding
 * and its inner view. Callers reach the inner avatar view through getAvatarView or pass an id to
 * it through setAvatarId.
 */
package pl.obsalix.czateria.comp.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.AvatarPopupBaseBinding;

import app.settings2.Settings2;

import pl.obsalix.czateria.R;

public class AvatarLayout extends RelativeLayout {

    public final AvatarPopupBaseBinding binding;

    public AvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.avatar_layout, this, true);

        // The setting is read only here, so a contrast change made after construction does not
        // reach an existing layout.
        boolean isHighContrast = Settings2.isHighContrast();

        binding.setSelected(isHighContrast);
        binding.view.setContrast(isHighContrast);
    }

    public View getAvatarView() {
        return binding.avatarView;
    }

    public void setAvatarId(String avatarId) {
        binding.avatarView.setAvatarId(avatarId);
    }

}
