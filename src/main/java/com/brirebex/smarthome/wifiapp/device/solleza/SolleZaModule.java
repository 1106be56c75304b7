package com.brirebex.smarthome.wifiapp.device.solleza;

import com.brirebex.smarthome.wifiapp.device.BasePresenter;

import solleza.SolleZaView;

/**
 * A module to wrap the UI and Uuid so they can be injected into our {@link solleza.SolleZaPresenter}.
 */
public class SolleZaModule extends BasePresenter<SolleZaView> {


   /**
    * Passes view, feed id and uuid to the base class. The package-private getters below expose
    * them to the providers in this package.
    */
   public SolleZaModule(SolleZaView view, long feedId, String uuid) {
      super(view,feedId,uuid);
   }

  SolleZaView getView() {
    return mView;
  }
  
  String provideUUID() {
    return mUUID;
  }

  long provideFeedId() {
    return mFeedId;
  }
}
