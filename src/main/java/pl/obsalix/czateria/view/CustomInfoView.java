/*
 * Layout showing one label, whose text StyledString builds from a message, a body colour and extra
 * spans, with colours chosen by a highlighted flag.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;


import app.databinding.ImageTextBaseBinding;

import pl.obsalix.czateria.R;

public class CustomInfoView extends RelativeLayout {
	public final ImageTextBaseBinding binding;

	public CustomInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		binding = DataBindingUtil.inflate(inflater, R.layout.info_view, this, true);

		binding.label.setTypeface(ResourcesCompat.getFont(getContext(), R.font.raleway_regular));
	}

	public void setInfoText(Context context, String message, boolean highlighted, StyledString... spans) {
		// highlighted picks yellow instead of white for the label, the contrast resource for the
		// body colour, and is passed to the binding as enabled.
		final int textColor = highlighted ? 0xFFFFFF00 : 0xFFFFFFFF;
		final int bodyTextColor = ContextCompat.getColor(context, highlighted ? R.color.colorSwitchDescContrast : R.color.colorSwitchDesc);

		binding.setEnabled(highlighted);
		binding.label.setTextColor(textColor);
		binding.label.setText(StyledString.buildStyledText(message, bodyTextColor, spans), TextView.BufferType.SPANNABLE);
	}
}
