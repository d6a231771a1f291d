package app.callbacks;

import inject.ValueFactory;
import inject.ValueSupplier;
import providers.ProviderModule;

public final class ProviderFactory implements ValueFactory {
    public final ValueSupplier source;

    public ProviderFactory(ValueSupplier source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // Every get() asks the supplier again and wraps the result in a new holder. Nothing is
        // cached here.
        return new ProviderHolder((ProviderModule.Entry) this.source.get());
    }
}
