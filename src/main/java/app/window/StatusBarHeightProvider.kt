/*
 * Reads the platform status_bar_height dimension once and caches it in this object, with -1
 * meaning not read yet. A failed lookup, such as a missing resource, caches 0, so later calls
 * return 0 without trying again.
 */
package app.window

import android.content.Context
import android.content.res.Resources

object StatusBarHeightProvider {
    private var cachedStatusBarHeight = -1

    private fun readStatusBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    fun getStatusBarHeight(context: Context): Int {
        if (cachedStatusBarHeight == -1) {
            var statusBarHeight = 0
            try {
                statusBarHeight = readStatusBarHeight(context)
            } catch (e: Throwable) {
                // falls back to 0 when the dimension cannot be read
            }
           // Whichever context is passed first decides the value returned by every later call.
           cachedStatusBarHeight = statusBarHeight
        }
        return cachedStatusBarHeight
    }
}
