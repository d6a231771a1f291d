/*
 * Immutable wrapper for a single ProviderModule.Entry, set in the constructor.
 */
package app.callbacks;

import providers.ProviderModule;

public final class ProviderHolder {
    public final ProviderModule.Entry provider;

    public ProviderHolder(ProviderModule.Entry entry) {
        this.provider = entry;
    }
}
