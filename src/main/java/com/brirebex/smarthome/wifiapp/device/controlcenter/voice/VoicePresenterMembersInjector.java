package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class VoicePresenterMembersInjector implements a.a_2<VoicePresenter>
{
    private final a.a_2<DevicePresenter> baseInjector;

    public VoicePresenterMembersInjector(a.a_2<DevicePresenter> baseInjector)
    {
        assert baseInjector!=null;
        this.baseInjector = baseInjector;
    }

    public static a.a_2<VoicePresenter> create(a.a_2<DevicePresenter> memberInjector)
    {
        return new VoicePresenterMembersInjector(memberInjector);
    }

    @Override
    public void a(VoicePresenter instance)
    {
        // Rejects null before the base injector is touched.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base injection runs first, and registerListeners runs only after it.
        baseInjector.a(instance);
        instance.registerListeners();
    }
}
