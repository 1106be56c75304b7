/*
 * Wires ClothingCareActivityNew to a new ClothingCarePresenter. The Builder collects a
 * ClothingCareModule and an AppComponent, and both are required. Each inject call builds a fresh
 * presenter from the module's feed id, uuid and view plus three services from the AppComponent. It
 * then runs the presenter's setupListeners and stores the presenter in the activity's
 * deviceControl field.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class DaggerClothingCareComponent implements ClothingCareActivityComponent {
  private ClothingCareModule clothingCareModule;

  private AppComponent dependency;

  private DaggerClothingCareComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.clothingCareModule = builder.clothingCareModule;
    this.dependency = builder.dependency;
  }

  @Override
  public void inject(ClothingCareActivityNew activity) {
    injectActivity(activity);
  }

  private ClothingCareActivityNew injectActivity(ClothingCareActivityNew instance) {
    ClothingCareActivityNew_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  /**
   * The argument order matches the presenter constructor. Every value except the primitive feed id
   * is null-checked, so a null uuid, service or view throws NullPointerException before the
   * presenter is constructed.
   */
  private ClothingCarePresenter createPresenter() {
    return injectClothingCarePresenter(ClothingCarePresenter_Factory.newInstance(
        clothingCareModule.provideFeedId(), 
        ClothingCareModule_ProvideUUIDFactory.provideUUID(clothingCareModule), 
        Preconditions.checkNotNull(
        dependency.getRxFromCachedApiService(), 
        "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(
        dependency.getRxGsonCachedApiService(), 
        "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(
        dependency.getSessionManager(), 
        "Cannot return null from a non-@Nullable component method"), 
    ClothingCareModule_ProvideViewFactory.provideView(clothingCareModule)));
  }

  
  /**
   * This runs after the constructor, so setupListeners sees a fully built presenter before the
   * activity receives it.
   */
  private ClothingCarePresenter injectClothingCarePresenter(ClothingCarePresenter instance) {
    ClothingCarePresenter_MembersInjector.injectPresenter(instance);
    return instance;
  }

  public static final class Builder {
    private ClothingCareModule clothingCareModule;

    private AppComponent dependency;

    private Builder() {
    }

    
    public Builder setModule(ClothingCareModule module) {
      // Null is rejected immediately with a NullPointerException, not at build time.
      this.clothingCareModule = Preconditions.checkNotNull(module);
      return this;
    }
    
    public Builder setDependency(AppComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public ClothingCareActivityComponent build() {
      // build refuses to proceed unless both setters were called, and throws an
      // IllegalStateException naming the type that is missing.
      if (clothingCareModule == null) {
        throw new IllegalStateException(ClothingCareModule.class.getCanonicalName() + " must be set");
      }
      if (dependency == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClothingCareComponent(this);
    }
  }
}
