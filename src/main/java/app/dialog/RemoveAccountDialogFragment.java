/*
 * Confirms account removal in the shared two-button dialog layout. It relabels the buttons so that
 * the negative one reads "yes" and goes to the settings ActionClickListener, while the positive
 * one reads "no" and just dismisses. A single subscription is disposed when the view is destroyed.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;

import app.databinding.DialogBaseBinding;
import app.settings.ActionClickListener;
import app.settings2.Settings2;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public class RemoveAccountDialogFragment extends BaseDialogFragment {
    public DialogBaseBinding binding;

    /**
     * Null until set elsewhere; cleared in onDestroyView.
     */
    public ConsumerSingleObserver subscription;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_common_with_two_buttons, container, false);
        this.binding.setHighlighted(Settings2.isHighContrast());

        this.binding.titleText.setText(R.string.dialog_remove_account_desc);

        // The labels are swapped relative to the button roles: the negative button carries the
        // "yes" that confirms removal.
        this.binding.negativeButton.setText(R.string.dialog_button_yes);
        this.binding.positiveButton.setText(R.string.dialog_button_no);
        this.binding.negativeButton.setOnClickListener(new ActionClickListener(this, 1));
        // Kind 2 of DialogClickListener only dismisses this dialog.
        this.binding.positiveButton.setOnClickListener(new DialogClickListener(this, 2));

        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Disposing cancels a pending result so it cannot reach a destroyed view; nulling the
        // field makes a second destroy do nothing.
        if (this.subscription != null) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }
    }
}
