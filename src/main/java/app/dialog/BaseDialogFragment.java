/*
 * Base for the app's dialog content fragments: it holds an optional title resource and lets
 * content ask its host dialog to close.
 */
package app.dialog;

import androidx.fragment.app.Fragment;

import app.ui3.BaseChatFragment;
import dialog.CustomDialogFragment;

public abstract class BaseDialogFragment extends BaseChatFragment {

    /**
     * Null when the no-argument constructor is used.
     */
    public Integer titleRes;

    public BaseDialogFragment() {}

    public BaseDialogFragment(final int titleRes) {
        this.titleRes = titleRes;
    }

    public void onDialogClosed() {}

    // Asks the hosting dialog, if any, to dismiss itself.
    public final void notifyParent() {
        Fragment parent = this.getParentFragment();
        // Outside a CustomDialogFragment this does nothing.
        if (parent instanceof CustomDialogFragment) {
            ((CustomDialogFragment) parent).dismissDialog();
        }
    }
}
