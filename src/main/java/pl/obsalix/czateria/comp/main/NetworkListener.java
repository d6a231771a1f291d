/*
 * Watches Android connectivity through ReactiveNetwork and, for each connectivity change, also
 * checks real internet access. It posts the connection type and the access flag as a sticky
 * NetworkConnectedEvent on the default EventBus. The constructor starts a continuous subscription,
 * while observeNetwork runs one more check that keeps only its first result. Both paths tag the
 * event OBSERVE_NETWORK. All subscriptions share one CompositeDisposable, which a CloseAppEvent
 * clears; the listener also leaves the bus at that point.
 */
package pl.obsalix.czateria.comp.main;

import android.content.Context;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableTake;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.comp.main.event.CloseAppEvent;

import timber.log.Timber;

/**
 * Observes network connectivity and posts its state as a NetworkConnectedEvent.
 */
public class NetworkListener {
    private Context context;

    NetworkListener(Context context) {
        this.context = context;

        // Registration is what lets onMessageEvent receive the CloseAppEvent that ends this
        // listener; it is undone there.
        EventBus.getDefault().register(this);

        // Each connectivity emission, subscribed on the io scheduler, is flatMapped to an internet
        // check, so checks for quick successive changes may overlap. An error is only logged, and
        // it terminates this subscription.
        addDisposable(
            ReactiveNetwork.observeNetworkConnectivity(this.context)
                .subscribeOn(Schedulers.io())
                .flatMapSingle((Connectivity connectivity) -> initialCheckInternet(connectivity))
                    .subscribe(NetworkListener::postInitialNetworkEvent,
                       Timber::e)
        );
    }

    /**
     * Checks internet access and combines the result with the given connectivity
     * @return single of network details
     */
    private SingleSource<NetworkDetails> initialCheckInternet(final Connectivity connectivity) throws Exception {
        // checkInternetConnectivity yields a Single of Boolean, and flatMap pairs that answer with
        // the type of the connectivity captured from the outer emission.
        return ReactiveNetwork.checkInternetConnectivity()
                .flatMap((Boolean isConnected) -> initialNetworkDetails(connectivity, isConnected));
    }

    /**
     * Wraps connectivity type and internet access state into network details.
     */
    private SingleSource<NetworkDetails> initialNetworkDetails(final Connectivity connectivity, final Boolean isConnected) throws Exception {
        return Single.just(new NetworkDetails(connectivity.type(), isConnected));
    }

    private static void postInitialNetworkEvent(final NetworkDetails networkDetails) throws Exception {
        // A sticky post keeps the latest event, so subscribers that register later still get the
        // current state at once.
        EventBus.getDefault().postSticky(new NetworkConnectedEvent(NetworkConnectedEvent.FROM.OBSERVE_NETWORK, networkDetails));
    }


    /**
     * One-shot check: take(1) cuts the stream after the first NetworkDetails, so after one post
     * the subscription completes and stops watching.
     */
    public final void observeNetwork() {
        final Observable<NetworkDetails> networkDetails =
            ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .flatMapSingle((Connectivity connectivity) -> checkInternet(connectivity));

        // Building ObservableTake through RxJavaPlugins.onAssembly matches what Observable.take
        // does, so any installed assembly hooks still apply.
        addDisposable(
            RxJavaPlugins.onAssembly(new ObservableTake<>(networkDetails, 1))
                    .subscribe(NetworkListener::postNetworkEvent,
                       Timber::e)
        );
    }

    /**
     * Checks internet access and combines the result with the given connectivity
     * @return single of network details
     */
    private SingleSource<NetworkDetails> checkInternet(final Connectivity connectivity) throws Exception {
        return ReactiveNetwork.checkInternetConnectivity()
                .flatMap((Boolean isConnected) -> toNetworkDetails(connectivity, isConnected));
    }
    /**
     * Wraps connectivity type and internet access state into network details.
     */
    private SingleSource<NetworkDetails> toNetworkDetails(final Connectivity connectivity, final Boolean isConnected) throws Exception {
        return Single.just(new NetworkDetails(connectivity.type(), isConnected));
    }

    private static void postNetworkEvent(final NetworkDetails networkDetails) throws Exception {
        EventBus.getDefault().postSticky(new NetworkConnectedEvent(NetworkConnectedEvent.FROM.OBSERVE_NETWORK, networkDetails));
    }

    /**
     * Contains the most up to date state of a network connection
     */
    public class NetworkDetails {
        /**
         * Holds the value returned by Connectivity.type() for the change that triggered the check.
         */
        public int connectionType;
        public boolean isConnected;

        NetworkDetails(final int connectionType, final Boolean isConnected) {
            this.connectionType = connectionType;
            // The Boolean is unboxed here and would throw on null; the value comes from the
            // internet check.
            this.isConnected = isConnected;
        }
    }

    /* --- EVENTS LISTENING SETTINGS --- */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseAppEvent closeAppEvent) {
        // Unregistering stops further bus events from reaching this instance, and clearing
        // disposes every subscription started by the constructor and observeNetwork.
        EventBus.getDefault().unregister(this);

        if (disposables != null) {
            disposables.clear();
            // With the field nulled, a later addDisposable starts a new container instead of
            // reusing the cleared one.
            disposables = null;
        }
    }

    /* --- DISPOSABLES CONTROL --- */

    private CompositeDisposable disposables;

    /**
     * Creates the container lazily, so the constructor's first subscription is the one that
     * creates it.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
