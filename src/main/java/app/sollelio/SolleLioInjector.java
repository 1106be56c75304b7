package app.sollelio;

import com.brirebex.smarthome.wifiapp.device.sollelio.SolleLioActivity;

public interface SolleLioInjector {

  /**
   * Implementations receive the SolleLioActivity whose members they fill in.
   */
  void inject(SolleLioActivity solleLioActivity);

}
