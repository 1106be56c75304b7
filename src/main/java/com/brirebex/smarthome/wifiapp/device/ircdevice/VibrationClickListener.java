/*
 * Gives a short vibration on each click or call to startVibration, but only if VIBRATE was
 * granted; otherwise every call does nothing.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.View;

public class VibrationClickListener implements View.OnClickListener
{
	private Vibrator vibrator;
	private long vibrateDuration = 35;
	
	public VibrationClickListener(Context context)
	{
		// The permission is checked once, here; granting it later does not enable vibration for
		// this instance.
		if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission.VIBRATE) == PackageManager.PERMISSION_GRANTED)
		{
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}
	}
	
	/**
	 * 将振动停止
	 */
	public void stopVibration()
	{
		if (vibrator != null)
		{
			vibrator.cancel();
			// Clearing the field disables the listener for good: startVibration and onClick do
			// nothing afterwards.
			vibrator = null;
		}
	}

  public void startVibration() {
    if (vibrator != null) {
      vibrator.vibrate(vibrateDuration);
    }
  }

  @Override public void onClick(View v)
	{
		if (vibrator != null)
		{
			vibrator.vibrate(vibrateDuration);
		}
	}
}
