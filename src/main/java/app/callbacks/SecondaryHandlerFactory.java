/*
 * Builds a new SecondaryHandler on each get by calling all eight stored providers and casting
 * their results into the constructor; nothing is fetched when the factory itself is created.
 */
package app.callbacks;

public final class SecondaryHandlerFactory implements javax.inject.Provider {
    public final modules.SessionProvider storageProvider;
    public final modules.ClockProvider clockProvider;
    public final modules.NetworkProvider networkProvider;
    public final modules.StorageProvider sessionProvider;
    public final modules.BridgeProvider schedulerProvider;
    public final modules.SchedulerProvider messageProvider;
    public final inject.BackendHandlerProvider serviceProvider;
    public final bindings.TrackerProvider eventProvider;

    public SecondaryHandlerFactory(modules.SessionProvider storageProvider, modules.ClockProvider clockProvider, modules.NetworkProvider networkProvider, modules.StorageProvider sessionProvider, modules.BridgeProvider schedulerProvider, modules.SchedulerProvider messageProvider, inject.BackendHandlerProvider serviceProvider, bindings.TrackerProvider eventProvider) {
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
        this.messageProvider = messageProvider;
        this.serviceProvider = serviceProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public final Object get() {
        // Go by the casts, not the field names: storageProvider yields the ImpressionStore,
        // networkProvider the SchedulerSet, sessionProvider the RateLimiter and schedulerProvider
        // the CampaignCache. A provider that returns another type throws ClassCastException here.
        return new SecondaryHandler((ImpressionStore) storageProvider.get(), (time.Clock) clockProvider.get(), (SchedulerSet) networkProvider.get(), (RateLimiter) sessionProvider.get(), (CampaignCache) schedulerProvider.get(), (messages.RateLimit) messageProvider.get(), (BackendHandler) serviceProvider.get(), (DataCollectionHelper) eventProvider.get());
    }
}
