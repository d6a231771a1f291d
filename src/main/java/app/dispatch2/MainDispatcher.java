package app.dispatch2;

import ci.CoroutineDispatcher;
import ci.DebugStrings;
import ci.Delay;
import ci.Dispatchers;

import hi.MainDispatcherLoader;

import ji.DefaultScheduler;

public abstract class MainDispatcher extends CoroutineDispatcher implements Delay {

    /**
     * Only the shared main dispatcher and its immediate variant get readable names. Any other
     * instance prints its simple class name and hex address.
     */
    @Override
    public String toString() {
        DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
        MainDispatcher mainDispatcher = MainDispatcherLoader.main;
        String name;
        if (this == mainDispatcher) {
            name = "Dispatchers.Main";
        } else {
            MainDispatcher immediate = null;
            // getImmediate may throw UnsupportedOperationException. That case falls back to the
            // class-name form.
            try {
                immediate = mainDispatcher.getImmediate();
            } catch (UnsupportedOperationException e) {
                // no immediate dispatcher
            }
            name = this == immediate ? "Dispatchers.Main.immediate" : null;
        }
        return name != null ? name : getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this);
    }

    public abstract MainDispatcher getImmediate();
}
