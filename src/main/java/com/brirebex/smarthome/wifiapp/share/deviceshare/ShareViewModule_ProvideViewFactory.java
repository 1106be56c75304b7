package com.brirebex.smarthome.wifiapp.share.deviceshare;

import lf.b_2;
import lf.d_2;

public final class ShareViewModule_ProvideViewFactory implements b_2<ShareDeviceView> {
  public static ShareDeviceView provideView(ShareViewModule instance) {
    // Delegates to the module; the message applies when the module returns null.
    return d_2.c(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
