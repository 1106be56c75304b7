package com.brirebex.smarthome.wifiapp.device.watercleaner;

public final class WaterCleanerModule_ProvideUuidFactory implements lf.b_2<String> {
    public static String provideUuid(WaterCleanerModule module) {
        return lf.d_2.c(module.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
