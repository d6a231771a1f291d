/*
 * Declares the views of a registration screen and holds a contrast flag and an AccountViewModel
 * for subclasses to bind. The views are a logo, email and password inputs, remember and terms
 * checkboxes, form and footer layouts, a nested scroll view, title and subtitle texts, and a
 * submit button. Subclasses implement the typed setters. The generic variable and field-change
 * hooks return false.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.AccountViewModel;

@SuppressWarnings("all")
public abstract class RegistrationFormBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppCompatImageView logoView;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final CheckBox rememberCheckBox;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final CheckBox termsCheckBox;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText passwordInput;

    // variables
    public boolean contrast;
    /**
     * Model read by subclasses during binding. A direct assignment schedules no rebind, unlike
     * setViewModel.
     */
    public AccountViewModel viewModel;

    /**
     * Views must be passed in exactly this parameter order. Each is stored in the field of the
     * same name, so swapping two arguments of the same type would bind the wrong view.
     */
    public RegistrationFormBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView logoView, EditText emailInput, CheckBox rememberCheckBox, ConstraintLayout formLayout, NestedScrollView scrollView, TextView titleView, TextView subtitleView, CheckBox termsCheckBox, ConstraintLayout footerLayout, Button submitButton, EditText passwordInput) {
        // Zero observable fields are registered, in line with onFieldChange always returning
        // false.
        super(_bindingComponent, _root, 0);
        this.logoView = logoView;
        this.emailInput = emailInput;
        this.rememberCheckBox = rememberCheckBox;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.termsCheckBox = termsCheckBox;
        this.footerLayout = footerLayout;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
    }

    /**
     * Implementations store the value and mark it dirty. Writing the public field alone leaves the
     * views unchanged.
     */
    public abstract void setContrast(boolean contrast);

    public abstract void setViewModel(@Nullable AccountViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable ID is rejected, so variables reach this binding only through the two
        // typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
