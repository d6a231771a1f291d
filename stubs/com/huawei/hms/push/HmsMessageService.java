// Stand-in for Huawei Push Kit's messaging service (HMS is not served by a registry): the base class of the
// app's HMS push service, with the callbacks it overrides. No push service is rebuilt: nothing delivers
// messages or tokens here, and each callback does nothing by itself.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }
}
