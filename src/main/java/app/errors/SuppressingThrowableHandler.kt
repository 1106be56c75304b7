/*
 * Keeps a secondary failure by attaching it as suppressed to the primary.
 */
package app.errors

import handling.ThrowableHandler

open class SuppressingThrowableHandler : ThrowableHandler() {

    override fun suppress(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
