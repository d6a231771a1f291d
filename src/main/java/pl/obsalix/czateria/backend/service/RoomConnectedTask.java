/*
 * Runs when a room's channel reports a connection. It moves the room from the handler's pending
 * map to connectedRooms and, when on Wi-Fi with no lock held yet, takes a high-performance Wi-Fi
 * lock. It then notifies the client with message 2010 carrying the room id. The lock is stored on
 * ChatServiceHandler, so one lock is shared by all rooms.
 */
package pl.obsalix.czateria.backend.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;

import pl.obsalix.czateria.CzateriaApplication;
import timber.log.Timber;

public final class RoomConnectedTask implements Runnable {
    public final RoomConnection.RoomEvent roomConnectionRef;

    public RoomConnectedTask(RoomConnection.RoomEvent roomConnectionRef) {
        this.roomConnectionRef = roomConnectionRef;
    }

    @Override
    public final void run() {
        RoomConnection roomConnection = roomConnectionRef.roomConnection;
        ChatServiceHandler handler = roomConnection.handler;

        // The removal comes before the put, so the room id is not left in both maps.
        handler.roomsByIdPending.remove(roomConnection.room.getId());
        handler.connectedRooms.put(roomConnection.room.getId(), roomConnection);
        // Right after the put the size is at least 1, so the deciding condition is whether
        // wifiLock is null.
        if (handler.connectedRooms.size() > 0 && handler.wifiLock == null) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    CzateriaApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // A null capabilities result counts as not on Wi-Fi, so no lock is taken.
                boolean connectedWithWifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                if (connectedWithWifi) {
                    WifiManager wifiManager = (WifiManager) CzateriaApplication.instance
                            .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        // WIFI_MODE_FULL_HIGH_PERF keeps the radio active with low latency while
                        // the screen is off. The lock is acquired at once and kept on the handler.
                        handler.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "wifiLock");
                        handler.wifiLock.acquire();
                        Timber.i("acquireLocks: wifiLock");
                    }
                }

            }
        }

        int id = roomConnection.room.getId();
        // Tells the bound client, under the key roomId, which room connected.
        Message msg = Message.obtain(null, 2010, 0, 0);
        Bundle payload = new Bundle();
        payload.putInt("roomId", id);
        msg.setData(payload);
        handler.sendToClient(msg);

        Timber.i("onRoomConnected " + roomConnection.room.getId() + " " + roomConnection.host +
                " " + roomConnection.room.getPort());
    }
}
