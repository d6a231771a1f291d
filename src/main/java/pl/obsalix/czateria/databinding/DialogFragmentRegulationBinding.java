/*
 * Holds the two Buttons, the ProgressBar and the WebView of one layout as public final fields,
 * assigned once in the constructor. The layout declares no variables, so setVariable rejects every
 * id by returning false and onFieldChange reports no change, leaving callers to drive the views
 * directly.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentRegulationBinding extends ViewDataBinding {
  public final Button acceptButton;

  public final Button declineButton;

  public final ProgressBar progressBar;

  public final WebView webView;

  protected DialogFragmentRegulationBinding(Object _bindingComponent, View _root,
      Button acceptButton, Button declineButton, ProgressBar progressBar,
      WebView webView) {
    super(_bindingComponent, _root, 0);
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.progressBar = progressBar;
    this.webView = webView;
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
