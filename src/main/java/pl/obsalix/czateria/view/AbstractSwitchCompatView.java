/*
 * Base layout for a view that wraps a SwitchCompat supplied by a subclass through getSwitch. Each
 * constructor reads the text and font from the CustomSwitchCompatView styleable and applies them
 * to that switch. setStyledText can later replace the text with a multi-part styled label.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import pl.obsalix.czateria.R;

public abstract class AbstractSwitchCompatView extends RelativeLayout {

	protected CharSequence text;
	protected int typefaceResId;

	public AbstractSwitchCompatView(Context context) {
		super(context);
		loadAttributes(null);
	}

	public AbstractSwitchCompatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs);
	}

	public AbstractSwitchCompatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(attrs);
	}

	/**
	 * This runs from the superclass constructors, so a subclass's getSwitch must return its switch
	 * before that subclass's own constructor body and field initializers have run.
	 */
	protected void loadAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.pl_obsalix_czateria_view_CustomSwitchCompatView, 0, 0);

		this.text = typedArray.getText(0);
		this.typefaceResId = typedArray.getResourceId(1, R.font.raleway_regular);
		typedArray.recycle();

		getSwitch().setTypeface(ResourcesCompat.getFont(getContext(), this.typefaceResId));
		// If the text attribute is missing, the switch keeps its own text, while the font falls
		// back to raleway_regular.
		if (this.text != null) {
			getSwitch().setText(this.text);
		}
	}

	public final void setStyledText(String text, StyledString... styledStrings) {
		int defaultColor = getResources().getColor(R.color.colorSwitchDesc);
		SpannableStringBuilder styledText = StyledString.buildStyledText(text, defaultColor, styledStrings);
		getSwitch().setText(styledText, TextView.BufferType.SPANNABLE);
	}

	public abstract SwitchCompat getSwitch();

}
