/*
 * Declares the typed holder for a nick colour row: two ImageViews for the colour box and its
 * wrapper, a TextView label, and a StaticMappings.Color value that subclasses apply through
 * setColor. No layout variables are accepted and no fields are observed.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.StaticMappings;

public abstract class NickColorItemBinding extends ViewDataBinding {
    public final ImageView colorBox;
    public final ImageView colorBoxWrapper;
    public final TextView label;
    protected StaticMappings.Color color;
    protected NickColorItemBinding(Object _bindingComponent, View _root
        , ImageView colorBox
        , ImageView colorBoxWrapper
        , TextView label
    ) {
        // Zero local fields, because the row observes no observable objects.
        super(_bindingComponent, _root, 0);
        this.colorBox = colorBox;
        this.colorBoxWrapper = colorBoxWrapper;
        this.label = label;
    }
    public abstract void setColor(StaticMappings.Color color);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
