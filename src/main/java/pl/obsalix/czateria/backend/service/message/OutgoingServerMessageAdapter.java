/*
 * Converts outgoing protocol messages between JSON trees and typed objects, mirroring the incoming
 * adapter with the outgoing registry maps. Deserializing reads the code from the JSON object,
 * finds the OutgoingMessage class in outgoingTypes and binds only @Expose fields through a private
 * Gson. Serializing writes those fields into a tree and adds the class's code from outgoingCodes
 * under "code". Both directions share the static gson and MessageRegistry, so a new outgoing
 * message class needs entries in outgoingTypes and outgoingCodes.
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

import app.protocol.MessageRegistry;
import app.protocol.OutgoingMessage;

public class OutgoingServerMessageAdapter implements JsonSerializer, JsonDeserializer {
    /**
     * No adapters are registered here, so binding uses plain field reflection and cannot loop back
     * into this adapter; un-annotated fields are skipped both ways.
     */
    public static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        gson = builder.create();
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Integer.MIN_VALUE from readMessageCode is treated as "no code" and yields null; a
        // non-object JSON element makes getAsJsonObject throw.
        int messageCode = MessageRegistry.readMessageCode(json.getAsJsonObject());

        if (messageCode == Integer.MIN_VALUE) {
            return null;
        }

        // Codes missing from outgoingTypes are logged as warnings and produce null instead of an
        // error.
        Class flags = MessageRegistry.outgoingTypes.get(messageCode);
        if(flags == null) {
            Object[] args1 = {messageCode};
            Logger2.log.warn("Unknown outgoing message code %s", args1);
            return null;
        }

        return (OutgoingMessage) gson.fromJson(json, flags);
    }

    @Override
    public final JsonElement serialize(Object data, Type typeOfSrc, JsonSerializationContext context) {

        OutgoingMessage flags = (OutgoingMessage) data;
        JsonElement element;
        if (flags == null) {
            element = JsonNull.INSTANCE;
        } else {
            // The tree writer produces a JsonObject in memory so the "code" property can be
            // appended to it.
            JsonTreeWriter writer = new JsonTreeWriter();
            gson.toJson(flags, flags.getClass(), writer);
            element = writer.get();
        }
        // The lookup uses the runtime class; a class absent from outgoingCodes fails when the null
        // Integer is unboxed.
        int code = (Integer) MessageRegistry.outgoingCodes.get(flags.getClass());
        element.getAsJsonObject().addProperty("code", code);
        return element;
    }
}
