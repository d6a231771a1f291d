/*
 * Child dialog showing one of two HTML messages, chosen by an enum from the arguments, with a
 * confirm button that only dismisses the parent. onCreate reads the enum. onCreateView must assign
 * binding before setMessage writes into it.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.databinding.DialogFragmentRegisterBlockBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

public class RegisterBlockFragment extends BaseChildDialogFragment {

    /**
     * Each constant maps to exactly one string resource in the switch in onCreateView.
     */
    public enum REGISTER_BLOCK_DIALOG_CONTEXT {
        TRY_TO_REGISTER,
        TRY_TO_WRITE_ON_ROOM,
        ;
    }

    private REGISTER_BLOCK_DIALOG_CONTEXT context;

    private DialogFragmentRegisterBlockBinding binding;

    public RegisterBlockFragment() {
        super(R.string.dialog_default_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails fast without arguments; a bundle that lacks the REGISTER_BLOCK_DIALOG_CONTEXT key
        // still passes and leaves context null.
        if (getArguments() == null) {
            throw new IllegalArgumentException();
        }

        context = (REGISTER_BLOCK_DIALOG_CONTEXT) getArguments().getSerializable("REGISTER_BLOCK_DIALOG_CONTEXT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_block, container, false);

        // Any value outside the two cases throws, so a new constant needs its own case here.
        switch (context) {
            case TRY_TO_REGISTER:
                setMessage(getResources().getString(R.string.dialog_register_block_register));
                break;
            case TRY_TO_WRITE_ON_ROOM:
                setMessage(getResources().getString(R.string.dialog_register_block_write_on_room));
                break;
            default:
                throw new IllegalArgumentException();
        }

        binding.btnConfirm.setOnClickListener(this::onCloseClick);

        return binding.getRoot();
    }

    private void onCloseClick(View v) {
        dismissParent();
    }

    private void setMessage(String text) {
        // Html.fromHtml lets the string resources carry simple HTML markup.
        binding.descText.setText(Html.fromHtml(text));
    }

    @Override
    public final void onClose() {
        // Reports the x_zamknij label under the register action event.
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.REGISTER_CLICK_ACTION, "x_zamknij");
    }
}
