/*
 * Dagger factory that asks FenmenoModule for a manager on every get call and refuses a null
 * result, so each get yields a fresh instance.
 */
package com.brirebex.smarthome.device.fenmeno;

import dagger.internal.Factory;

public final class FenmenoSessionManager_Factory implements Factory<FenmenoSessionManager> {
	private final FenmenoModule module;

	public FenmenoSessionManager_Factory(FenmenoModule module) {
		// Checked only when the JVM runs with assertions enabled; otherwise a null module is
		// accepted here and fails later, at get.
		assert module != null;
		this.module = module;
	}

	public FenmenoSessionManager get() {
		FenmenoSessionManager result = module.provideSessionManager();
		if (result == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return result;
	}

	public static Factory<FenmenoSessionManager> create(FenmenoModule module) {
		return new FenmenoSessionManager_Factory(module);
	}
}
