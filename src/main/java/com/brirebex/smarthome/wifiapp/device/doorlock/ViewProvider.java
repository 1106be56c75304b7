package com.brirebex.smarthome.wifiapp.device.doorlock;

public final class ViewProvider implements a.a.a_2<DoorLockFunctions.View2> {
    private final DoorLockPresenterModule module;

    public ViewProvider(DoorLockPresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<DoorLockFunctions.View2> create(DoorLockPresenterModule module) {
        return new ViewProvider(module);
    }

    @Override
    public DoorLockFunctions.View2 b() {
        DoorLockFunctions.View2 provided = module.getView();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
