/*
 * Supplies the module's uuid and throws NullPointerException with the provides message when the
 * module holds null.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import dagger.internal.Preconditions;

public final class SensorUuidFactory implements lf.b_2<String> {

	public static String provideUuid(SensorPresenterModule module) {
		return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
