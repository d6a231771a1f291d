/*
 * Socket adapter factory that recognises sockets by the Play Services Conscrypt package prefix of
 * their class name. It builds an adapter for the OpenSSLSocketImpl class found in the socket's
 * class hierarchy.
 */
package sslsocket;

import kotlin.text.StringsKt;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import javax.net.ssl.SSLSocket;

/** Supports Conscrypt Android. */
public final class ConscryptPlatform implements DeferredSocketAdapter.Factory {

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        String packageName = socket.getClass().getName();
        // The prefix match is case-sensitive.
        return StringsKt.startsWith(packageName, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SocketAdapter create(SSLSocket sock) {
        Class<?> openSSLSocketImplClass;
        // Walks up from the socket's own class to the first class whose simple name is
        // OpenSSLSocketImpl; reaching the top of the hierarchy without one raises an
        // AssertionError.
        for (Class<?> sslSocketClass = openSSLSocketImplClass = sock.getClass(); true; ) {
            if ("OpenSSLSocketImpl".equals(openSSLSocketImplClass.getSimpleName())) {
                break;
            }

            openSSLSocketImplClass = openSSLSocketImplClass.getSuperclass();
            if (openSSLSocketImplClass == null) {
                throw new AssertionError(android.support.v4.media.session.a_2.d(sslSocketClass,
                        "No OpenSSLSocketImpl superclass of socket of type "));
            }
        }

        return new AndroidSocketAdapter((Class<? super SSLSocket>) openSSLSocketImplClass);
    }
}
