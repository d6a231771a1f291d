/*
 * Base for main-thread coroutine dispatchers whose toString reports which shared main dispatcher
 * this instance is, falling back to a class-and-address name.
 */
package app.dispatch2;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlinx.coroutines.scheduling.DefaultScheduler;

public abstract class MainDispatcher extends MainCoroutineDispatcher implements Delay {

    @Override
    public String toString() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        String name;
        // Identity comparison with the loaded main dispatcher; if that fails, the immediate
        // variant is checked instead.
        if (this == mainDispatcher) {
            name = "Dispatchers.Main";
        } else {
            MainCoroutineDispatcher immediate = null;
            // getImmediate may throw UnsupportedOperationException, in which case immediate stays
            // null and no name is chosen.
            try {
                immediate = mainDispatcher.getImmediate();
            } catch (UnsupportedOperationException e) {
                // no immediate dispatcher
            }
            name = this == immediate ? "Dispatchers.Main.immediate" : null;
        }
        // With no match the result is the simple class name, "@", and a hex address string, so two
        // unnamed instances print differently.
        return name != null ? name : getClass().getSimpleName() + "@" + DebugStringsKt.getHexAddress(this);
    }

    public abstract MainDispatcher getImmediate();
}
