/*
 * Exposes the splash layout's progress text view for a subclass to fill; it accepts no variables
 * and observes no fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SplashActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView progress;

    protected SplashActivityBinding(Object _bindingComponent, View _root, TextView progress) {
        super(_bindingComponent, _root, 0);
        this.progress = progress;
    }

    /**
     * Returns false for every id because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
