package sslsocket;

/**
 * Adds nothing to SocketAdapterBase beyond forwarding the OpenSSLSocketImpl class.
 */
public final class ConscryptSocketAdapter extends SocketAdapterBase {

    public ConscryptSocketAdapter(Class<?> openSSLSocketImplClass) {
        super(openSSLSocketImplClass);
    }
}
