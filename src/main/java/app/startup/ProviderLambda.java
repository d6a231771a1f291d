/*
 * Captures the five arguments for ProviderFactory.create and defers the call until invoke, so a
 * caller that takes a Function0 gets a provider built lazily. Each invoke calls the factory again
 * with the same stored values.
 */
package app.startup;

import android.content.Context;
import android.os.Handler;

import app.settings.ProviderConfig;
import app.settings.ProviderRepository;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    public final Context context;
    public final String name;
    public final Handler handler;
    public final ProviderRepository repository;
    public final ProviderConfig config;

    public ProviderLambda(Context context, String name, Handler handler, ProviderRepository repository, ProviderConfig config) {
        this.context = context;
        this.name = name;
        this.handler = handler;
        this.repository = repository;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        ProviderRepository repository = this.repository;
        ProviderConfig config = this.config;

        // Returns whatever the factory builds; nothing is cached here.
        return ProviderFactory.create(context, name, handler, repository, config);
    }
}
