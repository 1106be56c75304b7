/*
 * Receives the per-day list TYSlotPowerCountPresenter builds from a successful statistics reply.
 */
package app.slot;

import com.brirebex.smarthome.wifiapp.device.BaseView;
import com.brirebex.smarthome.wifiapp.model.ty.TYStatistic;

import java.util.List;

public interface TYSlotPowerCountView extends BaseView {

  /**
   * 展示用电量统计
   */
  void showPowerStatistics(List<TYStatistic> statistics);
}
