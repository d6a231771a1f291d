/*
 * Abstract binding for the app bar layout. It exposes the coordinator layout that is its root, the
 * main frame, the popup wrapper and the profile view as final fields, set once by the constructor.
 * It binds no variables: setVariable returns false for every id and onFieldChange ignores every
 * change.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.main.popup.PopupWrapper;
import pl.obsalix.czateria.comp.profile.other.Profile;

public abstract class MainAppBarBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout mainFrame;
    public final PopupWrapper popupWrapper;
    public final Profile profileView;


    protected MainAppBarBinding(Object _bindingComponent, View _root
        , CoordinatorLayout coordinatorLayout
        , FrameLayout mainFrame
        , PopupWrapper popupWrapper
        , Profile profileView
    ) {
        // Zero watched observable fields, matching onFieldChange.
        super(_bindingComponent, _root, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.mainFrame = mainFrame;
        this.popupWrapper = popupWrapper;
        this.profileView = profileView;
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
