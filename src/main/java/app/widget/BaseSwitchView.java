/*
 * Base layout for a switch with a text label. On construction it reads the label text and a font
 * resource from styled attributes and applies both to the SwitchCompat that the subclass supplies.
 * Afterwards, setDescription can replace the text with a colored, spanned description.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import pl.obsalix.czateria.view.StyledString;

import compat.ContextColors;
import androidx.core.content.res.ResourcesCompat;
import host.StyleableIds;

import pl.obsalix.czateria.R;

public abstract class BaseSwitchView extends RelativeLayout {
    public CharSequence text;
    public int fontResId;

    /**
     * Java runs loadAttributes, and through it getSwitch, before the subclass's field
     * initializers. getSwitch must therefore work at this point.
     */
    public BaseSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public void loadAttributes(AttributeSet attrs) {
        TypedArray array = getContext().getTheme()
                .obtainStyledAttributes(attrs, StyleableIds.pl_obsalix_czateria_view_CustomSwitchCompatView, 0, 0);

        text = array.getText(0);
        // Index 1 falls back to raleway_regular when the attribute is absent.
        fontResId = array.getResourceId(1, R.font.raleway_regular);
        // The values were already copied out, so the array can be recycled before they are
        // applied.
        array.recycle();

        getSwitch().setTypeface(ResourcesCompat.getFont(getContext(), fontResId));

        // When no text attribute is set, the switch keeps whatever text it already has.
        if (text != null)
            getSwitch().setText(text);
    }

    public final void setDescription(Context context, String text, boolean isContrast, StyledString... spans) {
        // Contrast mode uses yellow text with the contrast description color; otherwise the text
        // is white with the normal description color. The description color is passed to
        // buildStyledText together with the spans.
        int textColor = isContrast ? Color.YELLOW : Color.WHITE;
        int descColor = ContextColors.getColor(context, isContrast ? R.color.colorSwitchDescContrast : R.color.colorSwitchDesc);
        SwitchCompat sw = getSwitch();
        sw.setTextColor(textColor);
        sw.setText(StyledString.buildStyledText(text, descColor, spans), TextView.BufferType.SPANNABLE);
        // Called last, so the subclass adjusts the switch after its text and colors are set.
        setSwitchContrast(isContrast);
    }

    public abstract void setSwitchContrast(boolean isContrast);

    public abstract SwitchCompat getSwitch();
}
