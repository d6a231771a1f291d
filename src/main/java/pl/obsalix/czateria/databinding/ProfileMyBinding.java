/*
 * Declares the views of the user's own profile screen: avatar layout, four buttons, two
 * LinearLayouts, a label, a seek bar, a switch, and two included bindings, one for layer_header
 * and one for a single navigator list item. It binds no variables, and setVariable and
 * onFieldChange both return false, so callers drive every view through these public fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileMyBinding extends ViewDataBinding {
    @NonNull
    public final pl.obsalix.czateria.comp.avatar.AvatarLayout avatarLayout;
    @NonNull
    public final android.widget.Button firstButton;
    /**
     * This is a binding for an included layout rather than a View, and its inner views are reached
     * through its own fields.
     */
    @NonNull
    public final pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding navigatorListItem;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final pl.obsalix.czateria.databinding.LayerHeaderBinding layerHeader;
    @NonNull
    public final android.widget.Button thirdButton;
    @NonNull
    public final android.widget.Button fourthButton;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.LinearLayout firstLayout;
    @NonNull
    public final pl.obsalix.czateria.view.SeekBarView seekBar;
    @NonNull
    public final android.widget.LinearLayout secondLayout;
    @NonNull
    public final pl.obsalix.czateria.view.CustomSwitchCompatView switchView;

    protected ProfileMyBinding(Object _bindingComponent, View _root, pl.obsalix.czateria.comp.avatar.AvatarLayout avatarLayout, android.widget.Button firstButton, pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding navigatorListItem, android.widget.Button secondButton, pl.obsalix.czateria.databinding.LayerHeaderBinding layerHeader, android.widget.Button thirdButton, android.widget.Button fourthButton, android.widget.RelativeLayout rootLayout, android.widget.TextView label, android.widget.LinearLayout firstLayout, pl.obsalix.czateria.view.SeekBarView seekBar, android.widget.LinearLayout secondLayout, pl.obsalix.czateria.view.CustomSwitchCompatView switchView) {
        // Two local field slots are reserved with the base class, though onFieldChange ignores
        // every change.
        super(_bindingComponent, _root, 2);
        this.avatarLayout = avatarLayout;
        this.firstButton = firstButton;
        this.navigatorListItem = navigatorListItem;
        // Links the navigator item's binding to this one as a contained child; the header is
        // linked the same way below.
        setContainedBinding(this.navigatorListItem);
        this.secondButton = secondButton;
        this.layerHeader = layerHeader;
        setContainedBinding(this.layerHeader);
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.rootLayout = rootLayout;
        this.label = label;
        this.firstLayout = firstLayout;
        this.seekBar = seekBar;
        this.secondLayout = secondLayout;
        this.switchView = switchView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, as the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
