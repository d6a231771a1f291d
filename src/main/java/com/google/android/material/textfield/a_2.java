package com.google.android.material.textfield;

import android.view.View;
import android.widget.CompoundButton;

import app.dialog.BaseDialogFragment;
import app.login.GuestLoginFragment;

/**
 * One click listener for several screens: id picks the action, and target must be the type that
 * case casts to. 2 and 3: the dialog's only or cancel button closes it. 4: a tap on the guest
 * form's footer flips its checkbox, as a tap on the checkbox itself does.
 */
public final class a_2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    public a_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 2:
            case 3:
                ((BaseDialogFragment) target).notifyParent();
                break;
            case 4:
                CompoundButton checkBox = ((GuestLoginFragment) target).binding.termsCheckBox;
                checkBox.setChecked(!checkBox.isChecked());
                break;
        }
    }
}
