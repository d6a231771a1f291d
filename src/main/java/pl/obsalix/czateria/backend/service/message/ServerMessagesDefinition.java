/*
 * Keeps a two-way registry between integer wire codes and message classes, built once in the
 * static initializer and then only read. Each direction has one map from code to class and one
 * from class to code, which `registerIncoming` and `registerOutgoing` fill together while
 * rejecting a duplicate class or a duplicate code. Callers first run `parseCode` on a received
 * JSON object, then resolve the code with `getIncomingClass`; for sending, `getOutgoingCode` gives
 * the code for a message class.
 */
package pl.obsalix.czateria.backend.service.message;

import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSAvatarMoveResponseMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSAvatarUpdateResponseMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSCardListMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSCardUpdateMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSChangeEmotionIdMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSChannelMessageMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSCryptKeyMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSDatabaseDataMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSDisconnectMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSFriendOrEnemyInMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSFriendOrEnemyOutCzateriaMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSHasPrivsMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSMOTDMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSPermissionChangedMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSPingMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSRelationsMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSServerExceptionMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSShowFriendAndEnemyMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSShowFriendsAndEnemiesMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSTopicMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUserGoInMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUserGoOutMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUsernameSetMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSUsersListMessage;
import pl.obsalix.czateria.backend.service.message.incoming.IFSWelcomeMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSAvatarMoveMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSAvatarUploadMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSCardUpdateMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSChangeNickColorMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSChannelMessageMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSDatabaseUpdateMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSLoginSessionIdMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSLogoutMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSPingMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSShowFriendMessage;
import pl.obsalix.czateria.backend.service.message.outgoing.OTSShowFriendsMessage;

import timber.log.Timber;

public class ServerMessagesDefinition {

    /**
     * Code-to-class lookups, one per direction, so one code can name different classes in each
     * direction.
     */
    private static final SparseArray<Class<? extends IncomingServerMessage>> incomingByCode = new SparseArray<>();
    private static final SparseArray<Class<? extends OutgoingServerMessage>> outgoingByCode = new SparseArray<>();
    /**
     * Class-to-code lookups; each holds the same pairs as the matching `SparseArray`, reversed.
     */
    private static final Map<Class<? extends OutgoingServerMessage>, Integer> outgoingCodes = new HashMap<>();
    private static final Map<Class<? extends IncomingServerMessage>, Integer> incomingCodes = new HashMap<>();

    static {
        // Incoming messages
        registerIncoming(-1, IFSWelcomeMessage.class);
        // A duplicate anywhere in this block makes a register method throw inside the static
        // initializer, which surfaces as `ExceptionInInitializerError` and leaves the class
        // unusable.
        registerIncoming(33, IFSDisconnectMessage.class);
        registerIncoming(0x83, IFSTopicMessage.class);
        registerIncoming(0x80, IFSUserGoInMessage.class);
        registerIncoming(0x81, IFSChannelMessageMessage.class);
        registerIncoming(0x82, IFSUserGoOutMessage.class);
        registerIncoming(0x84, IFSUsersListMessage.class);
        registerIncoming(0x86, IFSChangeEmotionIdMessage.class);
        registerIncoming(0x87, IFSMOTDMessage.class);
        registerIncoming(0x89, IFSHasPrivsMessage.class);
        registerIncoming(0x8A, IFSCryptKeyMessage.class);
        registerIncoming(0x8C, IFSPermissionChangedMessage.class);
        registerIncoming(0x95, IFSDatabaseDataMessage.class);
        registerIncoming(0x96, IFSServerExceptionMessage.class);
        registerIncoming(0x9C, IFSRelationsMessage.class);
        registerIncoming(0x9D, IFSFriendOrEnemyInMessage.class);
        registerIncoming(0x9E, IFSFriendOrEnemyOutCzateriaMessage.class);
        registerIncoming(0x9F, IFSShowFriendsAndEnemiesMessage.class);
        registerIncoming(0xA3, IFSShowFriendAndEnemyMessage.class);
        registerIncoming(0xB7, IFSCardListMessage.class);
        registerIncoming(0xB8, IFSCardUpdateMessage.class);
        registerIncoming(0xC8, IFSUsernameSetMessage.class);
        registerIncoming(1001, IFSAvatarUpdateResponseMessage.class);
        registerIncoming(1003, IFSPingMessage.class);
        registerIncoming(1004, IFSAvatarMoveResponseMessage.class);

        // Outgoing messages
        registerOutgoing(1, OTSChannelMessageMessage.class);
        registerOutgoing(2, OTSChangeNickColorMessage.class);
        registerOutgoing(8, OTSDatabaseUpdateMessage.class);
        registerOutgoing(80, OTSLogoutMessage.class);
        registerOutgoing(85, OTSShowFriendsMessage.class);
        registerOutgoing(86, OTSShowFriendMessage.class);
        registerOutgoing(98, OTSCardUpdateMessage.class);
        registerOutgoing(108, OTSLoginSessionIdMessage.class);
        registerOutgoing(1000, OTSAvatarUploadMessage.class);
        registerOutgoing(1002, OTSAvatarMoveMessage.class);
        // 1003 is also registered as an incoming code; there is no clash because each direction
        // has its own maps.
        registerOutgoing(1003, OTSPingMessage.class);

        //DPrivMessage
        registerIncoming(0x61, DPrivMessage.class);
        registerOutgoing(0x61, DPrivMessage.class);
    }

    private static void registerIncoming(int code, Class<? extends IncomingServerMessage> msgClass) {

        // `Map.put` returns the previous value, so a non-null result means this class already had
        // a code. The class map is written before the code check runs, so when the code is a
        // duplicate, the new class entry is already stored when the exception is thrown.
        if (incomingCodes.put(msgClass, code) != null) {
            throw new IllegalArgumentException("Code " + code + " already exist in class map");
        }

        // `SparseArray.get` returns null for an absent key, so any non-null value means the code
        // is already taken.
        if (incomingByCode.get(code) != null) {
            throw new IllegalArgumentException("Code " + code + " already exist in incoming map");
        }

        incomingByCode.put(code, msgClass);
    }

    /**
     * Applies the same two duplicate checks as `registerIncoming`, against the outgoing maps.
     */
    private static void registerOutgoing(int code, Class<? extends OutgoingServerMessage> msgClass) {

        if (outgoingCodes.put(msgClass, code) != null) {
            throw new IllegalArgumentException("Code " + code + " already exist in class map");
        }

        if (outgoingByCode.get(code) != null) {
            throw new IllegalArgumentException("Code " + code + " already exist in outgoing map");
        }

        outgoingByCode.put(code, msgClass);
    }

    /**
     * For a class that was never registered, `get` returns null, and unboxing that to `int` throws
     * `NullPointerException`.
     */
    public static int getOutgoingCode(Class<? extends OutgoingServerMessage> cls) {
        return outgoingCodes.get(cls);
    }

    public static int getIncomingCode(Class<? extends IncomingServerMessage> cls) {
        return incomingCodes.get(cls);
    }

    /**
     * Returns null for an unregistered code, including the `Integer.MIN_VALUE` that `parseCode`
     * reports for a missing or non-numeric code.
     */
    public static Class<? extends IncomingServerMessage> getIncomingClass(int code) {
        return incomingByCode.get(code);
    }

    public static Class<? extends OutgoingServerMessage> getOutgoingClass(int code) {
        return outgoingByCode.get(code);
    }

    /**
     * Returns `Integer.MIN_VALUE` as a "no code" result. That value is never registered, so a
     * lookup with it yields null instead of matching a real message such as -1.
     */
    public static int parseCode(JsonObject object) {
        JsonPrimitive primitive = object.getAsJsonPrimitive("code");
        // Gson's `getAsJsonPrimitive` returns null when the object has no "code" member.
        if (primitive == null) {
            Timber.d("No message code specified");
            return Integer.MIN_VALUE;
        } else if (!primitive.isNumber()) {
            Timber.d("Code must be a number");
            return Integer.MIN_VALUE;
        }
        return primitive.getAsInt();
    }
}
