/*
 * Dagger factory whose output depends on which constructor built it. The one-argument form wraps
 * the provided Application in an ApplicationHolder. The two-argument form wraps a ServiceHandle
 * taken from a SingletonProvider in a ServiceHandleWrapper.
 */
package app.callbacks;

import android.app.Application;

import app.di.ModuleConfig;
import app.di.SingletonProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory2 implements Factory {
    // Set by the constructor; selects which object get() builds.
    public final int variant;
    public final Provider delegate;

    public ProviderFactory2(Provider delegate) {
        this.variant = 0;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                {
                    Application context = (Application) this.delegate.get();
                    return new ApplicationHolder(context);
                }
            default:
                {
                    ServiceHandle handle = (ServiceHandle) ((SingletonProvider) this.delegate).get();
                    return new ServiceHandleWrapper(handle);
                }
        }
    }

    /**
     * module is not stored; only the provider is kept.
     */
    public ProviderFactory2(ModuleConfig module, SingletonProvider delegate) {
        this.variant = 1;
        this.delegate = delegate;
    }
}
