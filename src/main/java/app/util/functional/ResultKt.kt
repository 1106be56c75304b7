package app.util.functional

/**
 * Proxy for new [Result.Failure] instance
 */
internal fun failure(exception: Throwable): Any =
    Result.Failure(exception)


/**
 * Throws exception if the result is failure.
 */
@PublishedApi
@Suppress("INAPPLICABLE_JVM_NAME")
@JvmName("throwOnFailure")
internal fun Any?.throwOnFailure() {
    // Success values pass through untouched. Only a wrapped Failure rethrows its original
    // exception.
    if (this is Result.Failure) throw exception
}
