/*
 * Change-password dialog. It binds the form layout and hands the binding and a callback bound to
 * this fragment to a ChatChannel, and gives the submit button its own click handler. It holds a
 * completable subscription that is disposed when the view is destroyed.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.k1_2;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.datepicker.t_2;

import pl.obsalix.czateria.R;

import app.databinding.LoginFormBinding;
import app.settings2.Settings2;
import dialog.ChatChannel;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.CallbackCompletableObserver;

public class ChangePasswordDialogFragment extends BaseDialogFragment {

    public ChangePasswordDialogFragment() {
        super(R.string.dialog_change_password_title);
    }

    public LoginFormBinding binding;
    public ChatChannel controller;

    /**
     * Null until set elsewhere; onDestroyView disposes it and clears it.
     */
    public CallbackCompletableObserver subscription;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_change_password, container, false);
        this.binding.setContrast(Settings2.isHighContrast());

        this.controller = new ChatChannel(
                this.binding,
                new k1_2(1, this)
        );
        this.binding.submitButton.setOnClickListener(new t_2(this, 1));

        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Disposing stops a pending completable from calling back into views that are gone.
        // Nulling the field keeps a later view from disposing it again.
        if (this.subscription != null) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }
    }
}
