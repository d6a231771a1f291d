package app.ws;

import android.os.Message;
import android.os.RemoteException;

import app.chat.bridge.ServiceClient;


import logging.Logger2;

/**
 * One Runnable for two jobs; what first, second and third hold depends on type, and a mismatch
 * fails at the casts.
 */
public final class MessageTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MessageTask(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Stays true unless the service messenger is missing.
        boolean connected = true;
        // Every type sends a message to the bound service (type 0, a websocket failure report, is
        // left out: its WebSocketClient exists nowhere)
        switch (this.type) {
            default:
                ServiceClient serviceClient = (ServiceClient) this.first;
                Message message = (Message) this.second;
                io.reactivex.CompletableEmitter callback = (io.reactivex.CompletableEmitter) this.third;
                // Set before sending so the service's replies reach this client's messenger.
                message.replyTo = serviceClient.clientMessenger;
                try {
                    if (serviceClient.serviceMessenger == null) {
                        connected = false;
                    }
                    // With no service messenger, the callback gets an error and the message is
                    // neither sent nor recycled.
                    if (!connected) {
                        callback.onError(new Exception("Service not connected"));
                        return;
                    }
                    Logger2 logger = Logger2.logger;
                    Object[] args = {Integer.valueOf(message.what), Integer.valueOf(0)};
                    logger.debug("Client send to service code %s, bundle size %d", args);
                    serviceClient.serviceMessenger.send(message);
                    // Not recycled: when the service runs in this process the messenger hands
                    // this very message to the service's queue.
                    callback.onComplete();
                    return;
                } catch (RemoteException e) {
                    Logger2.logger.error(e, "ERROR", new Object[0]);
                    callback.onError(e);
                    return;
                }
        }
    }
}
