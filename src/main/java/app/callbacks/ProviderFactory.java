/*
 * Dagger factory: each get() takes a ProviderModule.Entry from the source provider and wraps it in
 * a new ProviderHolder.
 */
package app.callbacks;

import dagger.internal.Factory;
import javax.inject.Provider;
import providers.ProviderModule;

public final class ProviderFactory implements Factory {
    public final Provider source;

    public ProviderFactory(Provider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return new ProviderHolder((ProviderModule.Entry) this.source.get());
    }
}
