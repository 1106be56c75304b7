package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public final class ProvideUuidFactory implements a.a.a_2 {
    private final VoicePresenterModule module;

    public ProvideUuidFactory(VoicePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<String> create(VoicePresenterModule module) {
        return new ProvideUuidFactory(module);
    }

    public String get() {
        String uuid = module.getUuid();
        // A module built with a null uuid fails here with NullPointerException each time a
        // presenter is built.
        if (uuid == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return uuid;
    }

    @Override
    public Object b() {
        return get();
    }
}
