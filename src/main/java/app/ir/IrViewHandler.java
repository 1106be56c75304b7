/*
 * Injection entry points for the infrared screens: matching, brand list, device list, control and
 * infrared details, with each method filling one target.
 */
package app.ir;

import com.brirebex.smarthome.wifiapp.device.gatewayclock.InfraredDetailsFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrDevMatchBaseFragment;

import app.meldador.MeldaDorPresenter;

public interface IrViewHandler {
  void injectIrDevMatch(IrDevMatchBaseFragment fragment);
  /**
   * This one takes a presenter, not a screen, as its target.
   */
  void injectIrList(MeldaDorPresenter irDevPresenter);
  void injectIrcDevList(IrcDevListActivity activity);
  void injectIrControl(IrControlBaseFragment fragment);
  void injectInfraredDetails(InfraredDetailsFragment fragmet);
}
