/*
 * Defines the common base of all WebSocket messages and the Gson deserializer that turns server
 * JSON into the right subclass. Every message carries a MessageType fixed at construction. The
 * deserializer first reads the frame through CodeStringData to get its numeric code, then switches
 * on that code to pick a concrete class. Code 1005 goes through TransmissionMessage's own
 * two-level parse, and code 1002 is built by hand. Any other code, or a frame that is not a JSON
 * object, ends in a JsonParseException.
 */
package com.brirebex.smarthome.api.ws.model;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.brirebex.smarthome.api.ws.model.message.AuthMessage;
import com.brirebex.smarthome.api.ws.model.message.AuthRetMessage;
import com.brirebex.smarthome.api.ws.model.message.CodeStringData;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.api.ws.model.message.PingMessage;
import com.brirebex.smarthome.api.ws.model.message.PingReplayMessage;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionMessage;

import java.lang.reflect.Type;

public abstract class Message {
    public static final String TAG = "Message";

    @NonNull
    public final MessageType type;

    public Message(@NonNull MessageType type) {
        this.type = type;
    }

    /**
     * Equality looks only at the type, so two messages of the same type are equal whatever they
     * carry unless a subclass overrides this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;

        Message response = (Message) o;

        return type == response.type;

    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return "Response{" +
                "type=" + type +
                '}';
    }

    @NonNull
    public MessageType type() {
        return type;
    }

    @SuppressWarnings("WeakerAccess")
    public static class Deserializer implements JsonDeserializer<Message> {

        @Override
        public Message deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {

            // A missing element gives null rather than an exception, so callers must handle a null
            // message.
            if (jsonElement == null) {
                Log.e(TAG, "jsonElement == null");
                return null;
            }

            Message message = null;

            // Only JSON objects can be messages; null, arrays and primitives are logged and then
            // fall through to the exception below.
            if (jsonElement.isJsonObject()) {
                message = deserialize(jsonElement.getAsJsonObject(), type, context);
                Log.e(TAG, "message = " + message);
                return message;
            } else if (jsonElement.isJsonNull()) {
                Log.e(TAG, "jsonElement.isJsonNull()");
            } else if (jsonElement.isJsonArray()) {
                Log.e(TAG, "jsonElement.isJsonArray()");
            } else if (jsonElement.isJsonPrimitive()) {
                Log.e(TAG, "jsonElement.isJsonPrimitive()");
            } else {
                Log.e(TAG, "jsonElement else");
            }

            throw new JsonParseException("Unknown");
        }

        private Message deserialize(@NonNull JsonObject jsonObject, Type type, JsonDeserializationContext context) throws JsonParseException {

            Log.e(TAG, "jsonObject:" + jsonObject);

            // This first pass reads only the code and data fields, and the full object is bound
            // again below once the target class is known.
            CodeStringData codeStringData = context.deserialize(jsonObject,
                    CodeStringData.class);

            if (codeStringData == null) {
                Log.e(TAG, "codeStringData == null");
                return null;
            }

            // message codes sent by the server
            //noinspection SwitchStatementWithoutDefaultBranch
            switch (codeStringData.code) {
                case 100:
                    return context.deserialize(jsonObject,
                            AuthMessage.class);
                case 1000:
                    return context.deserialize(jsonObject,
                            AuthRetMessage.class);
                case 101:
                    return context.deserialize(jsonObject, PingMessage.class);
                case 1001:
                    return context.deserialize(jsonObject, PingReplayMessage.class);
                // A transmission frame nests a JSON string in data; the helper returns null if the
                // inner code is not one it handles, and break then leads to the exception.
                case 1005:
                    TransmissionMessage m = TransmissionMessage.getTransmissionMessage
                            (jsonObject);
                    if (m != null) {
                        return m;
                    }
                    break;

                // A control reply is built from the already-read code and data fields instead of
                // being bound through the context.
                case 1002:
                    return new ControlReturnMessage(codeStringData.code, codeStringData.data);
                case 1003:
                    return context.deserialize(jsonObject, IrLearnWebMessage.class);
                case 1004:
                    return context.deserialize(jsonObject, SubDeviceListChangeMessage.class);
            }

            // Reached for unlisted codes and for transmission frames the helper rejected; the
            // message includes the CodeStringData for diagnosis.
            throw new JsonParseException("Unknown type " + codeStringData);
        }
    }
}
