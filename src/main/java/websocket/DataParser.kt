/*
 * Abstracts turning objects into text and text back into a given class; either result may be null.
 */
package websocket

interface DataParser {

    fun serialize(data: Any): String?

    fun <T> parse(data: String, clazz: Class<T>): T?

}
