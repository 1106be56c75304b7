/*
 * Enumerates websocket message kinds, each bound to an integer code, and nests a Gson adapter that
 * reads a JSON number into the constant carrying that code. Reading scans values() in declaration
 * order and falls back to UNKONW when nothing matches. JSON null yields null. Writing goes by
 * name, not by code.
 */
package com.brirebex.smarthome.api.ws.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public enum MessageType {
    AUTH(100),
    AUTH_REQUEST(1000),
    PING(101),
    PING_REPLAY(1001),
    S2C_CONTROL_RETURN(1002),
    IR_LEARDATA(1003),
    S2C_SUB_DEVICE_LIST_CHANGE(1004),
    S2C_TRANSMISSION(1005),
    DATA(-2),
    ERROR(-100),
    UNKONW(-1),;

    /**
     * Deserialization matches on this field. If two constants shared a code, the first one
     * declared would win.
     */
    public int code;

    MessageType(int code) {
        this.code = code;
    }

    public static class SerializerDeserializer
            implements JsonDeserializer<MessageType>, JsonSerializer<MessageType> {

        @Override
        public MessageType deserialize(JsonElement jsonElement, Type type,
                                       JsonDeserializationContext context)
                throws JsonParseException {
            if (jsonElement.isJsonNull()) {
                return null;
            }
            // getAsJsonPrimitive throws for a JSON array or object before this number check is
            // reached.
            if (!jsonElement.getAsJsonPrimitive().isNumber()) {
                throw new JsonParseException("Non Integer code of code");
            }
            final int code = jsonElement.getAsInt();
            try {
                final MessageType[] http2Streams = values();
                for (MessageType item : http2Streams) {
                    if (item.code == code)
                        return item;
                }
            } catch (IllegalArgumentException e) {
                throw new JsonParseException("Unknown request type: " + code);
            }
            // For example, 1006 matches no constant, so it returns UNKONW rather than throwing.
            return UNKONW;
        }

        @Override
        public JsonElement serialize(MessageType src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            // For example, PING is written as the string "ping", not as 101.
            return src == null ? null
                    : new JsonPrimitive(src.toString().toLowerCase(Locale.US));
        }
    }
}
