/*
 * Base for a binding that exposes a title, an icon and a subtitle view and binds nothing. It
 * registers 0 local fields, setVariable rejects every id, and onFieldChange never asks for a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleIconSubtitleBindingBase extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView iconView;
    public final TextView subtitleText;

    public TitleIconSubtitleBindingBase(DataBindingComponent bindingComponent, View root, TextView textView, ImageView imageView, TextView textView2) {
        // The 0 passed here is the local field count, which matches onFieldChange never handling a
        // field.
        super(bindingComponent, root, 0);
        titleText = textView;
        iconView = imageView;
        subtitleText = textView2;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
