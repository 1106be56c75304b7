/*
 * Creates a LoginPresenter for WeChatBindingActivity from the app component's API service and a
 * LoginViewHolder, then places it in the activity. The builder needs both setActivityModule and
 * setAppComponent before build; each setter rejects null, and build throws IllegalStateException
 * naming the part that is missing. Each inject call makes a new presenter through createPresenter.
 */
package com.brirebex.smarthome.wifiapp.user.wx;

import dagger.internal.Preconditions;

import app.di.AppComponent2;

import wechatlogin.LoginPresenter;
import wechatlogin.LoginViewFactory;
import wechatlogin.LoginViewHolder;
import wechatlogin.WeChatBindingInjector;

public final class WeChatBindingComponent implements WeChatBindingInjector {
  private AppComponent2 appComponent;

  private LoginViewHolder activityModule;

  private WeChatBindingComponent(Builder builder) {

    initialize(builder);

  }

  private LoginPresenter createPresenter() {
    // The app component's API service must not be null, or checkNotNull throws with the given
    // message; LoginViewFactory.provideView gets the view from the holder.
    return new LoginPresenter(
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"),
        LoginViewFactory.provideView(activityModule));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(WeChatBindingActivity arg) {
    injectActivity(arg);
  }

  private WeChatBindingActivity injectActivity(WeChatBindingActivity instance) {
    WeChatBindingActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginViewHolder activityModule;

    private AppComponent2 appComponent;

    private Builder() {
    }

    public WeChatBindingInjector build() {
      // Both checks exist because build can be called without the setters, which are the only null
      // checks.
      if (activityModule == null) {
        throw new IllegalStateException(LoginViewHolder.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new WeChatBindingComponent(this);
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setActivityModule(LoginViewHolder activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }
}
