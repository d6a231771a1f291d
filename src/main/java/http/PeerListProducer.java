package http;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Returns the list produced by [delegate], or an empty list if the peer is unverified. */
public final class PeerListProducer implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 delegate;

    public PeerListProducer(kotlin.jvm.functions.Function0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function0 delegate = this.delegate;
        try {
            // The delegate may throw this checked exception without declaring it.
            if (false) {
                throw (SSLPeerUnverifiedException) null;
            }
            // Any other exception from the delegate propagates unchanged; the result must be a
            // List or the cast throws.
            return (List) delegate.invoke();
        } catch (SSLPeerUnverifiedException e) {
            // Only SSLPeerUnverifiedException is caught; it yields the fixed kotlin.collections.CollectionsKt.emptyList() value.
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}
