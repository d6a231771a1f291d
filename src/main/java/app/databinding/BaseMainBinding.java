/*
 * Abstract data-binding base for the main screen layout. It holds a CoordinatorLayout, a
 * FrameLayout, the PopupWrapper and the Profile view, all passed to the constructor, plus a
 * selected flag that subclasses handle in setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.main.popup.PopupWrapper;
import pl.obsalix.czateria.comp.profile.other.Profile;

public abstract class BaseMainBinding extends ViewDataBinding {
    public final CoordinatorLayout layout;
    public final FrameLayout frameLayout;
    public final PopupWrapper popupWrapper;
    public final Profile profile;
    public boolean selected;

    public BaseMainBinding(DataBindingComponent component, View root,
            CoordinatorLayout layout, FrameLayout frameLayout, PopupWrapper popupWrapper, Profile profile) {
        super(component, root, 0);
        this.layout = layout;
        this.frameLayout = frameLayout;
        this.popupWrapper = popupWrapper;
        this.profile = profile;
    }

    public abstract void setSelected(boolean z);

    /**
     * Layout variables can't be set by id, so callers have to use setSelected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so there is never anything to rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
