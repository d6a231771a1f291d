/*
 * Dialog that shows the nickname registration form, styled for high contrast when that setting is
 * on. It wires the form to a ChatChannel and its submit button to a ClickDispatcher, and tracks
 * closing as a cancel.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.EditFormBindingBase;
import app.listeners.ClickDispatcher;
import app.settings2.Settings2;
import dialog.ChatChannel;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class RegisterNickDialog extends BaseDialogFragment {

    public ChatChannel controller;
    public EditFormBindingBase binding;

    public RegisterNickDialog() {
        super(R.string.dialog_register_nick_title);
    }

    @Override
    public final void onDialogClosed() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_DATA_DIALOG, "anuluj");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // adds it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_nick, container, false);
        binding.setSelected(Settings2.isHighContrast());
        controller = new ChatChannel(binding, new androidx.activity.q_2(1, this));
        binding.submitButton.setOnClickListener(new ClickDispatcher(6, this));
        return binding.getRoot();
    }
}
