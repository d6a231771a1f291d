/*
 * Switches the guest nickname field between random and typed mode when termsCheckBox changes. When
 * checked, the field shows the placeholder string, is limited to the placeholder's length, is
 * disabled and styled as inactive, and has no space watcher. When unchecked, it is cleared,
 * limited to 16 characters and re-enabled, and the watcher is attached again.
 */
package app.login;

import android.text.InputFilter;
import android.widget.CompoundButton;

import app.settings2.Settings2;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import androidx.core.content.ContextCompat;

public final class RandomNickCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final GuestLoginFragment fragment;

    public RandomNickCheckListener(GuestLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GuestLoginFragment fragment = this.fragment;
        // The watcher is removed first so the placeholder is set without the watcher altering it;
        // it is added back only in the unchecked branch.
        fragment.binding.passwordInput.removeTextChangedListener(fragment.textWatcher);
        String usernamePlaceholder = fragment.getResources().getString(R.string.login_check_random_placeholder);
        fragment.binding.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isChecked ? usernamePlaceholder.length() : 16)});
        fragment.binding.passwordInput.setText(isChecked ? usernamePlaceholder : "");
        if (isChecked) {
            TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.LOGIN_CLICK_RANDOM);
        } else {
            fragment.binding.passwordInput.addTextChangedListener(fragment.textWatcher);
        }
        int background = Settings2.isHighContrast() ? R.drawable.edittext_background_contrast : R.drawable.edittext_background;
        background = isChecked ? R.drawable.edittext_inactive_background : background;

        fragment.binding.passwordInput.setBackgroundResource(background);
        fragment.binding.passwordInput.setEnabled(!isChecked);

        int textColor = isChecked ? R.color.colorLoginInactiveText : R.color.colorLoginText;
        // High contrast overrides the text color in both states, while the inactive background
        // overrides high contrast when checked.
        textColor = Settings2.isHighContrast() ? R.color.colorYellow : textColor;

        fragment.binding.passwordInput.setTextColor(ContextCompat.getColor(fragment.requireContext(), textColor));
    }
}
