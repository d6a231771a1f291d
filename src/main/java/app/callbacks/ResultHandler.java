package app.callbacks;

import android.util.Log;
import android.util.SparseArray;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.chat.bridge.AppUtils;
import app.chat.bridge.RoomRegistry;
import app.chat.bridge.SessionManager;
import app.dialog.RegisterSuccessDialog;
import app.nav.Route;

import io.reactivex.functions.Consumer;
import logging.Logger2;
import rooms.RoomClient;

import java.lang.annotation.Annotation;
import java.util.HashMap;

import net.bytebuddy.description.type.TypeDefinition;

import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.profile.other.Profile;
import org.greenrobot.eventbus.EventBus;

/**
 * tag picks what accept() logs. The static helpers do not use it. (The data-transport encoder
 * merged into it is the served library's own and is left out.)
 */
public final class ResultHandler implements Consumer, ActivityResultCallback {
    public final int tag;

    public ResultHandler(int i) {
        this.tag = i;
    }

    /**
     * Example: lengthPlus(2, 3, "abc") returns 3 + 2 + 3 = 8.
     */
    public static int lengthPlus(int i, int i1, String s) {
        return s.length() + i + i1;
    }

    /**
     * Adds the definition's stack size to i. Example: size 2 with i = 1 gives 3.
     */
    public static int addStackSize(TypeDefinition definition, int i) {
        return definition.getStackSize().getSize() + i;
    }

    /**
     * Returns a mutable HashMap holding exactly one entry.
     */
    public static HashMap singletonMap(Class c, Annotation attribute) {
        HashMap map = new HashMap<>();
        map.put(c, attribute);
        return map;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // Tags 0 and 1 log fixed messages and ignore most of the throwable. Any other tag
        // debug-logs its toString().
        switch (this.tag) {
            case 0:
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            case 1:
                Log.w("FIAM.Headless", "Impressions store read fail: " + th.getMessage());
                return;
            default:
                int i = Profile.NO_VALUE;
                Object[] objArr = {th.toString()};
                Logger2.log.debug("rooms throwable: %s", objArr);
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = MainActivity.NONE;
        // Only a result of -1, Android's RESULT_OK, triggers the reconnect. Any other result does
        // nothing.
        if (activityResult.getResultCode() == -1) {
            AppUtils.checkMainThread();
            SparseArray rooms = SessionManager.instance.roomRegistry.rooms;
            Object[] objArr = new Object[0];
            Logger2.log.debug("start reconnect all rooms.", objArr);
            for (int index = 0; index < rooms.size(); index++) {
                // A holder whose get() returns null is skipped, so the loop continues past it.
                RoomClient roomClient = ((RoomRegistry.RoomListenerHolder) rooms.valueAt(index)).roomListener.get();
                if (roomClient != null) {
                    roomClient.reconnect();
                }
            }
            EventBus.getDefault().post(new Route(RegisterSuccessDialog.class, MainActivity.class));
        }

    }
}
