/*
 * Base for the fragments shown inside CustomDialogFragment: it supplies the optional title
 * resource the host reads, a no-op onClose hook the host calls on X, and a way to close the host.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import pl.obsalix.czateria.comp.CoreFragment;
import pl.obsalix.czateria.comp.dialog.CustomDialogFragment;

public abstract class BaseChildDialogFragment extends CoreFragment {

    public /* nullable */ Integer titleResId; // null means the default dialog title is used

    public BaseChildDialogFragment() {}

    public BaseChildDialogFragment(int titleResId) {
        this.titleResId = titleResId;
    }

    public void onClose() {
    }

    /**
     * Requires the parent fragment to be a CustomDialogFragment; any other parent makes the cast
     * fail.
     */
    protected final void dismissParent() {
        ((CustomDialogFragment) getParentFragment()).dismissDialog();
    }
}
