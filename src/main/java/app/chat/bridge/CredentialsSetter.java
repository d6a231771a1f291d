/*
 * Runs when a Completable built around it is subscribed: it writes the login credentials into the
 * shared app state, then resolves a device id before the Completable can end. A device id already
 * held in the state is reused. Otherwise the Android secure-settings ANDROID_ID is used. When that
 * is null, an id is produced by a CallbackAdapter task on the IO scheduler, observed on the main
 * thread and mapped. Ids not taken from the state pass through DeviceIdMapper. The Completable
 * emitter is handed to the success and error handlers instead of being signalled here.
 */
package app.chat.bridge;

import android.content.Context;
import android.provider.Settings;

import app.callbacks.DeviceIdMapper;
import app.device.DeviceIdConsumer;
import app.listeners.CallbackAdapter;
import app.registry.EventLoader;

import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.backend.state.app.AppStateManager;
import timber.log.Timber;

public final class CredentialsSetter implements io.reactivex.CompletableOnSubscribe {

    public final SessionManager sessionManager;
    public final String username;
    public final String sessionId;
    public final String createdDate;
    public final String password;
    public final long loginTimestampMilliseconds;
    public final Context context;

    public CredentialsSetter(SessionManager sessionManager, String username, String sessionId, String createdDate,
                             String password, long loginTimestampMilliseconds, Context context) {
        this.sessionManager = sessionManager;
        this.username = username;
        this.sessionId = sessionId;
        this.createdDate = createdDate;
        this.password = password;
        this.loginTimestampMilliseconds = loginTimestampMilliseconds;
        this.context = context;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter emitter) {
        Timber.i("setActiveCredentials setUsername = %s, setCreatedDate = %s", username, createdDate);

        // The state is read only after applyState, so the device id check below sees the state as
        // it stands after this login.
        AppStateManager appState = sessionManager.appState;
        AppState.Builder builder = new AppState.Builder();
        builder.username = username;
        builder.sessionId = sessionId;
        builder.password = password;
        builder.createdDate = createdDate;
        builder.loginTimestampMilliseconds = loginTimestampMilliseconds;
        appState.applyState(builder.build());

        io.reactivex.Single generateDeviceIdSource;
        String deviceId = appState.state.getDeviceId();
        // With a stored id there is no lookup and no mapping: the id goes straight to the
        // consumer.
        if (deviceId != null) {
            generateDeviceIdSource = io.reactivex.Single.just(deviceId);
        } else {
            io.reactivex.Single androidIdSource;
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (androidId != null) {
                androidIdSource = io.reactivex.Single.just(androidId);
            } else {
                // No ANDROID_ID available, the id is created in a background task
                io.reactivex.Single createdIdSource = new io.reactivex.internal.operators.single.SingleCreate<>(new CallbackAdapter(6, context)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                io.reactivex.internal.operators.single.SingleObserveOn observedIdSource = new io.reactivex.internal.operators.single.SingleObserveOn<>(createdIdSource, io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                androidIdSource = new io.reactivex.internal.operators.single.SingleMap<>(observedIdSource, new androidx.datastore.preferences.protobuf.e_2(8));
            }
            generateDeviceIdSource = new io.reactivex.internal.operators.single.SingleMap<>(androidIdSource, new DeviceIdMapper(sessionManager));
        }
        // Success goes to DeviceIdConsumer and failure to EventLoader. Both receive the emitter,
        // so whether the returned Completable completes or fails is decided there.
        generateDeviceIdSource.subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(
                new DeviceIdConsumer(sessionManager, emitter),
                new EventLoader(2, sessionManager, emitter)
        ));
    }
}
