/*
 * Lets callers reach a host Activity and ask whether overlays are enabled.
 */
package com.brirebex.smarthome.base;

import android.app.Activity;

public interface ActivityHost {

    boolean isOverlayEnabled();

    Activity getHostActivity();
}
