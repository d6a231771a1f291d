/*
 * Pairs a call's plan with a way to obtain its connection.
 */
package app.net.call;

import okhttp3.internal.connection.RealConnection;

public interface ExchangeSource {

    Plan exchange();

    RealConnection response();

}
