/*
 * Abstract binding for the payment screen layout that exposes its divider view and its web view.
 * It declares no layout variables, so setVariable accepts none and field changes never trigger a
 * rebind.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPaymentBinding extends ViewDataBinding {
    public final View hBar;
    public final WebView webView;

    public ActivityPaymentBinding(Object obj, View v, View hBar, WebView webView) {
        // Zero means no observable fields are tracked.
        super(obj, v, 0);
        this.hBar = hBar;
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
