/*
 * Shows a sensor's current PM1, PM2.5 and PM10 readings and a line chart of their history. When
 * the view is created, initData asks the presenter for today's server logs. Each onLogListLoaded
 * callback then requests the day before, until three days are gathered, and the local log cache is
 * rewritten with rows that mention the tracked streams. Separately, a local-cache query over the
 * chosen range (12 hours, one day or three days back from baseTime) feeds handleLogs, which parses
 * each row's JSON content per stream and draws the chart. Live values arrive through
 * onGetDeviceStreamNext and onSteamInfoChange, and RxBus messages are forwarded to the base class
 * with the feed id.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;

import app.shared.DateMessageUtils;
import app.json.JsonUtil;
import sensortemp.SensorTempDbManager;
import device.stream.EnvironmentSensor;
import view.DeviceStreamLogsCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import rsd.main.lib.R;

import rx.Subscription;

import com.brirebex.smarthome.base.notify.RxHelper;

public class SensorPmChartFragment extends DeviceFragment implements DeviceStreamLogsCallback {
    public static final String TAG = SensorPmChartFragment.class.getName();

    /**
     * Set by setPresenter and returned by initInject; initData, onViewCreated, onEvent and onClick
     * read the feed id, the uuid and log loading from it.
     */
    SensorPmChartPresenter sensorTempPresenter;

    @BindView(R.id.pm25_tv)
    TextView pm25Tv;

    @BindView(R.id.pm25_status_tv)
    TextView pm25StatusTv;

    @BindView(R.id.pm1_tv)
    TextView pm1Tv;

    @BindView(R.id.pm10_tv)
    TextView pm10Tv;

    @BindView(R.id.chart)
    LineChartView chart;

    @BindView(R.id.choose_range_rg)
    RadioGroup chooseRG;
    @BindView(R.id.halfday_rb)
    RadioButton halfdayRB;
    @BindView(R.id.oneday_rb)
    RadioButton onedayRB;
    @BindView(R.id.threeday_rb)
    RadioButton threedayRB;

    /**
     * Local log cache taken from the application in initData. loadHistory queries it and
     * onLogListLoaded rewrites it, so both rely on initData having run.
     */
    private SensorTempDbManager repository;
    /**
     * Reference instant in milliseconds. Chart x positions are whole seconds from it, so past logs
     * get negative x, and the day requests and range buttons all count back from it. initData sets
     * it twice and keeps the second value.
     */
    private long baseTime;
    /**
     * Server rows gathered across the three day requests; they are written to the cache only after
     * the last day has arrived.
     */
    private List<SensorTempSqlLogInfo> logs;
    /**
     * Passed to loadLogs as a string and reset to 0 before every day request in this class.
     */
    private int fetchIndex = 0;//拉取的条数
    /**
     * Counts days requested so far; it starts at 1 for today and ends the request chain once it
     * reaches 3.
     */
    public int dayCount = 1;//拉取的天数
    /**
     * Becomes true once handleLogs receives a non-empty list, even if no value in it parses. If it
     * is still false when the server chain ends, the 12-hour cache query runs again.
     */
    private boolean hasData = false;

    /**
     * Current cache query. loadHistory cancels it before starting a new one, and handleLogs
     * cancels it after drawing.
     */
    Subscription subscription;

    /**
     * Keeps the provider as SensorPmChartPresenter as well as passing it to the base class; any
     * other provider type fails here with a ClassCastException.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        this.sensorTempPresenter = (SensorPmChartPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + sensorTempPresenter);
    }

    /**
     * Builds the Dagger component from the app component and a module holding this fragment, the
     * feed id and the uuid. It injects this fragment and returns the presenter field as it stands
     * after injection.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        DaggerSensorPmChartComponent.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new SensorPmChartModule(this, feedId, uuid))
                .build()
                .inject(this);
        return sensorTempPresenter;
    }

    /**
     * Draws the three series as filled cubic lines. Each value list pairs by index with its
     * datetime list. An empty series is left out of the ranges, and nothing is drawn when all
     * three are empty.
     */
    private void drawChart(final List<Float> pm1Values, final List<Long> pm1Datetimes,
                           final List<Float> pm25Values, final List<Long> pm25Datetimes,
                           final List<Float> pm10Values, final List<Long> pm10Datetimes) {
        if (pm1Datetimes.isEmpty() && pm25Datetimes.isEmpty() && pm10Datetimes.isEmpty()) {
            return;
        }
        // An empty series gets Long.MIN_VALUE as its max and Long.MAX_VALUE as its min, so it
        // never wins the comparisons below. With only PM10 times 1000 to 5000, maxTime ends as
        // 5000 and minTime as 1000.
        long pm1MaxTime = 0;
        pm1MaxTime = pm1Datetimes.isEmpty() ? Long.MIN_VALUE : Collections.max(pm1Datetimes);
        long pm1MinTime = 0;
        pm1MinTime = pm1Datetimes.isEmpty() ? Long.MAX_VALUE : Collections.min(pm1Datetimes);

        long pm25MaxTime = 0;
        pm25MaxTime = pm25Datetimes.isEmpty() ? Long.MIN_VALUE : Collections.max(pm25Datetimes);
        long pm25MinTime = 0;
        pm25MinTime = pm25Datetimes.isEmpty() ? Long.MAX_VALUE : Collections.min(pm25Datetimes);

        long pm10MaxTime = 0;
        pm10MaxTime = pm10Datetimes.isEmpty() ? Long.MIN_VALUE : Collections.max(pm10Datetimes);
        long pm10MinTime = 0;
        pm10MinTime = pm10Datetimes.isEmpty() ? Long.MAX_VALUE : Collections.min(pm10Datetimes);

        long maxTime = pm1MaxTime > pm25MaxTime ? pm1MaxTime : pm25MaxTime;
        long minTime = pm1MinTime > pm25MinTime ? pm25MinTime : pm1MinTime;
        maxTime = maxTime > pm10MaxTime ? maxTime : pm10MaxTime;
        minTime = pm10MinTime > minTime ? minTime : pm10MinTime;

        // Seconds from baseTime. Logs lie before baseTime, so these are usually negative: a log 2
        // hours old gives -7200, and three days gives -259200, well within int range.
        int maxValue = (int) ((maxTime - baseTime) / 1000L);
        int minValue = (int) ((minTime - baseTime) / 1000L);

        // Values use the same sentinels, -Float.MAX_VALUE for max and Float.MAX_VALUE for min, so
        // mMax and mMin cover only the non-empty series.
        float pm1Max = 0;
        pm1Max = pm1Values.isEmpty() ? -Float.MAX_VALUE : Collections.max(pm1Values);
        float pm1Min = 0;
        pm1Min = pm1Values.isEmpty() ? Float.MAX_VALUE : Collections.min(pm1Values);

        float pm25Max = 0;
        pm25Max = pm25Values.isEmpty() ? -Float.MAX_VALUE : Collections.max(pm25Values);
        float pm25Min = 0;
        pm25Min = pm25Values.isEmpty() ? Float.MAX_VALUE : Collections.min(pm25Values);

        float pm10Max = 0;
        pm10Max = pm10Values.isEmpty() ? -Float.MAX_VALUE : Collections.max(pm10Values);
        float pm10Min = 0;
        pm10Min = pm10Values.isEmpty() ? Float.MAX_VALUE : Collections.min(pm10Values);

        float mMax = pm1Max > pm25Max ? pm1Max : pm25Max;
        float mMin = pm1Min > pm25Min ? pm25Min : pm1Min;
        mMax = pm10Max > mMax ? pm10Max : mMax;
        mMin = pm10Min > mMin ? mMin : pm10Min;

        // Each series is split wherever fillSegments finds a gap, and the returned offset is the
        // total gap it removed from that series.
        List<List<PointValue>> pm1Segments = new ArrayList<>();//保存线
        int pm1ValuesOffset = fillSegments(pm1Segments, pm1Values, pm1Datetimes);

        List<List<PointValue>> pm25Segments = new ArrayList<>();//保存线
        int pm25ValuesOffset = fillSegments(pm25Segments, pm25Values, pm25Datetimes);

        List<List<PointValue>> pm10Segments = new ArrayList<>();//保存线
        int pm10ValuesOffset = fillSegments(pm10Segments, pm10Values, pm10Datetimes);

        // The largest of the three offsets shifts the left edge of the viewport to the right,
        // since the later points of that series were moved right by that much.
        int maxOffset = pm1ValuesOffset > pm25ValuesOffset ? pm1ValuesOffset : pm25ValuesOffset;
        maxOffset = maxOffset > pm10ValuesOffset ? maxOffset : pm10ValuesOffset;
        List<Line> lines = new ArrayList<>();

        // Segments with fewer than two points are skipped, so a reading cut off by gaps on both
        // sides is not drawn at all.
        for (List<PointValue> pointValues : pm1Segments) {
            if (pointValues.size() < 2) {
                continue;
            }
            Line line = new Line(pointValues).setColor(ContextCompat.getColor(getActivity(), R.color.device_pm_line_pm1))
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true);
            lines.add(line);
        }
        for (List<PointValue> pointValues : pm25Segments) {
            if (pointValues.size() < 2) {
                continue;
            }
            Line line = new Line(pointValues).setColor(ContextCompat.getColor(getActivity(), R.color.device_pm_line_pm25))
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true);
            lines.add(line);
        }
        for (List<PointValue> pointValues : pm10Segments) {
            if (pointValues.size() < 2) {
                continue;
            }
            Line line = new Line(pointValues).setColor(ContextCompat.getColor(getActivity(), R.color.device_pm_line_pm10))
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true);
            lines.add(line);
        }

        // The bottom axis draws grid lines but colours its labels transparent, which hides the
        // time labels. Both Y axes place their labels inside the plot, and the right one has a
        // blank name.
        LineChartData chartData = new LineChartData(lines);
        chartData.setAxisXBottom(new Axis()
                .setTextColor(ContextCompat.getColor(getActivity(), android.R.color.transparent))
                .setMaxLabelChars(4)
                .setHasLines(true)
                .setInside(true));
        chartData.setAxisYLeft(new Axis()
                .setName(getString(R.string.device_pm_chart_left_axis_name))
                .setMaxLabelChars(5)
                .setHasLines(true)
                .setTextColor(ChartUtils.DEFAULT_DARKEN_COLOR)
                .setInside(true)
        );
        chartData.setAxisYRight(new Axis()
                .setName(" ")
                .setMaxLabelChars(5)
                .setHasLines(true)
                .setTextColor(ChartUtils.DEFAULT_DARKEN_COLOR)
                .setInside(true)
        );
        chart.setLineChartData(chartData);

        chart.setZoomEnabled(true);

        Viewport viewport = chart.getMaximumViewport();

        // Pads the value range by a quarter above and below. With mMax 80 and mMin 20, m is 15 and
        // the visible Y range runs from 5 to 95. The x range runs from minValue plus maxOffset to
        // maxValue, and the same box becomes both the maximum and the animated current viewport.
        float m = (mMax - mMin) / 4;
        viewport.set(minValue + maxOffset, mMax + m, maxValue, mMin - m);
        chart.setMaximumViewport(viewport);
        chart.setCurrentViewportWithAnimation(viewport);
    }

    /**
     * Turns paired values and times into points whose x is seconds from baseTime, appending them
     * to segLists in list order. A new segment starts whenever the previous point's x exceeds this
     * one's by more than 3600. That difference is added to an offset that shifts this point and
     * every later one, closing the gap: x values -100 then -4000 differ by 3900, so the second
     * point lands at 3900 - 4000 = -100. Rising times never split. Returns the summed offset and
     * reads datetimes at each index of values.
     */
    private int fillSegments(@NonNull List<List<PointValue>> segLists, List<Float> values, List<Long> datetimes) {
        List<PointValue> segment = null;
        int valuesOffset = 0;
        int lastAxisX = 0;
        int size = values.size();
        for (int i = 0; i < size; i++) {
            int axisX = (int) ((datetimes.get(i) - baseTime) / 1000L);
            if (i > 0) {
                if (lastAxisX - axisX > 3600) {//和前一个点的间隔超过1小时,隔断
                    valuesOffset += lastAxisX - axisX;
                    segment = null;
                }
            }
            if (segment == null) {
                segment = new ArrayList<>();
                segLists.add(segment);
            }
            segment.add(new PointValue(valuesOffset + axisX, values.get(i)));
            lastAxisX = axisX;
        }
        return valuesOffset;
    }

    /**
     * Drops the throwable. It is used wherever a bad value or a failed query should just be
     * skipped.
     */
    private static void ignoreError(Throwable e) {
    }

    /**
     * Splits cache rows into the three series and hands them to drawChart. An empty or null list
     * returns before hasData is set, so a list with rows but no parsable PM values still counts as
     * data.
     */
    private void parseLogs(List<SensorTempSqlLogInfo> logList) {
        if (logList == null || logList.isEmpty()) {
            return;
        }
        hasData = true;

        List<Float> pm1Values = new ArrayList<>();
        List<Long> pm1Datetimes = new ArrayList<>();

        List<Float> pm25Values = new ArrayList<>();
        List<Long> pm25Datetimes = new ArrayList<>();

        List<Float> pm10Values = new ArrayList<>();
        List<Long> pm10Datetimes = new ArrayList<>();

        SensorTempSqlLogInfo sensorTempSqlLogInfo;
        LogContentInfo contentInfo;

        int totalLog = logList.size();
        for (int i = 0; i < totalLog; i++) {
            sensorTempSqlLogInfo = logList.get(i);
            // A row's content is a JSON array of stream entries; a row that yields no list is
            // skipped whole.
            List<LogContentInfo> users = JsonUtil.listFromJsonString(LogContentInfo.class, sensorTempSqlLogInfo.content);
            if (users == null) {
                continue;
            }
            int cs = users.size();
            for (int k = 0; k < cs; k++) {
                contentInfo = users.get(k);
                if (contentInfo != null) {
                    if (contentInfo.datapoints == null || contentInfo.datapoints.isEmpty()) {
                        continue;
                    }
                    String stream_id = contentInfo.stream_id;
                    if (TextUtils.isEmpty(stream_id)) {
                        continue;
                    }
                    // Only the first datapoint of a matching entry is read, and it is paired with
                    // the row's time. A value that Float.parseFloat rejects is dropped for that
                    // stream alone, so the three series can differ in length.
                    if (EnvironmentSensor.PM1.streamid().equals(stream_id)) {
                        String pmStr = contentInfo.datapoints.get(0).value;
                        if (!TextUtils.isEmpty(pmStr)) {
                            try {
                                float pmFloat = Float.parseFloat(pmStr);
                                pm1Values.add(pmFloat);
                                pm1Datetimes.add(sensorTempSqlLogInfo.time);
                            } catch (Exception ignored) {
                                ignoreError(ignored);
                            }
                        }
                    } else if (EnvironmentSensor.PM25.streamid().equals(stream_id)) {
                        String pmStr = contentInfo.datapoints.get(0).value;
                        if (!TextUtils.isEmpty(pmStr)) {
                            try {
                                float pmFloat = Float.parseFloat(pmStr);
                                pm25Values.add(pmFloat);
                                pm25Datetimes.add(sensorTempSqlLogInfo.time);
                            } catch (Exception ignored) {
                                ignoreError(ignored);
                            }
                        }
                    } else if (EnvironmentSensor.PM10.streamid().equals(stream_id)) {
                        String pmStr = contentInfo.datapoints.get(0).value;
                        if (!TextUtils.isEmpty(pmStr)) {
                            try {
                                float pmFloat = Float.parseFloat(pmStr);
                                pm10Values.add(pmFloat);
                                pm10Datetimes.add(sensorTempSqlLogInfo.time);
                            } catch (Exception ignored) {
                                ignoreError(ignored);
                            }
                        }
                    }
                }
            }
        }
        drawChart(
                pm1Values, pm1Datetimes,
                pm25Values, pm25Datetimes,
                pm10Values, pm10Datetimes
        );
    }

    /**
     * Draws from a cache query result, then cancels the stored query if it is still active and
     * clears the field. Empty or null results change nothing, so the previous chart stays.
     */
    private void handleLogs(List<SensorTempSqlLogInfo> sensorTempSqlLogInfo) {
        if (sensorTempSqlLogInfo == null || sensorTempSqlLogInfo.isEmpty()) {
            return;
        }
        parseLogs(sensorTempSqlLogInfo);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Starts both data paths: the presenter request for today's server logs, keyed by a compact
     * date, and a 12-hour cache query. It also attaches the range listener.
     */
    private void initData() {
        baseTime = System.currentTimeMillis();
        String date = DateMessageUtils.formatTime(DateMessageUtils.FORMAT_COMPACT_DATE, baseTime);
        sensorTempPresenter.loadLogs(date, String.valueOf(fetchIndex));
        logs = new ArrayList<>();
        // repository has to be assigned before loadHistory below, which queries it.
        repository = AppApplication.getInstance().getCacheManager();
        chooseRG.setOnCheckedChangeListener((radioGroup, id) -> onRangeChanged(radioGroup, id));
        baseTime = System.currentTimeMillis();
        long rangeInMillis = 12 * 60 * 60 * 1000L;
        loadHistory(baseTime - rangeInMillis);
    }

    /**
     * The argument is an absolute start time in milliseconds; callers pass baseTime minus a range.
     * Any earlier query is cancelled first, so only the latest range choice draws. The query is
     * bound to the destroy event, and its errors are ignored.
     */
    private void loadHistory(long rangeInMillis) {
        SensorPmChartFragment that = this;
        RxHelper.unsubscribeQuietly(subscription);

        subscription = repository.queryLogs(String.valueOf(sensorTempPresenter.getFeedId()), rangeInMillis)
                .compose(that.bindUntilDestoryEvent())
                .subscribe((sensorTempSqlLogInfo) -> handleLogs(sensorTempSqlLogInfo), (Throwable e) -> ignoreError(e));
    }

    /**
     * Packs the feed id and uuid into the arguments under the keys "feedId" and "uuid".
     */
    public static SensorPmChartFragment newInstance(long feedId, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putLong("feedId", feedId);
        bundle.putString("uuid", uuid);
        SensorPmChartFragment fragment = new SensorPmChartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public SensorPmChartFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment_sensor_pm_chart, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Forwards bus messages to the base handler keyed by this feed id; messages are ignored until
     * a presenter is set.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        if (sensorTempPresenter == null) {
            return;
        }
        long key = sensorTempPresenter.getFeedId();
        super.onEvent(key, msg);
    }

    /**
     * initData runs first, then each readout is filled from the device's cached status for its
     * stream. PM1 and PM10 values pass straight to onSteamInfoChange.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        DeviceRepository.PropertyValue propertyValue1 = baseAppDevicesInterface().getDeviceStatusValue(sensorTempPresenter.getFeedId(), EnvironmentSensor.PM1.streamid());
        if (propertyValue1 != null) {
            onSteamInfoChange(propertyValue1.name, propertyValue1.value);
        }
        DeviceRepository.PropertyValue propertyValue2 = baseAppDevicesInterface().getDeviceStatusValue(sensorTempPresenter.getFeedId(), EnvironmentSensor.PM25.streamid());
        if (propertyValue2 != null) {
            // PM2.5 status needs an integer. "035" shows as 35, "35.5" is shown as text without a
            // status, and a missing value falls back to showing 21.
            try {
                int i = Integer.parseInt(propertyValue2.value);
                onSteamInfoChange(propertyValue2.name, String.valueOf(i));
            } catch (Exception ignored) {
                ignoreError(ignored);
                if (TextUtils.isEmpty(propertyValue2.value)) {
                    showPm25Status(21);
                } else {
                    pm25Tv.setText(propertyValue2.value);
                }
            }
        } else {
            showPm25Status(21);
        }
        DeviceRepository.PropertyValue propertyValue3 = baseAppDevicesInterface().getDeviceStatusValue(sensorTempPresenter.getFeedId(), EnvironmentSensor.PM10.streamid());
        if (propertyValue3 != null) {
            onSteamInfoChange(propertyValue3.name, propertyValue3.value);
        }
    }

    /**
     * Shows the number and picks one of six levels: below 55 is level 1, then 55 to 109, 110 to
     * 129, 130 to 199, 200 to 309, and 310 and above is level 6. For example, 120 falls in level
     * 3.
     */
    private void showPm25Status(int pm25) {
        pm25Tv.setText(String.valueOf(pm25));
        if (pm25 < 55) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_1);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_1);
        } else if (pm25 < 110) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_2);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_2);
        } else if (pm25 < 130) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_3);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_3);
        } else if (pm25 < 200) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_4);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_4);
        } else if (pm25 < 310) {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_5);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_5);
        } else {
            pm25StatusTv.setText(R.string.device_pm_pm25_status_6);
            pm25StatusTv.setBackgroundResource(R.drawable.ic_device_pm_level_6);
        }
    }

    /**
     * Opens the stream log screen for this feed and uuid, passing 8 as the last argument.
     */
    @OnClick({R.id.user_score_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_score_iv:
                StreamsLogActivity.start(getActivity(), sensorTempPresenter.getFeedId(), sensorTempPresenter.getUUID(), 8);
                break;
        }
    }

    /**
     * Routes one stream value to its readout by stream id. Empty names or values change nothing.
     * PM2.5 updates only when the value parses as an integer, so "35.5" leaves the previous number
     * and status in place.
     */
    @Override
    public void onSteamInfoChange(final String name, final String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (name.equals(EnvironmentSensor.PM1.streamid())) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            pm1Tv.setText(value);
        } else if (name.equals(EnvironmentSensor.PM25.streamid())) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            try {
                int pm25 = Integer.parseInt(value);
                showPm25Status(pm25);
            } catch (Exception ignored) {
                ignoreError(ignored);
            }
        } else if (name.equals(EnvironmentSensor.PM10.streamid())) {//pm
            if (TextUtils.isEmpty(value)) {
                return;
            }
            pm10Tv.setText(value);
        }
    }

    /**
     * Applies each stream's current value from a successful response; a failed response, a missing
     * result or no streams changes nothing.
     */
    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) {
            return;
        }
        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if (streams == null || streams.isEmpty()) {
            return;
        }
        for (GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null) {
                continue;
            }
            onSteamInfoChange(stream.stream_id, stream.current_value);
        }
    }

    /**
     * Handles one server day of logs. Each entry with non-empty c becomes a row of f_i, t parsed
     * as a compact datetime, and c. Rows accumulate in logs until the whole chain ends.
     */
    @Override
    public void onLogListLoaded(List<GetDeviceStreamsLogsResponse.Resultlist> resultlist) {
        if (resultlist == null || resultlist.isEmpty()) {
            resultlist = Collections.emptyList();
        }
        GetDeviceStreamsLogsResponse.Resultlist logEntry;
        for (int i = 0; i < resultlist.size(); i++) {
            logEntry = resultlist.get(i);
            if (logEntry == null || TextUtils.isEmpty(logEntry.c)) {
                continue;
            }
            long datetime = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_COMPACT_DATETIME, logEntry.t);
            SensorTempSqlLogInfo userClass = new SensorTempSqlLogInfo(logEntry.f_i, datetime, logEntry.c);
            logs.add(userClass);
        }

        // Chains the day requests. The first callback, with dayCount 1, asks for baseTime minus
        // one day and moves to 2. The next asks for minus two days and moves to 3. The third
        // callback reaches the else branch, so today and the two days before are loaded.
        if (dayCount < 3) {
            fetchIndex = 0;
            long time = baseTime - dayCount * 24 * 60 * 60 * 1000L;
            String date = DateMessageUtils.formatTime(DateMessageUtils.FORMAT_COMPACT_DATE, time);
            sensorTempPresenter.loadLogs(date, String.valueOf(fetchIndex));
            dayCount++;
        } else {//加载完成
            // The cache is emptied and then refilled only from the rows gathered here.
            repository.deleteAllLogs();

            int totalLog = logs.size();//完整的数据
            for (int i = 0; i < totalLog; i++) {
                SensorTempSqlLogInfo logInfo = logs.get(i);
                List<LogContentInfo> logContentInfoList = JsonUtil.listFromJsonString(LogContentInfo.class, logInfo.content);
                if (logContentInfoList != null && !logContentInfoList.isEmpty()) {
                    String stream_id;
                    int N = logContentInfoList.size();
                    for (int j = 0; j < N; j++) {
                        LogContentInfo logContentInfo = logContentInfoList.get(j);
                        stream_id = logContentInfo.stream_id;
                        // A row is kept if any of its entries names humidity1, temperature1 or one
                        // of the three PM streams. The break inserts each row once even when
                        // several entries match.
                        if ("humidity1".equals(stream_id)
                                || "temperature1".equals(stream_id)
                                || EnvironmentSensor.PM1.streamid().equals(stream_id)
                                || EnvironmentSensor.PM25.streamid().equals(stream_id)
                                || EnvironmentSensor.PM10.streamid().equals(stream_id)
                                ) {
                            repository.insertLog(logInfo);
                            break;
                        }
                    }
                }
            }

            // If no cache query has drawn data yet, the 12-hour query runs again against the
            // refilled cache.
            if (!hasData) {
                long rangeInMillis = 12 * 60 * 60 * 1000L;
                loadHistory(baseTime - rangeInMillis);
            }
        }
    }

    private void onRangeChanged(RadioGroup radioGroup, int id) {
        updateRangeButtons(id);
    }

    /**
     * Each choice reloads history from baseTime minus 12, 24 or 72 hours, then highlights the
     * chosen button and resets the other two. Ranges count back from the baseTime set in initData,
     * not from the moment of the click.
     */
    private void updateRangeButtons(int id) {
        switch (id) {
            case R.id.halfday_rb: {
                long rangeInMillis = 12 * 60 * 60 * 1000L;
                loadHistory(baseTime - rangeInMillis);
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                halfdayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                onedayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            }
            case R.id.oneday_rb: {
                loadHistory(baseTime - 24 * 60 * 60 * 1000L);
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                halfdayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            }
            case R.id.threeday_rb: {
                loadHistory(baseTime - 3 * 24 * 60 * 60 * 1000L);//最多拉3天
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                halfdayRB.setBackground(null);
                onedayRB.setBackground(null);
                break;
            }
        }
    }

}
