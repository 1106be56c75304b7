/*
 * Loads one month of daily power usage for a device and hands it to TYSlotPowerCountView.
 * queryStatistics turns a yyyyMM string into a start day and an end day; daysInMonth makes the
 * current month end at today. The request asks for "add_ele" figures for a device number cut from
 * the uuid of the device found at construction. The reply carries a JSON string that is parsed
 * again into per-day values, each becoming a TYStatistic.
 */
package app.slot;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.StatisticsDaysResponse;
import com.brirebex.smarthome.base.entity.http.StatisticsResponse;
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

import app.json.JsonUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 涂鸦智能插座用电量统计
 */
public class TYSlotPowerCountPresenter extends DevicePresenter {

	public static final String TAG = "nc.j0";

	private TYSlotPowerCountView view;
	private DeviceUUIDInfo deviceUuidInfo;

	protected TYSlotPowerCountPresenter(long feedId, String deviceAddress, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, TYSlotPowerCountView view) {
		super(feedId, deviceAddress, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
		this.view = view;
		this.mRxGsonCachedApiService = rxGsonCachedApiService;

		deviceUuidInfo = AppDevicesPresenter.getInstance().getDeviceByAddress(deviceAddress);

		Log.e(TAG, "TYSlotPowerCountPresenter()");
	}

	// 当前月份返回今天的日期，其他月份返回该月天数
	private int daysInMonth(int year,int month){
		Date nowDate = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String formatDate = format.format(nowDate);
		String formatDateMonth = formatDate.substring(0,6);
		// Today's yyyyMM prefix is compared with the year and zero-padded month; on a match the
		// day part of today's yyyyMMdd string is returned, so the 15th gives 15.
		if (TextUtils.equals(formatDateMonth,String.format(Locale.US, "%d%02d", year, month))){
			String formatMonth = formatDate.substring(6,formatDate.length());
			int month_day = Integer.parseInt(formatMonth);
			return month_day;
		}else {
			if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
				return 31;
			}else if(month == 4 || month == 6 || month == 9 || month == 11) {
				return 30;
			} else if(year % 4 == 1 || year % 4 == 2 || year % 4 == 3) {
				return 28;
			}else if(year % 400 == 0) {
				return 29;
			}else if(year % 100 == 0) {
				return 28;
			}else {
				return 29;
			}
		}
	}

	private void handleStatisticsResponse(StatisticsResponse baseResponse) {
		Log.e(TAG,baseResponse.toString());

		if (baseResponse.isSuccess()) {

			// The outer result is a JSON string parsed a second time, and its own isSuccess must
			// also hold.
			StatisticsDaysResponse _response = JsonUtil.getGson().fromJson(baseResponse.result, StatisticsDaysResponse.class);
			if (_response.isSuccess()) {
				List<TYStatistic> statisticList = new ArrayList<>();
				Map<String, String> statisticMap = _response.getResult().getDays();
				// Each day key becomes one TYStatistic, used for both of its first two arguments,
				// in the map's key order.
				ArrayList<String> dates = new ArrayList<>(statisticMap.keySet());
				for (String date : dates) {
					String countString = statisticMap.get(date);
					TYStatistic item = new TYStatistic(date, date, countString);
					statisticList.add(item);
				}
				view.showPowerStatistics(statisticList);
			}
		}
	}

	public void queryStatistics(String dateString){
		String token = AppApplication.getInstance().getToken();
		if (TextUtils.isEmpty(token)){
			return;
		}

		String topic = deviceUuidInfo.deviceInfo.uuid();
		if (TextUtils.isEmpty(topic)){
			return;
		}

		// A uuid shorter than eight characters throws here.
		String deviceNo = topic.substring(8, topic.length());
		String type = "add_ele";
		String startDate = dateString +"01";
		// dateString must begin with a four-digit year and two-digit month or parsing throws;
		// "202402" gives start "20240201" and, outside the current month, end "20240229".
		int month_day = daysInMonth(Integer.parseInt(dateString.substring(0,4)),Integer.parseInt(dateString.substring(4,6)));
		String endData = dateString + String.format(Locale.US, "%02d", month_day);
		mRxGsonCachedApiService.getStatisticsDays(token,"days",deviceNo,type,
						startDate,endData)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(view.bindUntilDestroyEvent())
				.subscribe(baseResponse -> {
					handleStatisticsResponse(baseResponse);
				}, TYSlotPowerCountPresenter::logNetworkError);
	}

	/**
	 * 请求失败时记录网络异常日志
	 */
	private static void logNetworkError(Throwable e) {
		// Failures are only logged; the view gets no callback.
		Log.e(TAG, "网络异常");
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();

		Log.e(TAG, "setupListeners");
	}
}
