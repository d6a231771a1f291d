package app.registry;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.account.MapState;
import app.async.CompletableCreate;
import app.chat.bridge.LoginPreconditions;
import app.chat.bridge.SessionManager;
import app.components.ComponentLookup;
import app.components.InstanceFactory;
import app.disposables.DisposableBag;
import app.eventstore.EventStore;
import app.eventstore.PersistedEvent;
import app.eventstore.StoreConfig;
import app.eventstore.StoredEvent;
import io.reactivex.functions.Consumer;
import logging.Logger2;
import app.login.FinishWithResultAction;
import app.login.IapVM;
import app.observers.ResultCallback;
import app.priority.Priority;
import io.reactivex.Single;
import app.text.TextFormat;
import app.transport.TransportContext;
import app.transport.TransportEvent;
import app.transport.TransportTarget;

import j$.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.response.MapResponse;

/**
 * accept uses variant 2 for the error path and any other value for the login response; the String
 * constructor sets 4. The other methods ignore variant and read first and second as their own
 * pair.
 */
public final class EventLoader implements InstanceFactory, Continuation, EventStore.Operation, Consumer {
    // Selects which callback this instance performs in accept().
    public final int variant;
    public final Object first;
    public final Object second;

    public EventLoader(IapVM iapVM, String str) {
        this.variant = 4;
        this.second = iapVM;
        this.first = str;
    }

    public EventLoader(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            // The loading state is cleared before the error reaches the emitter.
            case 2:
                ((SessionManager) obj3).appState.setLoading(false);
                ((CompletableCreate.CompletableEmitter) obj2).onError((Throwable) obj);
                return;
            default:
                IapVM iapVM = (IapVM) obj2;
                String str = (String) obj3;
                MapResponse mapResponse = (MapResponse) obj;
                LocalDate referenceDate = IapVM.REFERENCE_DATE;
                Object[] args = {mapResponse};
                Logger2.Sink sink = Logger2.log;
                sink.debug("login success: %s", args);
                MapState mapState = new MapState(mapResponse);
                iapVM.binding.setModel(mapState);
                String iapToken = mapState.iapToken;
                // The token text is shown only when the response carries one.
                if (iapToken != null) {
                    iapVM.binding.messageText.setText(iapToken);
                }
                if (mapState.status == MapState.Status.STATUS_SUCCESS) {
                    String str2 = mapState.sessionId;
                    String str3 = mapState.iapName;
                    CzateriaApplication czateriaApplication = CzateriaApplication.instance;
                    sink.debug("loginSuccess: %s", str3);
                    DisposableBag disposables = iapVM.disposables;
                    LoginPreconditions.verify();
                    // Logs in with the login held in first and the session id from the response.
                    Single login = SessionManager.api.login(str, str2, null, null, TextFormat.prepare(str3), czateriaApplication);
                    FinishWithResultAction finishAction = new FinishWithResultAction(iapVM, str2, str);
                    com.google.firebase.crashlytics.d_2 errorHandler = new com.google.firebase.crashlytics.d_2(5, iapVM);
                    ResultCallback resultCallback = new ResultCallback(errorHandler, finishAction);
                    login.subscribe(resultCallback);
                    // Added to the view model's disposables so the pending login can be disposed
                    // with it.
                    disposables.add(resultCallback);
                } else {
                    iapVM.failureNotifier.notifyFailure();
                }
                // The submit button is re-enabled on both success and failure.
                iapVM.binding.submitButton.setEnabled(true);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        StoreConfig config = eventStore.config;
        // Events of the context's own priority are loaded first, then other priorities fill what
        // is left. Example: with a batch size of 10 and 7 own events, the next priority loads at
        // most 3.
        ArrayList events = eventStore.loadEvents(sQLiteDatabase, transportContext, config.getLoadBatchSize());
        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            // The context's own priority is skipped because its events are already loaded.
            if (priority != transportContext.priority) {
                int remaining = config.getLoadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventStore.loadEvents(sQLiteDatabase, transportContext.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Example: ids 4 and 9 give "event_id IN (4,9)". Ids are longs, so they are appended as
        // digits.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long j2 = query.getLong(0);
                Set set = (Set) hashMap.get(Long.valueOf(j2));
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(j2), set);
                }
                set.add(new EventStore.Metadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            query.close();
        }
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            // Events without metadata rows stay as loaded. The others are replaced in place with
            // the same id and target, so order is kept.
            if (hashMap.containsKey(Long.valueOf(persistedEvent.getId()))) {
                TransportEvent.Builder builder = persistedEvent.getEvent().toBuilder();
                for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(Long.valueOf(persistedEvent.getId()))) {
                    builder.addMetadata(metadata.key, metadata.value);
                }
                long id = persistedEvent.getId();
                TransportTarget target = persistedEvent.getTarget();
                TransportEvent event = builder.build();
                listIterator.set(new StoredEvent(id, target, event));
            }
        }
        return events;
    }

    @Override
    public final Object create(ComponentLookup componentLookup) {
        String str = (String) this.first;
        LibraryVersionComponents.NameResolver nameResolver = (LibraryVersionComponents.NameResolver) this.second;
        // The version comes from the Context in the lookup; a null result throws "Null version".
        return new LibraryVersion(str, nameResolver.resolveName((Context) componentLookup.get(Context.class)));
    }

    @Override
    public final Object then(Task task) {
        return ((com.google.firebase.remoteconfig.internal.c_2) this.first).b(task, 0L, (HashMap) this.second);
    }
}
