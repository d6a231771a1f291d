/*
 * Keeps nine child views of a switch row as final fields, together with a highlighted flag. The
 * flag reaches the views only through subclass implementations of setHighlighted, because this
 * class rejects generic variables and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.OppositeSwitchCompatView;

/**
 * Base binding for a switch row with primary and secondary text, a progress bar, and value, label
 * and footer texts. Subclasses apply the highlighted state.
 */
public abstract class ProgressSwitchBinding extends ViewDataBinding {

    public final TextView primaryText;
    public final TextView secondaryText;
    public final ProgressBar progress;
    public final Group group;
    public final OppositeSwitchCompatView toggle;
    public final TextView valueText;
    public final TextView labelText;
    public final LinearLayout footerLayout;
    public final TextView footerText;

    public boolean highlighted;

    public ProgressSwitchBinding(DataBindingComponent bindingComponent, View root, TextView primaryText, TextView secondaryText, ProgressBar progress, Group gr, OppositeSwitchCompatView toggle, TextView valueText, TextView labelText, LinearLayout footerLayout, TextView footerText) {
        // The 0 registers no observed local fields, so onFieldChange can always return false.
        super(bindingComponent, root, 0);

        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.progress = progress;
        // The constructor parameter gr is stored as group; a ConstraintLayout Group sets
        // visibility on all the views it references.
        this.group = gr;
        this.toggle = toggle;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    public abstract void setHighlighted(boolean highlighted);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
