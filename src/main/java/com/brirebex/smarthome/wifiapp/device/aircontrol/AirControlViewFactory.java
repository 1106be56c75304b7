/*
 * Supplies the presenter's view from AirControlModule and throws a NullPointerException with the
 * given message when the module's view is null.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import app.aircontrol.presenter.AirControlView;

import lf.b_2;
import dagger.internal.Preconditions;

public final class AirControlViewFactory implements b_2<AirControlView> {
	public static AirControlView provideView(AirControlModule module) {
		return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
