/*
 * Base binding for a header layout with a nullable Integer color variable, a root LinearLayout, a
 * second LinearLayout used as a color bar, and a TextView. The subclass reads the protected
 * headerColor field while binding. Callers change it through the abstract setHeaderColor, because
 * setVariable here accepts no id.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayerHeaderBinding extends ViewDataBinding {
  protected Integer headerColor;

  public final LinearLayout colorBar;

  public final TextView headerText;

  public final LinearLayout headerLayout;

  protected LayerHeaderBinding(Object _bindingComponent, View _root,
      LinearLayout headerLayout, LinearLayout colorBar, TextView headerText) {
    super(_bindingComponent, _root, 0);
    this.headerLayout = headerLayout;
    this.colorBar = colorBar;
    this.headerText = headerText;
  }

  public abstract void setHeaderColor(Integer headerColor);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
