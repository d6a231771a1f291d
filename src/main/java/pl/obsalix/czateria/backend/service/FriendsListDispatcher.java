package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.app.q_2;
import androidx.appcompat.widget.i0_2;

import chat.pojo.ContactLists;
import contacts.ContactsLoadedEvent;
import pl.obsalix.czateria.backend.service.message.pojo.ChatUser;

import java.util.Iterator;

public final class FriendsListDispatcher implements ValueConsumer {

    public final int kind;
    public final Object target;

    public FriendsListDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void accept(Object object) {
        switch (kind) {
            // Friends are always added but get an ignore request only when flagged ignored;
            // enemies always get one.
            case 0:
                ChatServiceBase backendService = (ChatServiceBase) target;
                ContactLists contactsMessage = (ContactLists) ((ChatServiceBase.RoutedPacket) object).packet;
                Iterator<ChatUser> it = contactsMessage.getFriends().iterator();
                while (it.hasNext()) {
                    ChatUser chatUser = it.next();
                    backendService.friendsEnemiesState.addUser(chatUser.getId(), chatUser.getName(), true);
                    if (!chatUser.isIgnored()) {
                        continue;
                    }

                    q_2 action = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                    i0_2 errorHandler = new i0_2(7);
                    backendService.friendsEnemiesState.requestIgnoreState(chatUser.getName(), true).a(new io.reactivex.internal.observers.CallbackCompletableObserver(errorHandler, action));
                }
                for (ChatUser chatUser : contactsMessage.getEnemies()) {
                    // addUser already requests ignore for new enemies; setIgnoredPriv's change
                    // check keeps the local state and its event single.
                    backendService.friendsEnemiesState.addUser(chatUser.getId(), chatUser.getName(), false);
                    q_2 action = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                    i0_2 errorHandler = new i0_2(7);
                    backendService.friendsEnemiesState.requestIgnoreState(chatUser.getName(), true).a(new io.reactivex.internal.observers.CallbackCompletableObserver(errorHandler, action));
                }
                // Posted after both lists are applied, so listeners see the full contact set.
                backendService.postEvent(new ContactsLoadedEvent());
                break;
            default:
                ChatServiceHandler backendHandler = (ChatServiceHandler) target;
                Bundle bundle = (Bundle) object;

                // The same Bundle goes to every connected room; with no rooms nothing is sent.
                SparseArray<RoomConnection> sparseArray = backendHandler.connectedRooms;
                for (int i = 0; i < sparseArray.size(); i++) {
                    backendHandler.handleSendData(bundle, sparseArray.get(sparseArray.keyAt(i)));
                }
        }
    }
}
