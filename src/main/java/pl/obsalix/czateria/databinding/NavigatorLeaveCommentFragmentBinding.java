/*
 * Base binding for the leave-comment form. It exposes the reason and email inputs, the form
 * container, scroll view, label, send button and the included header binding. It also declares a
 * formValidator variable that subclasses accept through setFormValidator. setVariable here rejects
 * every id, so the validator is set only through that setter. The header is registered as
 * contained, so it refreshes with this binding.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;

public abstract class NavigatorLeaveCommentFragmentBinding extends ViewDataBinding {
  public final EditText reasonEditText;

  public final LinearLayout formLayout;

  public final ScrollView dialogScroll;

  public final EditText emailEditText;

  public final LayerHeaderBinding layerHeader;

  public final TextView label;

  public final Button send;

  /**
   * Null until setFormValidator is called; the binding code treats null as no errors and no
   * message.
   */
  protected SimpleFormValidator formValidator;

  protected NavigatorLeaveCommentFragmentBinding(Object _bindingComponent, View _root,
      EditText reasonEditText, LinearLayout formLayout, ScrollView dialogScroll,
      EditText emailEditText, LayerHeaderBinding layerHeader, TextView label, Button send) {
    super(_bindingComponent, _root, 1);
    this.reasonEditText = reasonEditText;
    this.formLayout = formLayout;
    this.dialogScroll = dialogScroll;
    this.emailEditText = emailEditText;
    this.layerHeader = layerHeader;
    setContainedBinding(this.layerHeader);
    this.label = label;
    this.send = send;
  }

  /**
   * Implementations store the validator and schedule a rebind that restyles the inputs and error
   * text from it.
   */
  public abstract void setFormValidator(SimpleFormValidator formValidator);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
