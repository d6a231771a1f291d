/*
 * Callback that receives each ServerEvent; the type parameter T does not appear in the method
 * signature.
 */
package app.stream;

import events.ServerEvent;

public interface PayloadListener<T>
{
    void onEvent(ServerEvent obj);
}
