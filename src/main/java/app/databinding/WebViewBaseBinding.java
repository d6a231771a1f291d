/*
 * Holds a web page layout's back and retry buttons, progress bar and WebView plus a highlighted
 * flag whose setter a subclass supplies; both overrides return false, so nothing is set by id and
 * no observed-field change causes a rebind.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final Button backButton;
    /**
     * Change it through setHighlighted. A direct write marks nothing dirty, so no rebind follows.
     */
    public boolean highlighted;
    public final ProgressBar progressBar;
    public final Button retryButton;
    public final WebView webView;

    public abstract void setHighlighted(boolean highlighted);

    /**
     * Back and retry are both Buttons, so swapping them still compiles; the 0 reserves no observed
     * fields.
     */
    public WebViewBaseBinding(DataBindingComponent bindingComponent, View view, Button backButton, Button retryButton, ProgressBar progressBar, WebView webView) {
        super(bindingComponent, view, 0);
        this.backButton = backButton;
        this.retryButton = retryButton;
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
