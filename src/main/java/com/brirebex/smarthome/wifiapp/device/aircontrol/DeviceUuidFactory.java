/*
 * Supplies the device UUID from AirControlModule and throws NullPointerException when it is null;
 * DaggerAirControlComponent passes it to the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import lf.b_2;
import dagger.internal.Preconditions;

public final class DeviceUuidFactory implements b_2<String> {
	public static String provideUuid(AirControlModule module) {
		return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
