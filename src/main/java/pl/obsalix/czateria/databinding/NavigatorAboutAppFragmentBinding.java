/*
 * Base binding for the about-app screen: it holds a bar view, four text views and the included
 * header's own binding, all final and assigned in the constructor. The header binding is
 * registered as contained, so it is refreshed through this binding. No variables are declared and
 * no field changes are reported.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NavigatorAboutAppFragmentBinding extends ViewDataBinding {
  public final View bar;

  public final TextView copyright;

  public final TextView czateriaLink;

  public final LayerHeaderBinding layerHeader;

  public final TextView regulationLink;

  public final TextView versionName;

  protected NavigatorAboutAppFragmentBinding(Object _bindingComponent, View _root, View bar,
      TextView copyright, TextView czateriaLink, LayerHeaderBinding layerHeader,
      TextView regulationLink, TextView versionName) {
    super(_bindingComponent, _root, 1);
    this.bar = bar;
    this.copyright = copyright;
    this.czateriaLink = czateriaLink;
    this.layerHeader = layerHeader;
    // Registers this binding as the header's container, so rebind requests from the header go
    // through this binding and the two refresh together.
    setContainedBinding(this.layerHeader);
    this.regulationLink = regulationLink;
    this.versionName = versionName;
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
