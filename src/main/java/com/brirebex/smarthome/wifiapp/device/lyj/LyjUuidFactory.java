/*
 * Returns the module's uuid and throws NullPointerException with the provides message if it is
 * null.
 */
package com.brirebex.smarthome.wifiapp.device.lyj;

import dagger.internal.Preconditions;

public final class LyjUuidFactory implements lf.b_2<String> {

	public static String provideUuid(LyjModule module) {
		return Preconditions.checkNotNull(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
