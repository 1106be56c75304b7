package app.util.functional

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with arbitrary [Throwable] exception.
 */
public inline class Result<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
) : Serializable {

    /**
     * Returns the encapsulated [Throwable] exception if this instance represents [failure][isFailure] or null
     * if it is [success][isSuccess].
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Result.Failure -> value.exception
            else -> null
        }

    /**
     * Returns `true` if this instance represents successful outcome.
     * In this case [isFailure] returns `false`.
     */
    public fun isSuccess(): Boolean = value !is Result.Failure

    /**
     * Returns `true` if this instance represents failed outcome.
     * In this case [isSuccess] returns `false`.
     */
    public fun isFailure(): Boolean = value is Result.Failure

    /**
     * Gives a Result.Companion receiver for extension functions.
     */
    companion object

    /**
     * Represents an exception
     * */
    internal class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal, so Result equality depends only
         * on the wrapped value or exception.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
