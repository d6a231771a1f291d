/*
 * Abstract base that keeps one layout's views as public final fields, together with the nested
 * header binding and a selected flag. The fields run from the background layout and buttons to the
 * footer and note texts. Subclasses supply setSelected. The base refuses every variable id and
 * reports no field change, so it never triggers a rebind by itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.BackgroundImageLayout;

/**
 * Base for the about-app layout (navigator_about_app_fragment): background, four developer buttons,
 * the version, copyright, privacy and rules texts and the included header. mSelected is set through
 * the abstract setSelected.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    // variables
    public boolean mSelected;
    // views
    public final BackgroundImageLayout backgroundLayout;
    public final View divider;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button privateTalkButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout linearPanel;
    public final LinearPanelBinding headerBinding;
    public final TextView footerView;
    public final LinearLayout flagEnemyPanel;
    public final TextView noteView;


    public ProfileBinding(DataBindingComponent bindingComponent, View root
        , BackgroundImageLayout backgroundLayout
        , View divider
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , Button privateTalkButton
        , TextView titleView
        , TextView subtitleView
        , LinearLayout linearPanel
        , LinearPanelBinding headerBinding
        , TextView footerView
        , LinearLayout flagEnemyPanel
        , TextView noteView
        ) {
        // one observed field: the included header binding
        super(bindingComponent, root, 1);
        this.backgroundLayout = backgroundLayout;
        this.divider = divider;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.privateTalkButton = privateTalkButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.linearPanel = linearPanel;
        // The included header is a child binding, stored alongside the plain views.
        this.headerBinding = headerBinding;
        this.footerView = footerView;
        this.flagEnemyPanel = flagEnemyPanel;
        this.noteView = noteView;
    }

    public abstract void setSelected(boolean selected);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
