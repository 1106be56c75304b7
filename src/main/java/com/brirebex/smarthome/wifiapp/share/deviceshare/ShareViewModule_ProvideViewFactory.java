/*
 * Supplies the module's view to the component. It throws if provideView returns null, so the
 * presenter never receives a null view.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import lf.b_2;
import dagger.internal.Preconditions;

public final class ShareViewModule_ProvideViewFactory implements b_2<ShareDeviceView> {
  public static ShareDeviceView provideView(ShareViewModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
