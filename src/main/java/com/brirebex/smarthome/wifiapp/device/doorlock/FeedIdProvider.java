package com.brirebex.smarthome.wifiapp.device.doorlock;

public final class FeedIdProvider implements a.a.a_2<Long> {
    private final DoorLockPresenterModule module;

    public FeedIdProvider(DoorLockPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<Long> create(DoorLockPresenterModule module) {
        return new FeedIdProvider(module);
    }

    @Override
    public Long b() {
        Long provided = module.getFeedId();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
