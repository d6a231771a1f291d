/*
 * Success callback that takes a String result and uses the BackendHandler to build an analytics
 * event from the stored DisplayMessage and that string. It then sets the event type mapped to the
 * stored kind and sends the built event through the handler's client.
 */
package app.callbacks;

import analytics.ActionInfo;
import analytics.AnalyticsEvent;
import analytics.EventType;
import app.listeners.TaskCallbackListener;
import messaging.DisplayMessage;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProfileSuccessListener implements OnSuccessListener {
    public final BackendHandler handler;
    public final DisplayMessage message;
    public final ActionInfo.Kind kind;

    public ProfileSuccessListener(BackendHandler backendHandler, DisplayMessage message, ActionInfo.Kind kind) {
        this.handler = backendHandler;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        BackendHandler backendHandler = this.handler;
        TaskCallbackListener client = backendHandler.client;
        // The type comes from the static eventTypes table, keyed by the kind given to the
        // constructor.
        EventType eventType = (EventType) BackendHandler.eventTypes.get(this.kind);
        com.google.protobuf.v_2.a_2 builder = backendHandler.newEventBuilder(this.message, str);
        builder.p();
        AnalyticsEvent.setEventType((AnalyticsEvent) builder.n, eventType);
        client.sendPayload(((AnalyticsEvent) builder.n()).q());
    }
}
