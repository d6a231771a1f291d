/*
 * Abstract binding for the account login form. It exposes the captcha container, the login button
 * and the login and password fields as final fields, set once by the constructor. It also holds
 * the response adapter that the subclass reads during binding and in its text callbacks.
 * setVariable accepts no id and returns false, so the adapter is set only through setAdapter.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.login.response.LoginResponseAdapter;

public abstract class LoginFragmentLoginBinding extends ViewDataBinding {
    public final FrameLayout captchaContainer;
    public final Button loginButton;
    public final EditText loginInput;
    public final EditText passwordInput;
    // variables
    protected LoginResponseAdapter mAdapter;


    protected LoginFragmentLoginBinding(Object _bindingComponent, View _root
        , FrameLayout captchaContainer
        , Button loginButton
        , EditText loginInput
        , EditText passwordInput
    ) {
        // Zero watched observable fields, matching onFieldChange always returning false.
        super(_bindingComponent, _root, 0);
        this.captchaContainer = captchaContainer;
        this.loginButton = loginButton;
        this.loginInput = loginInput;
        this.passwordInput = passwordInput;
    }
    public abstract void setAdapter(LoginResponseAdapter adapter);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
