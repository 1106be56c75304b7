/*
 * Wires CompletedOrderActivity to a new CardPackPresenter. The Builder needs both a
 * CardPackViewModule and an AppComponent2 before build; onOrderCompleted then creates a presenter
 * from the app component's RxFromCachedApiService and the module's view and assigns it through
 * CompletedOrderActivityInjector.
 */
package com.brirebex.smarthome.wifiapp.order.complete;

import cardpack.CardPackViewFactory;
import cardpack.CardPackViewModule;
import cardpack.CompletedOrderListener;

import app.di.AppComponent2;

import dagger.internal.Preconditions;

public final class DaggerCompletedOrderComponent implements CompletedOrderListener {
  private AppComponent2 appComponent;

  private CardPackViewModule activityModule;

  private DaggerCompletedOrderComponent(Builder builder) {
    initialize(builder);


  }

  /**
   * Makes a new presenter on every injection; a null api service fails here with the quoted
   * message rather than later inside the presenter.
   */
  private CardPackPresenter createPresenter() {
    return new CardPackPresenter(Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"), CardPackViewFactory.provideView(activityModule));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.activityModule = builder.activityModule;
  }

  @Override
  public void onOrderCompleted(CompletedOrderActivity cardPackActivity) {
    injectCompletedOrderActivity(cardPackActivity);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent2 appComponent;

    private CardPackViewModule activityModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever module is missing, checking the view module
     * first.
     */
    public CompletedOrderListener build() {
      if (activityModule == null) {
        throw new IllegalStateException(CardPackViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompletedOrderComponent(this);
    }

    /**
     * A null argument is rejected at once by checkNotNull.
     */
    public Builder setActivityModule(CardPackViewModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private CompletedOrderActivity injectCompletedOrderActivity(CompletedOrderActivity instance) {
    CompletedOrderActivityInjector.setCardPackPresenter(instance, createPresenter());
    return instance;
  }


}
