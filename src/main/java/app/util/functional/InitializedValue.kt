/*
 * A Lazy that holds an already computed value; SynchronizedLazyImpl serializes as this.
 */
package app.util.functional

import java.io.Serializable

internal class InitializedValue<out T>(
    override val value: T
) : Lazy<T>, Serializable {
    override fun toString(): String = value.toString()
}
