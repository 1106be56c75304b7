/*
 * Passes both throwables to a helper, unless they are the same instance.
 */
package app.util.functional

public fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        xg.b_2.a.a(this, exception)
    }
}
