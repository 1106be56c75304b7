/*
 * Builds a VoicePresenter and injects it into a VoiceFragment. The Builder must receive a
 * VoicePresenterModule and an AppComponent before build(), and build() copies both into the
 * component. Each inject call makes a new presenter from three kinds of input: the module's feed
 * id, UUID and view, and three services from the AppComponent. It then runs the presenter's
 * listener setup and assigns the presenter to the fragment's field.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerVoiceComponent implements VoiceFragmentComponent {
  /**
   * Supplies the two cached API services and the session manager. A null from any of these getters
   * makes getVoicePresenter throw NullPointerException with the quoted message, before the
   * presenter is built.
   */
  private AppComponent baseAppComponent;

  private VoicePresenterModule voicePresenterModule;

  private DaggerVoiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private VoicePresenter getVoicePresenter() {
    // A fresh presenter is constructed on every call, so each injected fragment gets its own
    // instance. injectVoicePresenter then runs the listener setup on it, after the constructor has
    // received all six arguments.
    return injectVoicePresenter(VoicePresenter_Factory.newVoicePresenter(
        voicePresenterModule.provideFeedId(),
        VoicePresenterModule_ProvideUUIDFactory.proxyProvideUUID(voicePresenterModule),
        Preconditions.checkNotNull(
            baseAppComponent.getRxFromCachedApiService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            baseAppComponent.getRxGsonCachedApiService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            baseAppComponent.getSessionManager(),
            "Cannot return null from a non-@Nullable component method"),
        VoicePresenterModule_ProvideDeviceConractViewFactory.proxyProvideDeviceConractView(
            voicePresenterModule)));
  }

  private void initialize(final Builder builder) {
    this.voicePresenterModule = builder.voicePresenterModule;
    this.baseAppComponent = builder.baseAppComponent;
  }

  @Override
  public void inject(VoiceFragment voiceFragment) {
    injectVoiceFragment(voiceFragment);
  }

  private VoiceFragment injectVoiceFragment(VoiceFragment instance) {
    // The presenter is fully set up, listeners included, before it is assigned to the fragment.
    VoiceFragment_MembersInjector.injectMVoicePresenter(instance, getVoicePresenter());
    return instance;
  }

  private VoicePresenter injectVoicePresenter(VoicePresenter instance) {
    VoicePresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  public static final class Builder {
    private VoicePresenterModule voicePresenterModule;

    private AppComponent baseAppComponent;

    private Builder() {
    }

    public VoiceFragmentComponent build() {
      // Fails at build time with IllegalStateException naming the unset type, rather than with a
      // NullPointerException later inside inject.
      if (voicePresenterModule == null) {
        throw new IllegalStateException(VoicePresenterModule.class.getCanonicalName() + " must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVoiceComponent(this);
    }

    public Builder voicePresenterModule(VoicePresenterModule voicePresenterModule) {
      // A null module is rejected here with NullPointerException, so build() only sees null when
      // the setter was never called.
      this.voicePresenterModule = Preconditions.checkNotNull(voicePresenterModule);
      return this;
    }

    public Builder baseAppComponent(AppComponent baseAppComponent) {
      this.baseAppComponent = Preconditions.checkNotNull(baseAppComponent);
      return this;
    }
  }
}
