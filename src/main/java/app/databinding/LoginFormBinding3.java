/*
 * Abstract binding for a login form holding the login and password fields, a captcha frame and a
 * captcha button, plus two inputs: a high-contrast flag and an AccountViewModel state. A subclass
 * turns the inputs into view changes in its binding pass. The base takes no generic variables and
 * watches no observable fields, so both inputs change only through their setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.AccountViewModel;

public abstract class LoginFormBinding3 extends ViewDataBinding {
    public final FrameLayout captcha;
    public final Button captchaBtn;
    public final EditText login;
    public final EditText password;
    public boolean highContrast;
    public AccountViewModel loginState;

    public LoginFormBinding3(DataBindingComponent bindingComponent, View view, FrameLayout captcha, Button captchaBtn,
                             EditText login, EditText password) {
        // The constructor registers no observable local fields, which matches onFieldChange
        // reporting no change.
        super(bindingComponent, view, 0);
        this.captcha = captcha;
        this.captchaBtn = captchaBtn;
        this.login = login;
        this.password = password;
    }

    public abstract void setHighContrast(boolean highContrast);

    public abstract void setLoginState(AccountViewModel loginState);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
