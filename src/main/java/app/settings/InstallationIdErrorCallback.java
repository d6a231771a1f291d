/*
 * Kotlin function callback for a failed installation-id lookup. It ignores the exception's
 * details, shows a fixed long toast on the fragment's context, and returns Unit.
 */
package app.settings;

import android.widget.Toast;

public final class InstallationIdErrorCallback implements kotlin.jvm.functions.Function1 {
    public final AboutAppFragment fragment;

    public InstallationIdErrorCallback(AboutAppFragment aboutAppFragment) {
        this.fragment = aboutAppFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws a ClassCastException if the argument is not an Exception.
        Exception exception = (Exception) obj;
        Toast.makeText(this.fragment.getContext(), "ERROR in getting Installation Id", 1).show();
        return kotlin.Unit.INSTANCE;
    }
}
