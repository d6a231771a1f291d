/*
 * Declares the views of a terms dialog and a contrast flag that subclasses apply through
 * setContrast. The views are a checkbox, a root layout, title, message and detail texts, accept
 * and cancel buttons, a progress bar and a WebView. The generic variable and field-change hooks
 * return false.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class TermsDialogBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CheckBox termsCheckBox;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    // variables
    public boolean contrast;

    /**
     * Each argument is stored in the field of the same name. Several share a type (three
     * TextViews, two Buttons), so argument order decides which view each field refers to.
     */
    public TermsDialogBinding(DataBindingComponent _bindingComponent, View _root, CheckBox termsCheckBox, ConstraintLayout rootLayout, TextView titleView, Button acceptButton, Button cancelButton, TextView messageView, TextView detailView, ProgressBar progressBar, WebView webView) {
        // Zero observable fields are registered, matching onFieldChange returning false.
        super(_bindingComponent, _root, 0);
        this.termsCheckBox = termsCheckBox;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.messageView = messageView;
        this.detailView = detailView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Implementations must mark the change dirty. Writing the public contrast field does not
     * refresh the views.
     */
    public abstract void setContrast(boolean contrast);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ID is handled here, so setContrast is the only setter that takes effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
