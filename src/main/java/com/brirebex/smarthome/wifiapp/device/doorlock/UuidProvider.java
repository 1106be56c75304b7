package com.brirebex.smarthome.wifiapp.device.doorlock;

public final class UuidProvider implements a.a.a_2<String> {
    private final DoorLockPresenterModule module;

    public UuidProvider(DoorLockPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<String> create(DoorLockPresenterModule module) {
        return new UuidProvider(module);
    }

    @Override
    public String b() {
        String provided = module.getUuid();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
