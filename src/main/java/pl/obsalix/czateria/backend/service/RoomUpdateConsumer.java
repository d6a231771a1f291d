package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;
import android.os.Message;

import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.dialog.NoAdminOnDeletionDialog;
import app.nav.Route;
import chat.pojo.UserList;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.message.pojo.UserProfile;
import pl.obsalix.czateria.comp.main.MainActivity;
import rooms.Rooms;
import util.Callbacks;
import org.greenrobot.eventbus.EventBus;

public final class RoomUpdateConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public RoomUpdateConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                var state = (ChatServiceBase) target;
                var res = (ChatServiceBase.RoutedPacket) arg;
                var userList = (UserList) res.packet;
                Room packet = res.room;
                // An empty lobby user list opens NoAdminOnDeletionDialog in MainActivity; a
                // non-empty lobby list is ignored.
                if (packet.equals(Rooms.lobby)) {
                    if (userList.getUsers().isEmpty()) {
                        var args = new Bundle();
                        EventBus.getDefault().post(new Route(NoAdminOnDeletionDialog.class, MainActivity.class, args));
                    }
                } else {
                    // Users are loaded only into an opened room, but every user is linked to the
                    // room in friends and enemies state either way.
                    var rs = state.openedRoomsState.getRoom(packet.getId());
                    if (rs != null) {
                        rs.loadUsers(userList.getUsers());
                    }
                    for (UserProfile user : userList.getUsers()) {
                        state.friendsEnemiesState.addRoomToUser(user.getLogin(), packet.getName());
                    }
                }
                break;
            }
            default: {
                var username = (String) target;
                var api = (ServiceClient) arg;
                AppUtils.checkMainThread();

                var manager = SessionManager.instance;
                AppUtils.checkMainThread();
                ServiceClient client = manager.client;
                // The lowercased name leaves requestedUsers before the what=4000, subcode 4008
                // request is sent with the name's original case.
                client.requestedUsers.remove(username.toLowerCase());

                Message requestMessage = Message.obtain(null, 4000, 0, 0);
                Bundle data = new Bundle();
                data.putString("username", username);
                data.putInt("subcode", 4008);
                requestMessage.setData(data);
                var future = client.sendRequest(requestMessage);
                future.subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(new androidx.appcompat.widget.i0_2(7), Callbacks.DEFAULT_ACTION));
                break;
            }
        }
    }
}
