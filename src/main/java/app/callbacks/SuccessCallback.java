/*
 * Three callbacks share the owner and source pair, and each casts them to its own types. accept
 * fails a completion after marking the session inactive, apply wraps a token and a flag in a start
 * result, and onSuccess sends a click analytics event for an in-app message.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessCallback implements OnSuccessListener, io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public final Object owner;
    public final Object source;

    public SuccessCallback(Object owner, Object source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void accept(Object obj) {
        services.SessionService tokenVisitorInput = (services.SessionService) this.owner;
        io.reactivex.CompletableEmitter type = (io.reactivex.CompletableEmitter) this.source;
        Throwable error = (Throwable) obj;
        // The state is set inactive before the error is emitted, so observers of the error already
        // see the inactive state.
        tokenVisitorInput.appState.setActive(false);
        type.onError(error);
    }

    @Override
    public Object apply(Object obj) {
        // owner is not read here; only the token from source and the flag from obj go into the
        // result.
        auth.Token token = (auth.Token) this.source;
        Boolean flag = (Boolean) obj;
        return io.reactivex.Single.just(new presenters.StartPresenter.Result(token.value, flag));
    }

    @Override
    public void onSuccess(Object obj) {
        BackendHandler serverClient = (BackendHandler) this.owner;
        messages.InAppMessage messageOpenTarget = (messages.InAppMessage) this.source;
        String installationId = (String) obj;
        delivery.EventTransport firebaseSender = serverClient.transport;
        proto.EventType clicked = proto.EventType.CLICK_EVENT_TYPE;
        com.google.protobuf.v_2.a_2 sendSymbolReq = serverClient.newEventBuilder(messageOpenTarget, installationId);
        sendSymbolReq.p();
        proto.CampaignAnalytics.setEventType((proto.CampaignAnalytics) (sendSymbolReq.n), clicked);
        firebaseSender.send(((proto.CampaignAnalytics) sendSymbolReq.n()).q());
    }
}
