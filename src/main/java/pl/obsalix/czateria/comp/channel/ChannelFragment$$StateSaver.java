/*
 * Saves and restores ChannelFragment's two @State booleans, hasNewMessages and isAutoScrollActive,
 * through the Android-State InjectionHelper. Both methods use the field names as bundle keys and
 * must stay in step. BUNDLERS stays empty because primitive booleans need no custom bundler.
 */
package pl.obsalix.czateria.comp.channel;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class ChannelFragment$$StateSaver<T extends ChannelFragment> extends Injector.Object<T> {

    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

    private static final InjectionHelper HELPER = new InjectionHelper(
            "pl.obsalix.czateria.comp.channel.ChannelFragment$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // Restore overwrites the field initializers (true for isAutoScrollActive, false for
        // hasNewMessages) with the saved values.
        target.hasNewMessages = HELPER.getBoolean(state, "hasNewMessages");
        target.isAutoScrollActive = HELPER.getBoolean(state, "isAutoScrollActive");
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putBoolean(state, "hasNewMessages", target.hasNewMessages);
        HELPER.putBoolean(state, "isAutoScrollActive", target.isAutoScrollActive);
    }
}
