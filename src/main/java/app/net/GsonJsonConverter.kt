/*
 * Converts objects to and from JSON with Gson, with custom adapters registered so Message and
 * MessageType use their own rules.
 */
package app.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brirebex.smarthome.api.ws.model.Message
import com.brirebex.smarthome.api.ws.model.MessageType
import websocket.DataParser

class GsonJsonConverter(
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Message::class.java, Message.Deserializer())
        .registerTypeAdapter(MessageType::class.java, MessageType.SerializerDeserializer())
        .create(),
) : DataParser {

    override fun serialize(instance: Any): String {
        return gson.toJson(instance)
    }

    override fun <T> parse(string: String, clazz: Class<T>): T? {
        // Any parse failure, such as malformed JSON, returns null instead of throwing, so callers
        // must treat null as a failure.
        return try {
            gson.fromJson(string, clazz)
        } catch (throwable: Throwable) {
            null
        }
    }
}
