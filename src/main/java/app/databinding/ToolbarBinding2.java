/*
 * Abstract binding that holds a toolbar, its title, a container and three icons, plus a contrast
 * flag that subclasses apply in setContrast. It accepts no generic variables and observes no
 * fields, so the display changes only when that setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {

    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final Toolbar toolbar;
    public final TextView title;
    public final LinearLayout container;
    public final AppCompatImageView closeIcon;

    public boolean contrast;

    public ToolbarBinding2(DataBindingComponent bindingComponent, View root, AppCompatImageView leftIcon, AppCompatImageView rightIcon, Toolbar toolbar, TextView title, LinearLayout container, AppCompatImageView closeIcon) {
        // The 0 registers no observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);

        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.toolbar = toolbar;
        this.title = title;
        this.container = container;
        this.closeIcon = closeIcon;
    }

    public abstract void setContrast(boolean contrast);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
