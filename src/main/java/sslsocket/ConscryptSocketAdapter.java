/*
 * Android socket adapter bound to a given OpenSSLSocketImpl class, which it passes unchanged to
 * the base adapter.
 */
package sslsocket;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

public final class ConscryptSocketAdapter extends AndroidSocketAdapter {

    public ConscryptSocketAdapter(Class<?> openSSLSocketImplClass) {
        super((Class<? super SSLSocket>) openSSLSocketImplClass);
    }
}
