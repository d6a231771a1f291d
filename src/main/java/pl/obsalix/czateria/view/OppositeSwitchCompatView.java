/*
 * Switch row with its own layout and opposite colour resources. Its toggle starts checked when
 * high contrast is on.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.SwitchBinding2;

import pl.obsalix.czateria.R;

import app.settings2.Settings2;

import app.widget.BaseSwitchView;

public class OppositeSwitchCompatView extends BaseSwitchView {
    public SwitchBinding2 binding;

    public OppositeSwitchCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadAttributes(AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.switch_compat_opposite_view, this, true);
        // The initial checked state mirrors the stored high-contrast setting. The binding exists
        // before super.loadAttributes runs, since getSwitch reads it.
        binding.setChecked(Settings2.isHighContrast());

        super.loadAttributes(attrs);
    }

    @Override
    public SwitchCompat getSwitch() {
        return binding.toggle;
    }

    @Override
    public void setSwitchContrast(boolean highContrast) {
        // Only the thumb and track tints change here. The text colour stays as the layout sets it.
        getSwitch().setThumbTintList(ContextCompat.getColorStateList(getContext(), highContrast ? R.color.colorYellow : R.color.selector_switch_thumb_opposite));
        getSwitch().setTrackTintList(ContextCompat.getColorStateList(getContext(), highContrast ? R.color.switchTrackBackgroundContrast : R.color.switchTrackBackgroundOpposite));
    }
}
