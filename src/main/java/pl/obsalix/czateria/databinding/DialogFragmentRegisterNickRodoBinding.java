/*
 * Holds the views of the register-nick rodo dialog: cancel and register buttons, a progress bar
 * and a web view, assigned once by the subclass constructor. No variables or observed fields
 * exist, so setVariable returns false for any id and onFieldChange returns false for any change.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentRegisterNickRodoBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    protected DialogFragmentRegisterNickRodoBinding(Object _bindingComponent, View _root, Button btnCancel, Button btnRegister, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.btnCancel = btnCancel;
        this.btnRegister = btnRegister;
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
