/*
 * Gives the app side a state manager that keeps state in the app's shared preferences and holds
 * the given service connection.
 */
package pl.obsalix.czateria.backend.state.app;

import android.content.Context;

import pl.obsalix.czateria.backend.CzateriaServiceConnection;

public class AppSideStateManager extends StateManager {

    public AppSideStateManager(final CzateriaServiceConnection connection, final Context context) {
        super(AppStatePrefs.create(context), connection);
    }

}
