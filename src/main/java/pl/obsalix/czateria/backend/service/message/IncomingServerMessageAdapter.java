/*
 * Converts incoming protocol messages between JSON trees and typed objects, choosing the concrete
 * class from a numeric message code. Deserializing reads the code from the JSON object through
 * MessageRegistry, looks up the class in incomingTypes and fills it with a Gson that binds only
 * @Expose fields. Serializing writes the object with that same Gson and then adds its code from
 * incomingCodes as a "code" property. A message class therefore needs an entry in both registry
 * maps to be read and written.
 */
package pl.obsalix.czateria.backend.service.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonTreeWriter;

import java.lang.reflect.Type;

import logging.Logger2;

import app.protocol.MessageFlags;
import app.protocol.MessageRegistry;

public class IncomingServerMessageAdapter implements JsonDeserializer, JsonSerializer {
    public static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        gson = builder.create();
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // A code of Integer.MIN_VALUE is taken to mean "no code", and the message becomes null
        // rather than an exception; getAsJsonObject throws if the element is not a JSON object.
        int messageCode = MessageRegistry.readMessageCode(json.getAsJsonObject());

        if (messageCode == Integer.MIN_VALUE) {
            return null;
        }

        // An unknown code is logged and mapped to null, so callers must handle null messages.
        Class flags = MessageRegistry.incomingTypes.get(messageCode);
        if (flags == null) {
            Object[] args1 = {messageCode};
            Logger2.log.warn("Unknown incoming message code %s", args1);
            return null;
        }
        return (MessageFlags) gson.fromJson(json, flags);
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {

        MessageFlags flags = (MessageFlags) src;
        JsonElement element;
        if (flags == null) {
            element = JsonNull.INSTANCE;
        } else {
            // Writing into a JsonTreeWriter yields a JsonElement tree instead of a string, so the
            // code property can be added before returning.
            JsonTreeWriter writer = new JsonTreeWriter();
            gson.toJson(flags, flags.getClass(), writer);
            element = writer.get();
        }
        // The code is looked up by runtime class, not typeOfSrc; the class must have an entry in
        // incomingCodes, or the unboxing fails.
        int code = (Integer) MessageRegistry.incomingCodes.get(flags.getClass());
        element.getAsJsonObject().addProperty("code", code);

        return element;
    }
}
