package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding with no named child views and no observable fields.
 */
public abstract class DialogFragmentNoAdmOnDelationBinding extends ViewDataBinding {

    protected DialogFragmentNoAdmOnDelationBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
