/*
 * Abstract binding for the guest login form. It exposes the two checkboxes, their containers, the
 * login button and the nick field as final fields, set once by the constructor. It also keeps the
 * response adapter for the subclass to read. The adapter is set only through setAdapter, because
 * setVariable accepts no id and returns false.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.login.response.LoginResponseAdapter;

public abstract class LoginFragmentGuestBinding extends ViewDataBinding {
    public final CheckBox guestAccept;
    public final ConstraintLayout guestAcceptContainer;
    public final CheckBox guestNickRandom;
    public final ConstraintLayout guestNickRandomContainer;
    public final Button loginButton;
    public final EditText nickInput;
    // variables
    protected LoginResponseAdapter mAdapter;


    protected LoginFragmentGuestBinding(Object _bindingComponent, View _root
        , CheckBox guestAccept
        , ConstraintLayout guestAcceptContainer
        , CheckBox guestNickRandom
        , ConstraintLayout guestNickRandomContainer
        , Button loginButton
        , EditText nickInput
    ) {
        // The 0 means no observable fields are watched, which agrees with onFieldChange returning
        // false for every change.
        super(_bindingComponent, _root, 0);
        this.guestAccept = guestAccept;
        this.guestAcceptContainer = guestAcceptContainer;
        this.guestNickRandom = guestNickRandom;
        this.guestNickRandomContainer = guestNickRandomContainer;
        this.loginButton = loginButton;
        this.nickInput = nickInput;
    }
    /**
     * The subclass in this package stores the adapter, marks it dirty and schedules a new binding
     * pass.
     */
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
