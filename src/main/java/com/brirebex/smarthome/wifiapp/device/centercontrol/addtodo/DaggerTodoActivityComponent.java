package com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo;

import app.di.AppComponent;

import app.music.VelleDexPresenter;
import app.music.VelleDexPresenterFactory;
import app.music.VelleDexPresenterInjector;
import app.music.TodoActivityListener;

import dagger.internal.Preconditions;

public final class DaggerTodoActivityComponent implements TodoActivityListener {
  private TodoPresenter todoModule;

  private AppComponent appComponent;

  private DaggerTodoActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call and keeps no instance. Each AppComponent service is
   * null-checked, so a null service fails here with a NullPointerException rather than later
   * inside the presenter.
   */
  private VelleDexPresenter getVelleDexPresenter() {
    return checkPresenter(VelleDexPresenterFactory.create(todoModule.provideFeedId(), TodoActivityModule_ProvideUuidFactory.provideUuid(todoModule), Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"), TodoActivityModule_ProvideViewFactory.provideView(todoModule)));
  }

  private void initialize(final Builder builder) {
    this.todoModule = builder.todoModule;
    this.appComponent = builder.appComponent;
  }

  /**
   * Calling this again replaces the activity's presenter with a fresh one.
   */
  @Override
  public void onActivityReady(TodoActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private TodoActivity injectMainActivity(TodoActivity instance) {
    TodoActivity_MembersInjector.injectPresenter(instance, getVelleDexPresenter());
    return instance;
  }

  private VelleDexPresenter checkPresenter(VelleDexPresenter instance) {
    VelleDexPresenterInjector.injectMembers(instance);
    return instance;
  }

  public static final class Builder {
    private TodoPresenter todoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required, and the first missing one is named by its class in the
     * IllegalStateException.
     */
    public TodoActivityListener build() {
      if (todoModule == null) {
        throw new IllegalStateException(TodoPresenter.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTodoActivityComponent(this);
    }

    public Builder setTodoModule(TodoPresenter todoModule) {
      this.todoModule = Preconditions.checkNotNull(todoModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
