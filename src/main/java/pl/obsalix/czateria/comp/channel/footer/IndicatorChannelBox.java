/*
 * Box showing a neighbouring channel's name beside a direction icon, filled by
 * ChannelFragmentIndicator.updateChannelNames.
 */
package pl.obsalix.czateria.comp.channel.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;

import app.settings2.Settings2;

import app.databinding.ImageBaseBinding;

public class IndicatorChannelBox
        extends RelativeLayout
{
    public final ImageBaseBinding binding;

    public IndicatorChannelBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.channel_fragment_indicator_channel_box, this, true);

        final boolean contrastMode = Settings2.isHighContrast();
        // The highlighted binding flag follows the high-contrast setting.
        binding.setHighlighted(contrastMode);

        // Reads android:layoutDirection from the XML attributes as a raw int, defaulting to LTR
        // when it is absent or attrs is null. LTR rotates the icon 180 degrees, and any other
        // value leaves it unrotated.
        final int layoutDirection = attrs != null ?
                attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                        "layoutDirection", View.LAYOUT_DIRECTION_LTR) : View.LAYOUT_DIRECTION_LTR;
        binding.iconView.setRotation(layoutDirection == View.LAYOUT_DIRECTION_LTR ? 180 : 0);
    }

    /**
     * Only an exact empty string hides the icon, which is how a missing neighbour page shows; any
     * other text, null included, keeps it visible.
     */
    public void setChannelName(final CharSequence text) {
        binding.textView.setText(text);
        binding.iconView.setVisibility("".equals(text) ? View.GONE : View.VISIBLE);
    }

}
