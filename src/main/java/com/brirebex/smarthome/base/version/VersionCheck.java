package com.brirebex.smarthome.base.version;

import android.os.Build;

/**
 * Android SDK version checks.
 */
public class VersionCheck {

	/**
	 * Are we at least at this request version level
	 * 
	 * @param version  Version code that we want to test for (i.e. {@link android.os.Build.VERSION_CODES#KITKAT})
	 * @return true if we reach the target level of functionality that we may specify
	 */
	public static boolean isAtLeast(int version) {
		// Compares with the running device's API level, so a level equal to the device counts as
		// reached, and a level newer than the device returns false.
		return Build.VERSION.SDK_INT >= version;
	}

	/**
	 * Are we at least at Android's KitKat level
	 * 
	 * @return  true if we are at KitKat or later
	 */
	public static boolean isAtLeastKitKat() {
		return isAtLeast(Build.VERSION_CODES.KITKAT);
	}

	/**
	 * Are we at least at Android's Lollipop level
	 * 
	 * @return true if we are at Lollipop or later
	 */
	public static boolean isAtLeastLollipop() {
		return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
	}

}
