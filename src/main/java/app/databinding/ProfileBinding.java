package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.BackgroundImageLayout;

/**
 * Base for a profile layout with a header, four buttons and an included bottom panel. mSelected is
 * set through the abstract setSelected.
 */
public abstract class ProfileBinding extends ViewDataBinding {
    // variables
    public boolean mSelected;
    // views
    public final BackgroundImageLayout header;
    public final View profileDividerHor;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button privateTalkButton;
    public final TextView receiverName;
    public final TextView titleTitle;
    public final LinearLayout linearPanel;
    /**
     * This is a nested binding rather than a view, so its views are reached through its own
     * fields.
     */
    public final LinearPanelBinding bottom;
    public final TextView enemyFlagged;
    public final LinearLayout flagEnemyPanel;
    public final TextView titleStatus;


    /**
     * The views must be passed in declaration order. The four buttons and the several TextViews
     * share types, so a swapped argument would compile and silently bind the wrong view.
     */
    public ProfileBinding(DataBindingComponent bindingComponent, View root
        , BackgroundImageLayout header
        , View profileDividerHor
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , Button privateTalkButton
        , TextView receiverName
        , TextView titleTitle
        , LinearLayout linearPanel
        , LinearPanelBinding bottom
        , TextView enemyFlagged
        , LinearLayout flagEnemyPanel
        , TextView titleStatus
        ) {
        // one observed field: the included bottom panel binding
        super(bindingComponent, root, 1);
        this.header = header;
        this.profileDividerHor = profileDividerHor;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.privateTalkButton = privateTalkButton;
        this.receiverName = receiverName;
        this.titleTitle = titleTitle;
        this.linearPanel = linearPanel;
        this.bottom = bottom;
        this.enemyFlagged = enemyFlagged;
        this.flagEnemyPanel = flagEnemyPanel;
        this.titleStatus = titleStatus;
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
