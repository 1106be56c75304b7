/*
 * Screen contract that SlotPowerCountPresenter fills from main-thread subscriptions: a month list,
 * today's value and the total.
 */
package app.slot;

import com.brirebex.smarthome.wifiapp.device.BaseView;
import com.brirebex.smarthome.wifiapp.model.ty.TYStatistic;

import java.util.List;

public interface StatisticsView extends BaseView {

    /**
     * 显示月度统计列表
     */
    void showMonthStatistics(List<TYStatistic> statistics);

    /**
     * 显示日统计结果
     */
    void showDayValue(String value);

    /**
     * 显示总统计结果
     */
    void showTotalValue(String value);
}
