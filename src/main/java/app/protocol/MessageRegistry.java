package app.protocol;

import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;

import priv.ChannelIdUtils;
import chat.pojo.ChatMessage;
import chat.pojo.ContactLists;
import chat.pojo.DefaultMessage;
import chat.pojo.EmptyMessage;
import chat.pojo.IncomingMessage1001;
import chat.pojo.IncomingMessage1003;
import chat.pojo.IncomingMessage1004;
import chat.pojo.IncomingMessage130;
import chat.pojo.IncomingMessage131;
import chat.pojo.IncomingMessage134;
import chat.pojo.IncomingMessage135;
import chat.pojo.IncomingMessage137;
import chat.pojo.IncomingMessage138;
import chat.pojo.IncomingMessage140;
import chat.pojo.IncomingMessage149;
import chat.pojo.IncomingMessage157;
import chat.pojo.IncomingMessage158;
import chat.pojo.IncomingMessage159;
import chat.pojo.IncomingMessage183;
import chat.pojo.IncomingMessage184;
import chat.pojo.IncomingMessage200;
import chat.pojo.IncomingMessage33;
import chat.pojo.ServerNotice;
import chat.pojo.ToggleUsersMessage;
import chat.pojo.UserList;
import message.AvatarChangeMessage;
import message.AvatarMessage;
import message.CardUpdateMessage;
import message.LoginMessage;
import message.MarkerMessage;
import message.NickColorMessage;
import message.PlaceholderMessage;
import message.StyledMessage;
import message.UnitMessage;
import message.UserLookupMessage;
import message.UsernameMessage;
import timber.log.Timber;

/**
 * Message registry for inbound and outbound messages of the protocol.
 * <p>
 * Stores class representation of messages, maps them to message codes and reads the message code
 * from a JSON object.
 */
public final class MessageRegistry {

    /**
     * Thrown when duplicate code is registered.
     */
    public static final class DuplicateCodeException extends IllegalArgumentException {
        /**
         * Thrown from the static initializer, a duplicate makes class initialization fail, so the
         * registry cannot be loaded at all.
         */
        public DuplicateCodeException(final int msgCode, final String where) {
            super("Code " + msgCode + " already exist in " + where);
        }
    }

    /**
     * Mapping message code to their respective {@code class} type.
     */
    public static final SparseArray<Class<? extends MessageFlags>> incomingTypes = new SparseArray<>();

    /**
     * Mapping outgoing message code to their respective {@code class} type.
     */
    public static final SparseArray<Class<? extends OutgoingMessage>> outgoingTypes = new SparseArray<>();

    /**
     * Mapping outgoing message class type to their respective message code.
     */
    public static final HashMap outgoingCodes;

    /**
     * Mapping incoming message class type to their respective message code.
     */
    public static final HashMap incomingCodes;

    static {
        // These maps must exist before the first register call below. incomingTypes and
        // outgoingTypes come earlier in textual order, so their initializers have already run.
        outgoingCodes = new HashMap();
        incomingCodes = new HashMap();

        // Code -1 is an ordinary key here. A missing or non-numeric code reads as
        // Integer.MIN_VALUE, which is not registered here.
        registerIncoming(-1, DefaultMessage.class);
        registerIncoming(33, IncomingMessage33.class);
        registerIncoming(131, IncomingMessage131.class);
        registerIncoming(128, ToggleUsersMessage.class);
        registerIncoming(129, ChatMessage.class);
        registerIncoming(130, IncomingMessage130.class);
        registerIncoming(132, UserList.class);
        registerIncoming(134, IncomingMessage134.class);
        registerIncoming(135, IncomingMessage135.class);
        registerIncoming(137, IncomingMessage137.class);
        registerIncoming(138, IncomingMessage138.class);
        registerIncoming(140, IncomingMessage140.class);
        registerIncoming(149, IncomingMessage149.class);
        registerIncoming(150, ServerNotice.class);
        registerIncoming(156, ContactLists.class);
        registerIncoming(157, IncomingMessage157.class);
        registerIncoming(158, IncomingMessage158.class);
        registerIncoming(159, IncomingMessage159.class);
        registerIncoming(163, EmptyMessage.class);
        registerIncoming(183, IncomingMessage183.class);
        registerIncoming(184, IncomingMessage184.class);
        registerIncoming(200, IncomingMessage200.class);
        registerIncoming(1001, IncomingMessage1001.class);
        registerIncoming(1003, IncomingMessage1003.class);
        registerIncoming(1004, IncomingMessage1004.class);

        // Outgoing codes live in their own maps, so 1003 can name one type inbound and another
        // outbound.
        registerOutgoing(1, StyledMessage.class);
        registerOutgoing(2, NickColorMessage.class);
        registerOutgoing(8, UserLookupMessage.class);
        registerOutgoing(80, UnitMessage.class);
        registerOutgoing(85, PlaceholderMessage.class);
        registerOutgoing(86, UsernameMessage.class);
        registerOutgoing(98, CardUpdateMessage.class);
        registerOutgoing(108, LoginMessage.class);
        registerOutgoing(1000, AvatarMessage.class);
        registerOutgoing(1002, AvatarChangeMessage.class);
        registerOutgoing(1003, MarkerMessage.class);

        // Code 97 and this class are allowed in both directions because each direction checks only
        // its own maps. The class must therefore implement both MessageFlags and OutgoingMessage.
        registerIncoming(97, ChannelIdUtils.class);
        registerOutgoing(97, ChannelIdUtils.class);
    }

    /**
     * Register incoming message type by using code.
     * Register only once.
     *
     * @param msgCode Message code must be unique.
     * @param type    Incoming message type, must be inherited from {@link MessageFlags}
     */
    public static void registerIncoming(final int msgCode, final Class<? extends MessageFlags> type) {
        // Each class may be registered once per direction. put returns the previous code, so any
        // non-null result means a second registration.
        if (incomingCodes.put(type, msgCode) != null) {
            throw new DuplicateCodeException(msgCode, "class map");
        }
        // SparseArray.get returns null for an absent key, so non-null means the code is already
        // taken.
        if (incomingTypes.get(msgCode) != null) {
            throw new DuplicateCodeException(msgCode, "incoming map");
        }
        incomingTypes.put(msgCode, type);
    }

    /**
     * Register outgoing message type by using code.
     * Register only once.
     *
     * @param msgCode Message code must be unique.
     * @param type    Outgoing message type, must be inherited from {@link OutgoingMessage}
     */
    public static void registerOutgoing(final int msgCode, final Class<? extends OutgoingMessage> type) {
        if (outgoingCodes.put(type, msgCode) != null) {
            throw new DuplicateCodeException(msgCode, "class map");
        }
        if (outgoingTypes.get(msgCode) != null) {
            throw new DuplicateCodeException(msgCode, "outgoing map");
        }
        outgoingTypes.put(msgCode, type);
    }

    /**
     * Reads the message code by parsing the argument. If nothing or no number is specified return
     * {@link Integer#MIN_VALUE}, in other hand it return correct value of the code.
     *
     * @param jsonObject Parsed message.
     * @return Correct message code.
     */
    public static int readMessageCode(final JsonObject jsonObject) {
        // A "code" holding an object or array fails this cast with ClassCastException instead of
        // returning Integer.MIN_VALUE.
        JsonPrimitive jsonElement = (JsonPrimitive) jsonObject.get("code");
        if (jsonElement == null) {
            Timber.w("No message code specified");
            return Integer.MIN_VALUE;
        } else if (!jsonElement.isNumber()) {
            Timber.w("Code must be a number");
            return Integer.MIN_VALUE;
        }
        // Fractions are truncated toward zero, e.g. 129.7 reads as 129.
        return jsonElement.getAsInt();
    }
}
