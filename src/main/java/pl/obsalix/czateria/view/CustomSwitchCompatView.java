/*
 * Switch row whose SwitchCompat comes from an inflated binding, with colours that follow a
 * contrast flag.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.SwitchBinding;

import pl.obsalix.czateria.R;

import app.widget.BaseSwitchView;

public class CustomSwitchCompatView extends BaseSwitchView {
    public SwitchBinding binding;

    public CustomSwitchCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadAttributes(AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated before super.loadAttributes runs, because getSwitch reads binding and would
        // find it null before this point.
        binding = DataBindingUtil.inflate(inflater, R.layout.switch_compat_view, this, true);

        super.loadAttributes(attrs);
    }

    @Override
    public SwitchCompat getSwitch() {
        return binding.toggleSwitch;
    }

    @Override
    public void setSwitchContrast(boolean highContrast) {
        // High contrast gives yellow text and thumb with the contrast track. Otherwise it uses
        // white text, the thumb selector and the normal track.
        getSwitch().setTextColor(ContextCompat.getColor(getContext(), highContrast ? R.color.colorYellow : R.color.colorWhite));
        getSwitch().setThumbTintList(ContextCompat.getColorStateList(getContext(), highContrast ? R.color.colorYellow : R.color.selector_switch_thumb));
        getSwitch().setTrackTintList(ContextCompat.getColorStateList(getContext(), highContrast ? R.color.switchTrackBackgroundContrast : R.color.switchTrackBackground));
    }
}
