package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public final class ProvideFeedIdFactory implements a.a.a_2 {
    private final VoicePresenterModule module;

    public ProvideFeedIdFactory(VoicePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<Long> create(VoicePresenterModule module) {
        return new ProvideFeedIdFactory(module);
    }

    public Long get() {
        // The module's long is boxed here, and the presenter factory unboxes it again with
        // longValue().
        Long feedId = module.getFeedId();
        if (feedId == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return feedId;
    }

    @Override
    public Object b() {
        return get();
    }
}
