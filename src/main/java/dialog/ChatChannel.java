package dialog;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;

/**
 * The form state that the current generation's dialogs and their bindings hold: the old
 * generation's SimpleFormValidator under the name those files use (one error at a time, a field
 * type and its message).
 */
public class ChatChannel extends SimpleFormValidator {
    public ChatChannel(ViewDataBinding binding, Runnable callback) {
        super(binding, callback);
    }
}
