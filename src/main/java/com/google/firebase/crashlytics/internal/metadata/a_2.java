package com.google.firebase.crashlytics.internal.metadata;

import java.util.Iterator;

import app.chat.bridge.AppUtils;
import pl.obsalix.czateria.backend.service.ChatServiceHandler;
import pl.obsalix.czateria.backend.service.RoomConnection;
import pl.obsalix.msb.crashlytics.CrashlyticsServicesBridge;

/**
 * One Runnable class shared by several posters. kind picks the work; first and second must be
 * what that case casts them to, or the run throws ClassCastException.
 * 3: CzateriaApplication.logToCrashlytics(key, message), a line in the crash log.
 * 4: ChatServiceHandler.flushPending, 5 s after the lobby is entered: the queued report messages
 * go to the lobby's connection and the lobby is left.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                CrashlyticsServicesBridge.INSTANCE.log((String) first + ": " + (String) second);
                return;
            case 4: {
                ChatServiceHandler handler = (ChatServiceHandler) first;
                RoomConnection lobby = (RoomConnection) second;
                Iterator iterator = handler.pendingRooms.iterator();
                while (iterator.hasNext()) {
                    lobby.send(AppUtils.gson.toJson(iterator.next()));
                    iterator.remove();
                }
                handler.releaseRoom(lobby, true, true, true);
                return;
            }
            default:
                throw new IllegalStateException("no task of kind " + kind);
        }
    }
}
