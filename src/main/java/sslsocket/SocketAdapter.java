package sslsocket;

import okhttp3.Protocol;

import java.util.List;

import javax.net.ssl.SSLSocket;

/** Provides platform-specific socket actions. */
public interface SocketAdapter {

    /** Returns true if this adapter is available. */
    boolean isSupported();

    /** Returns true if this adapter should be used for {@code sslSocket}. */
    boolean matchesSocket(SSLSocket sslSocket);

    /** Configures the socket for the given {@code hostName} and {@code protocols}. */
    void configureTls(SSLSocket sslSocket, String hostName, List<? extends Protocol> protocols);

    /** Returns the protocol selected on {@code sslSocket}. */
    String getSelectedProtocol(SSLSocket sslSocket);
}
