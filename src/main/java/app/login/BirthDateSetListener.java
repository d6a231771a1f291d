/*
 * Receives the date picked in a date picker and stores it as the guest fragment's birthDate. It
 * then shows that date in the fragment's emailInput field, formatted with dateFormat.
 */
package app.login;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final GuestLoginFragment fragment;

    public BirthDateSetListener(GuestLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        GuestLoginFragment fragment = this.fragment;
        fragment.birthDate = Calendar.getInstance();
        // The month is zero-based as DatePicker delivers it, which matches Calendar.set. The time
        // of day keeps the current time.
        fragment.birthDate.set(year, month, dayOfMonth);
        fragment.binding.emailInput.setText(fragment.dateFormat.format(fragment.birthDate.getTime()));
    }
}
