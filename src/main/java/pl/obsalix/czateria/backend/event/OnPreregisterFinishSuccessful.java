/*
 * Holds one Bundle reference in a final field, stored as passed with no copy.
 */
package pl.obsalix.czateria.backend.event;

import android.os.Bundle;

public class OnPreregisterFinishSuccessful {
    public final Bundle bundle;

    public OnPreregisterFinishSuccessful(Bundle _bundle) {
        this.bundle = _bundle;
    }
}
