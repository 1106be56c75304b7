/*
 * Loads a device's electricity statistics and hands them to a StatisticsView: month values for the
 * current year, today's value and a total. Each load method reads the session token and the device
 * uuid and drops the uuid's first eight characters. It requests the "add_ele" figures on an IO
 * thread and delivers the reply on the main thread, bound to the view's lifecycle. The parse
 * methods check the outer and inner success flags, convert the result payload with Gson and push
 * values to the view. Network errors are only logged.
 */
package app.slot;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.StatisticsDaysResponse;
import com.brirebex.smarthome.base.entity.http.StatisticsMonthsResponse;
import com.brirebex.smarthome.base.entity.http.StatisticsResponse;
import com.brirebex.smarthome.base.entity.http.StatisticsTotalResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.model.ty.TYStatistic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.di.SessionManager;

import json.JsonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SlotPowerCountPresenter extends DevicePresenter {


    public static final String TAG = "nc.z";

    /**
     * The same object passed to the superclass, kept here typed as StatisticsView so its show
     * methods can be called.
     */
    private StatisticsView view;
    private DeviceUUIDInfo deviceInfo;

    protected SlotPowerCountPresenter(long deviceId, String deviceAddress,
                                      RxFromCachedApiService mRxFromCachedApiService,
                                      RxGsonCachedApiService mRxGsonCachedApiService,
                                      SessionManager sessionManager, StatisticsView view) {
        super(deviceId, deviceAddress, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);
        this.view = view;
        this.mRxFromCachedApiService = mRxFromCachedApiService;
        this.mRxGsonCachedApiService = mRxGsonCachedApiService;
        // Looked up once, by address. Every load method later reads its uuid, so the device must
        // already be known to AppDevicesPresenter when this runs.
        deviceInfo = AppDevicesPresenter.getInstance().getDeviceByAddress(deviceAddress);
        Log.e(TAG, "TYSlotPowerCountPresenter()");
    }


    private void parseMonthStatistics(String month, StatisticsResponse response) {
        Log.e(TAG, response.toString());
        if (!response.isSuccess()) {
            return;
        }

        // The outer response only carries a payload, and the months are parsed from it in a second
        // step. This inner success flag decides whether the view gets a list at all.
        StatisticsMonthsResponse monthResp = JsonUtils.getGson().
                fromJson(response.result, StatisticsMonthsResponse.class);

        if (monthResp.isSuccess()) {
            List<TYStatistic> statistics = new ArrayList<>();
            // 今年总值
            statistics.add(new TYStatistic(month.substring(0, 4),
                    month.substring(0, 4) + "年", ""));

            // 倒序遍历月份
            Map<String, String> monthMap = monthResp.getResult().getMonths();
            // Keys are the year followed by two month digits, such as "YYYY03". Walking the key
            // list backwards puts the last key the map yields first, right after the year entry.
            List<String> monthKeys = new ArrayList<>(monthMap.keySet());
            for (int i = monthKeys.size() - 1; i >= 0; i--) {
                String key = monthKeys.get(i);
                String monthStr = null;
                // Characters from index 4 onward are the month, so "03" maps to 三月. Anything
                // outside 01 to 12 leaves monthStr null, and that key is skipped.
                String monthDigits = key.substring(4, key.length());
                switch (monthDigits) {
                    case "01": monthStr = "一月"; break;
                    case "02": monthStr = "二月"; break;
                    case "03": monthStr = "三月"; break;
                    case "04": monthStr = "四月"; break;
                    case "05": monthStr = "五月"; break;
                    case "06": monthStr = "六月"; break;
                    case "07": monthStr = "七月"; break;
                    case "08": monthStr = "八月"; break;
                    case "09": monthStr = "九月"; break;
                    case "10": monthStr = "十月"; break;
                    case "11": monthStr = "十一月"; break;
                    case "12": monthStr = "十二月"; break;
                }
                String value = monthMap.get(key);
                // Only months with a positive value are listed, so the result is the year entry
                // plus months above zero.
                if (monthStr != null && Double.parseDouble(value) > 0) {
                    statistics.add(new TYStatistic(key, monthStr, value));
                }
            }

            view.showMonthStatistics(statistics);
        }
    }

    private void parseDayStatistics(StatisticsResponse response) {
        Log.e(TAG, response.toString());
        if (!response.isSuccess()) {
            return;
        }

        StatisticsDaysResponse resp = JsonUtils.getGson().
                fromJson(response.result, StatisticsDaysResponse.class);
        if (resp.isSuccess()) {
            Map<String, String> localData = resp.getResult().getDays();
            List<String> dateList = new ArrayList<>(localData.keySet());
            if (!dateList.isEmpty()) {
                // Only the first key's value is shown. The request asks for a single day (start
                // and end are both today), so one entry is expected, and an empty map shows
                // nothing.
                String value = localData.get(dateList.get(0));
                view.showDayValue(value);
            }
        }
    }

    private void parseTotalStatistics(StatisticsResponse response) {
        Log.e(TAG, response.toString());
        if (!response.isSuccess()) {
            return;
        }

        // Any exception while parsing or showing the total is swallowed, so a malformed payload
        // leaves the view unchanged.
        try {
            StatisticsTotalResponse resp = JsonUtils.getGson().
                    fromJson(response.result, StatisticsTotalResponse.class);
            if (resp.isSuccess()) {
                view.showTotalValue(resp.getResult().getTotal());
            }
        } catch (Exception ignored) {
        }
    }

    public void loadMonthStatistics() {
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // A missing token or device uuid ends the load silently; the view is not told.
        String deviceId = deviceInfo.deviceInfo.uuid();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The id sent is the uuid without its first eight characters, so "abcdefgh1234" becomes
        // "1234". A uuid shorter than eight characters makes substring throw.
        deviceId = deviceId.substring(8, deviceId.length());
        String year = new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
        // The range runs from month 01 of the current year to the current month, by the default
        // locale's calendar; in March it covers keys 01 to 03. startMonth is final so the success
        // lambda can pass it on for the year entry's label.
        final String startMonth = year + "01";
        String endMonth = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date());
        // subscribeOn moves the request onto an IO thread, and observeOn brings the reply back to
        // the main thread, where the view is touched. bindUntilDestroyEvent ends the subscription
        // once the view is destroyed.
        mRxGsonCachedApiService.getStatisticsMonths(token, "months",
                deviceId, "add_ele", startMonth, endMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(r -> SlotPowerCountPresenter.this.parseMonthStatistics(startMonth, r),
                        SlotPowerCountPresenter::onMonthLoadError);
    }

    /**
     * Failures are only logged under TAG, so the view keeps whatever it showed before.
     */
    private static void onMonthLoadError(Throwable throwable) {
        Log.e(TAG, "网络异常");
    }

    public void loadDayStatistics() {
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String deviceId = deviceInfo.deviceInfo.uuid();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        deviceId = deviceId.substring(8, deviceId.length());
        // Today's date in yyyyMMdd form is both the start and the end, so the server is asked for
        // exactly one day.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        mRxGsonCachedApiService.getStatisticsDays(token, "days",
                deviceId, "add_ele", day, day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(SlotPowerCountPresenter.this::parseDayStatistics,
                        SlotPowerCountPresenter::onDayLoadError);
    }

    private static void onDayLoadError(Throwable throwable) {
        Log.e(TAG, "网络异常");
    }

    public void loadTotalStatistics() {
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String deviceId = deviceInfo.deviceInfo.uuid();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        deviceId = deviceId.substring(8, deviceId.length());
        // The total request carries no date range, only the token, the kind, the device id and the
        // add_ele field.
        mRxGsonCachedApiService.getStatisticsTotal(token, "total",
                deviceId, "add_ele")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(SlotPowerCountPresenter.this::parseTotalStatistics,
                        SlotPowerCountPresenter::onTotalLoadError);
    }

    private static void onTotalLoadError(Throwable throwable) {
        Log.e(TAG, "网络异常");
    }


    /**
     * Adds only a log line after the superclass has set up its listeners.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }
}
