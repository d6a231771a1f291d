package messaging;

import priv.ChannelIdUtils;

/**
 * A screen that receives the private messages of its channel.
 */
public interface MessageReceiver {

    void onMessage(ChannelIdUtils msg);
}
