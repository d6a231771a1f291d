/*
 * Holds the views of an edit dialog, which are two text inputs, a header binding, a description, a
 * send button and a triangle. It also holds devMode and user values whose binding a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;
import pl.obsalix.czateria.comp.dialog.TriangleView;
import pl.obsalix.czateria.view.BackgroundImageLayout;

public abstract class EditDialogBaseBinding extends ViewDataBinding {
    public boolean devMode;
    public final BackgroundImageLayout background;
    public final EditText reasonInput;
    public final EditText emailInput;
    public final LinearPanelBinding header;
    public final TextView description;
    public final Button sendButton;
    public ChatChannel user;
    public final TriangleView triangle;
    public final LinearLayout dialogContent;

    public EditDialogBaseBinding(DataBindingComponent bindingComponent, View view, BackgroundImageLayout backgroundImageLayout, EditText editText, LinearLayout linearLayout, EditText editText2, LinearPanelBinding layerHeaderBinding, TextView textView, Button button, TriangleView triangleView) {
        // The 1 is the count of observable local fields passed to ViewDataBinding, unlike the zero
        // used by the sibling base bindings.
        super(bindingComponent, view, 1);
        this.background = backgroundImageLayout;
        this.reasonInput = editText;
        // The third constructor argument, a LinearLayout, is stored as dialogContent. The EditText after
        // it becomes emailInput.
        this.dialogContent = linearLayout;
        this.emailInput = editText2;
        // This is the included header's binding object, not a View.
        this.header = layerHeaderBinding;
        this.description = textView;
        this.sendButton = button;
        this.triangle = triangleView;
    }

    /**
     * devMode and user are set through these typed setters, since setVariable below accepts no
     * variable id.
     */
    public abstract void setDevMode(boolean z);

    public abstract void setUser(ChatChannel chatChannel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so a change reported on the observed local field
        // triggers no rebind here.
        return false;
    }
}
