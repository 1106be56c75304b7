/*
 * Assembles the voice assistant screen's dependencies: a Builder collects a module and an
 * app-level component, build refuses to go on unless both are set, and each inject call constructs
 * a fresh presenter from the module's feed id, UUID and view plus the app component's two API
 * services and session manager. The presenter's setupListeners runs before the presenter is stored
 * in the fragment's presenter field, so the fragment never receives a presenter whose listeners
 * are not set up.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class VoiceAssistantComponentImpl implements VoiceAssistantComponent {
  private VoiceAssistantModule module;

  private AppComponent appComponent;

  private VoiceAssistantComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.module = builder.getModule();
    this.appComponent = builder.getAppComponent();
  }

  @Override
  public void inject(VoiceAssistantFragment fragment) {
    // No presenter is cached, so injecting twice creates two presenters.
    injectFragment(fragment);
  }

  private VoiceAssistantFragment injectFragment(VoiceAssistantFragment voiceAssistantFragment) {
    VoiceAssistantFragment_MembersInjector.injectPresenter(voiceAssistantFragment, getVoiceAssistantPresenter());
    return voiceAssistantFragment;
  }

  private VoiceAssistantPresenter getVoiceAssistantPresenter() {
    // Argument order must match the presenter constructor. Each service, the UUID and the view are
    // null-checked and throw NullPointerException when null; the primitive feed id needs no check.
    return injectPresenterMembers(VoiceAssistantPresenter_Factory.newInstance(module.provideFeedId(), com.brirebex.smarthome.wifiapp.device.voiceassistant.VoiceAssistantModule_ProvideUUIDFactory.proxyProvideUUID(module), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), com.brirebex.smarthome.wifiapp.device.voiceassistant.VoiceAssistantModule_ProvideViewFactory.proxyProvideView(module)));
  }

  private VoiceAssistantPresenter injectPresenterMembers(VoiceAssistantPresenter voiceAssistantPresenter) {
    VoiceAssistantPresenter_MembersInjector.injectMembers(voiceAssistantPresenter);
    return voiceAssistantPresenter;
  }

  public static final class Builder {
    private VoiceAssistantModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public VoiceAssistantComponent build() {
      // The setters reject null, so these checks fire only when a setter was never called.
      if (module == null) {
      throw new IllegalStateException(VoiceAssistantModule.class.getCanonicalName() + " must be set");
    }
    if (appComponent == null) {
      throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
    }
      return new VoiceAssistantComponentImpl(this);
    }

    public Builder setModule(VoiceAssistantModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private VoiceAssistantModule getModule() {
      return this.module;
    }

    private AppComponent getAppComponent() {
      return this.appComponent;
    }
  }
}
