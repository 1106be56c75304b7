/*
 * Computes a value once, on first access, using double-checked locking on a volatile field, and
 * caches it. Serializing writes an InitializedValue that carries the computed value.
 */
package app.util.functional

import java.io.Serializable
import kotlin.jvm.Volatile

internal class SynchronizedLazyImpl<out T>(
    initializer: () -> T,
    lock: Any? = null
)
    : Lazy<T>, Serializable
{
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE


    // Without an external lock, the instance locks on itself.
    private val lock: Any = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                // A second check inside the lock stops two threads that both saw the field
                // uninitialized from running the initializer twice.
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured; it is never needed
                    // again once _value is set.
                    initializer = null
                    typedValue
                }
            }
        }

    // Reading value here forces the computation before serializing.
    private fun writeReplace(): Any = InitializedValue(value)

    fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
