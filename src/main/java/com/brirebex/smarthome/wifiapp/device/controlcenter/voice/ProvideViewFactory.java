package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

public final class ProvideViewFactory implements a.a.a_2 {
    private final VoicePresenterModule module;

    public ProvideViewFactory(VoicePresenterModule module) {
        assert module != null;
        this.module = module;
    }

    public static a.a.a_2<VoiceContract.View2> create(
            VoicePresenterModule module) {
        return new ProvideViewFactory(module);
    }

    public VoiceContract.View2 get() {
        VoiceContract.View2 view = module.getView();
        // A null view fails here with NullPointerException, at presenter creation rather than
        // later inside the presenter.
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return view;
    }

    @Override
    public Object b() {
        return get();
    }
}
