/*
 * Extension functions that set up an Activity window for edge-to-edge layouts with transparent
 * system bars. Each one clears the translucent-bar flags and turns on system bar background
 * drawing with colour 0, which is fully transparent. On API 26 and above it also calls
 * CompatHelper, then sets the decor view's system UI flags. enterImmersiveMode hides both bars and
 * keeps them hidden through a listener. The two status-bar variants lay content under a visible
 * status bar and differ only in LAYOUT_FULLSCREEN.
 */
package app.window

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import compat.CompatHelper

fun Activity.enterImmersiveMode() {
    val sdk = Build.VERSION.SDK_INT

    // Translucent flags must be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, for the bar
    // colours below to take effect.
    window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
    )
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.navigationBarColor = 0
    window.statusBarColor = 0
    if (sdk >= Build.VERSION_CODES.O) {
        CompatHelper.get().setWindowFlags(this)
    }
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    // Whenever the system changes the visibility, for example when a swipe reveals the bars, the
    // same flag set is applied again.
    window.decorView.setOnSystemUiVisibilityChangeListener { uiVisibility ->
        val systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // The flags are written only when the decor view's current value differs, so an unchanged
        // value is not set again.
        keepSystemUiVisibility(this, systemUiVisibility, uiVisibility)
    }

    // NO_LIMITS lets the window extend past the screen bounds, and FULLSCREEN hides the status bar
    // at the window level too.
    window.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
}

// Restores the wanted flags whenever the system changes them.
private fun keepSystemUiVisibility(activity: Activity, hope: Int, current: Int) {
    if (activity.window.decorView.systemUiVisibility != hope) {
        activity.window.decorView.systemUiVisibility = hope
    }
}

fun Activity.applyTransparentStatusBar() {
    val sdkInt = Build.VERSION.SDK_INT

    window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
    )
    window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
    )
    window.statusBarColor = 0
    if (sdkInt >= 26) {
        CompatHelper.get().setWindowFlags(this)
    }
    // LAYOUT_FULLSCREEN puts content under the status bar, and with no HIDE or FULLSCREEN flag the
    // bar stays visible.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

fun Activity.applyTransparentStatusBarLight() {
    val sdkInt = Build.VERSION.SDK_INT
    window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
    )
    window.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
    )
    window.statusBarColor = 0
    if (sdkInt >= 26) {
        CompatHelper.get().setWindowFlags(this)
    }
    // No LAYOUT_FULLSCREEN here, so content starts below the status bar rather than under it.
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_IMMERSIVE
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}
