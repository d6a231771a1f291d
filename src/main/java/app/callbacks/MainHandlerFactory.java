/*
 * Supplies MainHandler instances for dependency injection by taking one value from each stored
 * provider and passing them, cast, into the MainHandler constructor. The constructor only stores
 * the providers, and nothing is fetched until get is called. Every get builds a new MainHandler
 * from fresh provider calls, with two exceptions: the Lazy returns the same instance each time,
 * and the experiment helper is read from a field rather than through get.
 */
package app.callbacks;

import java.util.concurrent.Executor;

public final class MainHandlerFactory implements javax.inject.Provider {
    public final modules.ExecutorProvider dispatcherProvider;
    public final dagger.Lazy<ApiClient> pageCacheProvider;
    public final modules.BridgeProvider bridgeProvider;
    public final modules.SettingsProvider settingsProvider;
    public final modules.UserSettingsProvider userSettingsProvider;
    public final modules.ClockProvider clockProvider;
    public final modules.PageCacheProvider sessionProvider;
    public final modules.NetworkProvider storageProvider;
    public final modules.SessionProvider networkProvider;
    public final modules.StorageProvider schedulerProvider;
    public final bindings.TrackerProvider eventProvider;
    public final modules.SchedulerProvider messageProvider;
    public final MessageProvider resourceProvider;
    public final bindings.ResourceProvider trackerProvider;
    public final EventProvider executorProvider;

    /**
     * The parameter order differs from the MainHandler argument order in get, so adding or moving
     * a dependency means editing both lists.
     */
    public MainHandlerFactory(modules.SettingsProvider settingsProvider, modules.UserSettingsProvider userSettingsProvider, modules.BridgeProvider bridgeProvider, modules.ClockProvider clockProvider, dagger.Lazy pageCacheProvider, modules.PageCacheProvider sessionProvider, modules.NetworkProvider storageProvider, modules.SessionProvider networkProvider, modules.StorageProvider schedulerProvider, modules.SchedulerProvider messageProvider, MessageProvider resourceProvider, bindings.ResourceProvider trackerProvider, bindings.TrackerProvider eventProvider, EventProvider executorProvider, modules.ExecutorProvider dispatcherProvider) {
        this.settingsProvider = settingsProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.bridgeProvider = bridgeProvider;
        this.clockProvider = clockProvider;
        this.pageCacheProvider = pageCacheProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.schedulerProvider = schedulerProvider;
        this.messageProvider = messageProvider;
        this.resourceProvider = resourceProvider;
        this.trackerProvider = trackerProvider;
        this.eventProvider = eventProvider;
        this.executorProvider = executorProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // The cast on each argument, not the field name, tells what a provider yields:
        // sessionProvider gives the AnalyticsManager, storageProvider the SchedulerSet,
        // networkProvider the ImpressionStore and schedulerProvider the RateLimiter. A provider
        // that returns another type makes its cast throw ClassCastException here.
        return new MainHandler((io.reactivex.flowables.ConnectableFlowable) settingsProvider.get(), (io.reactivex.flowables.ConnectableFlowable) userSettingsProvider.get(), (CampaignCache) bridgeProvider.get(), (time.Clock) clockProvider.get(), pageCacheProvider.get(), (AnalyticsManager) sessionProvider.get(), (SchedulerSet) storageProvider.get(), (ImpressionStore) networkProvider.get(), (RateLimiter) schedulerProvider.get(), (messages.RateLimit) messageProvider.get(), (TestDeviceHelper) resourceProvider.get(), (installs.InstallationsApi) trackerProvider.get(), (DataCollectionHelper) eventProvider.get(), (ExperimentHelper) executorProvider.helper, (Executor) dispatcherProvider.get());
    }
}
