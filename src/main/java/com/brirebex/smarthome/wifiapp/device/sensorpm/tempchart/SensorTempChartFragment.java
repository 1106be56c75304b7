/*
 * Shows a temperature and humidity sensor's current readings, a comfort verdict and a chart of
 * recent history read from a local log store. When the view is created, startTime is captured and
 * initData starts two loads: a chain of server log requests, one day per call, and a local query
 * for the last 12 hours. onStreamLogsLoaded collects three days of server rows and then rewrites
 * the local store, while local query results go through parseLogs, drawChart and
 * recomputeChartData to build the lines and axes. Live values come from cached properties, stream
 * responses and bus events, all through onSteamInfoChange. The presenter must be injected and the
 * views bound before onViewCreated runs.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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

import json.JsonUtils;
import app.shared.DateMessageUtils;
import sensortemp.SensorTempDbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import rsd.main.lib.R;
import rsd.main.lib.R2;

import rx.Subscription;

import device.stream.EnvironmentSensor;
import device.stream.TemperatureHumidityStream;

import deviceview.DeviceStreamView;

/**
 * 温湿度传感器
 */
public class SensorTempChartFragment extends DeviceFragment implements DeviceStreamView {
    
    /**
     * The fully qualified class name, used as the log tag.
     */
    public static final String TAG = SensorTempChartFragment.class.getName();
    /**
     * These view fields are filled by the generated binding when onCreateView binds the inflated
     * layout, and are nulled again on unbind, so they can only be used while the view exists.
     */
    @BindView(R2.id.chart)
    LineChartView chart;
    @BindView(R2.id.temperatureTV)
    TextView temperatureTV;
    @BindView(R2.id.humidityTV)
    TextView humidityTV;
    @BindView(R2.id.chooseRG)
    RadioGroup chooseRG;
    @BindView(R2.id.halfdayRB)
    RadioButton halfdayRB;
    @BindView(R2.id.onedayRB)
    RadioButton onedayRB;
    @BindView(R2.id.threedayRB)
    RadioButton threedayRB;
    @BindView(R2.id.locallogTV)
    TextView locallogTV;
    @BindView(R2.id.changeTV)
    TextView changeTV;
    @BindView(R2.id.softTV)
    TextView softTV;
    @BindView(R2.id.vlotageState)
    TextView vlotageState;
    /**
     * 起始时间
     */
    private long startTime;
    /**
     * 本地日志数据
     */
    private SensorTempDbManager logRepository;
    /**
     * Holds the running local query, so that a new range request can cancel it before starting
     * another.
     */
    Subscription logSubscription;
    /**
     * 日志请求偏移
     */
    private int dayOffset = 0;
    /**
     * 天数索引 1-2-3
     */
    public int dayIndex=1;
    /**
     * 是否有log
     */
    private boolean hasLogData = false;
    /**
     * Set by Dagger in initInject and again in setPresenter; initData and onViewCreated
     * dereference it, so it must be set before the view is created.
     */
    SensorTempPresenter presenter;
    /**
     * Collects server rows across the day-by-day requests; it is created in initData and emptied
     * nowhere in this class.
     */
    private List<SensorTempSqlLogInfo> sensorTempSqlLogInfos;

    /**
     * dayIndex is reset to 1 so that onStreamLogsLoaded can step back two more days after today's
     * request. The first local range, 12 hours, matches the half-day button.
     */
    private void initData() {

        String currentDate = DateMessageUtils.formatTime(DateMessageUtils.FORMAT_COMPACT_DATE, startTime);
        dayIndex = 1;
        presenter.loadLogs(currentDate, String.valueOf(dayOffset));
        sensorTempSqlLogInfos = new ArrayList<>();
        logRepository = AppApplication.getInstance().getCacheManager();
        chooseRG.setOnCheckedChangeListener((group, checkedId) -> onRangeChecked(group, checkedId));
        // 最近12小时
        loadLogs(startTime - 12 * 60 * 60 * 1000);

    }


    /**
     * The parameter hides the field and is the lower time bound of the query; the feed id comes
     * from the presenter. Cancelling the old query first stops a late result for an earlier range
     * from drawing over the range just chosen. bindUntilDestoryEvent ends the query when the
     * fragment is destroyed.
     */
    private void loadLogs(long startTime) {
        if (logSubscription != null && !logSubscription.isUnsubscribed()) {
            logSubscription.unsubscribe();
            logSubscription = null;
        }

        logSubscription = logRepository.queryLogs(String.valueOf(this.presenter.getFeedId()), startTime)
                .compose(this.bindUntilDestoryEvent())
                .subscribe(this::onLogsLoaded, SensorTempChartFragment::onLoadError);
    }


    /**
     * Puts the feed id and uuid into the argument bundle under the keys "feedId" and "uuid".
     */
    public static SensorTempChartFragment newInstance(long feedId, String uuid) {
        Bundle arguments = new Bundle();
        arguments.putLong("feedId", feedId);
        arguments.putString("uuid", uuid);
        SensorTempChartFragment fragment = new SensorTempChartFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds the Dagger component from the app component and a module that carries this view, the
     * feed id and the uuid. The component injects the presenter field, which is then handed back
     * as the data provider.
     */
    @Override
    public DeviceDataProvider initInject(long feedId, String uuid) {
        DaggerSensorTempChartComponent.builder()
                .appComponent(baseAppComponent())
                .sensorTempChartModule(new SensorTempChartModule(this, feedId, uuid))
                .build()
                .inject(this);

        return presenter;
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException if the provider is not a SensorTempPresenter.
        this.presenter = (SensorTempPresenter) presenter;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + this.presenter);

    }

    /**
     * Each button queries back from startTime, by 12 h (43,200,000 ms), 24 h or 72 h (259,200,000
     * ms); these int products fit in an int. The checked button gets white text and the highlight
     * background, and the other two get black text and no background.
     */
    private void selectRange(int checkedId) {
        switch (checkedId) {
            case R2.id.halfdayRB:
                loadLogs(startTime - 12 * 60 * 60 * 1000);
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                halfdayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                onedayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            case R2.id.onedayRB:
                loadLogs(startTime - 24 * 60 * 60 * 1000);
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                halfdayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            case R2.id.threedayRB:
                loadLogs(startTime - 72 * 60 * 60 * 1000);
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.device_chart_rb_item_bg));
                halfdayRB.setBackground(null);
                onedayRB.setBackground(null);
                break;
        }
    }

    private void onRangeChecked(RadioGroup group, int checkedId) {
        selectRange(checkedId);
    }

    /**
     * Empty or null results are ignored and the subscription stays open. After the first non-empty
     * list, the subscription is dropped, so later emissions for that range are not drawn.
     */
    private void onLogsLoaded(List logs) {
        if (logs != null && !logs.isEmpty()) {
            parseLogs(logs);
            if (this.logSubscription != null && !this.logSubscription.isUnsubscribed()) {
                this.logSubscription.unsubscribe();
                this.logSubscription = null;
            }
        }

    }


    /**
     * The failure is only logged, and the chart keeps whatever it showed before.
     */
    private static void onLoadError(Throwable e) {
        Log.e(TAG, "local log query failed", e);
    }

    /**
     * Setting hasLogData here, before any value is parsed, stops onStreamLogsLoaded from starting
     * another local query.
     */
    private void parseLogs(List<SensorTempSqlLogInfo> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        this.hasLogData = true;
        List<Float> tList = new ArrayList();
        List<Float> hList = new ArrayList();
        List<Long> tTimeList = new ArrayList();
        List<Long> hTimeList = new ArrayList();

        for (int log = 0, size = logs.size(); log < size; ++log) {
            SensorTempSqlLogInfo time = logs.get(log);
            // Each row's content is a JSON list of stream entries; a row that doesn't parse gives
            // null and is skipped.
            List items = (List) JsonUtils.listFromJsonString(LogContentInfo.class, time.content);
            if (items != null) {
                for (int i = 0, iSize = items.size(); i < iSize; ++i) {
                    LogContentInfo item = (LogContentInfo) items.get(i);
                    if (item != null && item.datapoints != null && !item.datapoints.isEmpty()
                            && !TextUtils.isEmpty(item.stream_id)
                    ) {
                        // Only the first datapoint of a temperature1 or humidity1 entry is used,
                        // and it is paired with the row's time, so the value and time lists stay
                        // the same length.
                        if ("temperature1".equals(item.stream_id)) {
                            String value = ((LogContentInfo.Datapoints) item.datapoints.get(0)).value;
                            if (!TextUtils.isEmpty(value)) {
                                try {
                                    // A value that isn't a number is dropped together with its
                                    // time.
                                    float e = Float.parseFloat(value);
                                    tList.add(e);
                                    tTimeList.add(time.time);
                                } catch (Exception ignored) {
                                }
                            }
                        } else if ("humidity1".equals(item.stream_id)) {
                            String value = ((LogContentInfo.Datapoints) item.datapoints.get(0)).value;
                            if (!TextUtils.isEmpty(value)) {
                                try {
                                    float e = Float.parseFloat(value);
                                    hList.add(e);
                                    hTimeList.add(time.time);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
            }
        }

        drawChart(tList, tTimeList, hList, hTimeList);
    }

    /**
     * DrawCharts
     */
    private void drawChart(List<Float> tList, List<Long> tTimeList, List<Float> hList, List<Long> hTimeList) {
        // If neither series has a value, nothing is drawn and the comfort text is left unchanged.
        if (tList.isEmpty() && hList.isEmpty()) {
            return;
        }
        float averageTem = getAverage(tList);
        float averageHum = getAverage(hList);
        setSoftText(describeComfort(averageTem, averageHum));

        /**
         * 开始绘图
         */
        long maxTimeTemp = Collections.max(tTimeList.isEmpty() ? hTimeList : tTimeList);
        // When one series has no times, the other series' times stand in, so Collections.max and
        // min never get an empty list.
        long minTimeTemp = Collections.min(tTimeList.isEmpty() ? hTimeList : tTimeList);

        long maxTimeHum = Collections.max(hTimeList.isEmpty() ? tTimeList : hTimeList);
        long minTimeHum = Collections.min(hTimeList.isEmpty() ? tTimeList : hTimeList);

        long maxTimeAll = maxTimeTemp > maxTimeHum ? maxTimeTemp : maxTimeHum;
        long minTimeAll = minTimeTemp > minTimeHum ? minTimeHum : minTimeTemp;

        // Times become seconds relative to startTime. Stored rows are older than startTime, so the
        // values are negative: a row two hours old gives -7200.
        int maxTimeChart = (int) ((maxTimeAll - startTime) / 1000);
        int minTimeChart = (int) ((minTimeAll - startTime) / 1000);

        // A missing series gives 0 for both ends of its range.
        float maxValue = tList.isEmpty() ? 0 : Collections.max(tList);
        float minValue = tList.isEmpty() ? 0 : Collections.min(tList);

        float maxValueHum = hList.isEmpty() ? 0 : Collections.max(hList);
        float minValueHum = hList.isEmpty() ? 0 : Collections.min(hList);
        // k is the share of the temperature range added as margin below the lowest point.
        float k = 0.25f;

        recomputeChartData(tList, tTimeList, hList, hTimeList, maxTimeChart, minTimeChart, maxValue, minValue, maxValueHum, minValueHum, k, averageHum);
    }

    /**
     * Returns 0 for a null or empty list, so an absent series counts as 0 in the comfort formula.
     */
    private float getAverage(List<Float> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        int size = list.size();
        float sum = 0;
        for (int i = 0; i < size; i++) {
            sum += list.get(i);
        }
        return sum / size;
    }


    /**
     * 重新计算线条
     */
    private void recomputeChartData(List<Float> tList, List<Long> tTimeList, List<Float> hList, List<Long> hTimeList,
                                    int maxTimeChart, int minTimeChart, float maxValue, float minValue, float maxValueHum,
                                    float minValueHum, float k, float averageHum) {
        /**
         * 温度点处理
         */
        float tempGap = maxValue - minValue;
        // A spread above 8 degrees gives the warning text, and average humidity above 70 or below
        // 40 picks the suffix. For example, 20 to 30 degrees at 55% gives the warning plus "湿度适宜".
        String changeText;
        if (tempGap > 8) {
            changeText = "注意温差变化较大，";
        } else {
            changeText = "温度变化较小，";
        }
        if (averageHum > 70) {
            setChangeText(changeText + "湿度较大");
        } else if (averageHum < 40) {
            setChangeText(changeText + "湿度较低");
        } else {
            setChangeText(changeText + "湿度适宜");
        }

        // For a range of 20 to 28, minValue becomes 20 - 0.25 * 8 = 18, so the points plot from 2
        // up to 10.
        minValue = minValue - k * (maxValue - minValue);

        List<Line> lines = new ArrayList<>();
        List<List<PointValue>> allTempPointValues = new ArrayList<>();
        int tempDelTime;
        {
            List<PointValue> pointValues = null;
            // A point less than 300 s from the last kept point is skipped unless it is the final
            // one. A gap of more than 3600 s starts a new line.
            int minSegmentCount = 300;//5分钟数据
            int minDeltaTimeSegment = 60 * 60;//1小时

            int timeTempSize = tList.size();
            int beforeTime = 0;
            int delTime = 0;
            for (int i = 0; i < timeTempSize; i++) {
                long timeChart = tTimeList.get(i);
                int time = (int) ((timeChart - startTime) / 1000);

                boolean newSegment = true;

                if (i > 0) {
                    // deltaTime is the last kept time minus this time, so it is positive when rows
                    // run from newest to oldest.
                    int deltaTime = beforeTime - time;
                    if (!(deltaTime < minSegmentCount && i < timeTempSize - 1)) {
                        // The gap is added to delTime and later x values are shifted by it, so the
                        // gap is closed up. For example, a point at -5000 after one kept at -1000
                        // starts a new line, sets delTime to 4000, and plots at x = -1000.
                        if (deltaTime > minDeltaTimeSegment) {//1小时内没有新点，点分断裂
                            delTime += deltaTime;
                            pointValues = null;
                        }
                    } else {
                        newSegment = false;
                    }
                }

                if (newSegment) {
                    // beforeTime stores the unshifted time, so later gaps are measured in real
                    // seconds.
                    beforeTime = time;

                    if (pointValues == null) {
                        pointValues = new ArrayList<>();
                        allTempPointValues.add(pointValues);
                    }

                    // y is the reading minus the lowered minimum, so the lowest temperature plots
                    // above the x axis at y 0.
                    PointValue pointValue = new PointValue(time + delTime, tList.get(i) * 1.0f - minValue);
                    pointValues.add(pointValue);

                }
            }
            tempDelTime = delTime;
        }

        /**
         * 湿度点处理
         */
        float hpk = (tempGap > 0 && maxValueHum > minValueHum) ? tempGap / (maxValueHum - minValueHum) : 1f;

        // hpk stretches the humidity range onto the temperature range. With temperatures 20 to 28
        // and humidity 40 to 60, hpk is 8 / 20 = 0.4 and minValueHum is 40 * 0.4 - 0.25 * 8 = 14.
        // Humidity 40 then plots at 2 and 60 at 10, the same band as the temperature line. If
        // either range is zero, hpk is 1.
        minValueHum = minValueHum * hpk - k * tempGap;

        List<List<PointValue>> allHumPointValues = new ArrayList<>();
        int humDelTime;
        {
            List<PointValue> pointValues = null;

            int minSegmentCount = 300;//5分钟数据
            int minDeltaTimeSegment = 60 * 60;//1小时

            int timeHumSize = hList.size();
            int beforeTime = 0;
            int delTime = 0;
            for (int i = 0; i < timeHumSize; i++) {

                long timeChart = hTimeList.get(i);
                int time = (int) ((timeChart - startTime) / 1000);

                boolean newSegment = true;

                if (i > 0) {
                    // Uses the same skip and split rules as the temperature series, with its own
                    // delTime.
                    int deltaTime = beforeTime - time;
                    if (!(deltaTime < minSegmentCount && i < timeHumSize - 1)) {
                        if (deltaTime > minDeltaTimeSegment) {//1小时内没有新点，点分断裂
                            delTime += deltaTime;
                            pointValues = null;
                        }
                    } else {
                        newSegment = false;
                    }
                }

                if (newSegment) {

                    if (pointValues == null) {
                        pointValues = new ArrayList<>();
                        allHumPointValues.add(pointValues);
                    }
                    PointValue pointValue = new PointValue(time + delTime, hList.get(i) * hpk - minValueHum);

                    pointValues.add(pointValue);
                    beforeTime = time;

                }
            }
            humDelTime = delTime;
        }


        /**
         * 温度绘图
         */
        for (List<PointValue> pointValues : allTempPointValues) {
            // A segment with a single point can't form a line, so it is left off the chart.
            if (pointValues.size() < 2) {//只有一个点，则无法形成曲线
                continue;
            }
            Line line = new Line(pointValues);
            line.setColor(ContextCompat.getColor(getActivity(), R.color.tempColor))
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true);
            lines.add(line);

        }

        /**
         * 湿度绘图
         */
        for (List<PointValue> pointValues : allHumPointValues) {
            if (pointValues.size() < 2) {//只有一个点，则无法形成曲线
                continue;
            }

            Line line = new Line(pointValues);
            // Temperature segments are added first and use a color resource; humidity segments are
            // blue. All segments are filled, cubic and drawn without point markers.
            line.setColor(ChartUtils.COLOR_BLUE)
                    .setHasPoints(false)
                    .setFilled(true)
                    .setStrokeWidth(2)
                    .setCubic(true);
            lines.add(line);
        }


        LineChartData lineChartData = new LineChartData(lines);
        /**
         * X轴
         */
        {
            Axis axis = new Axis();
            // The x labels are transparent because the x values are shifted relative seconds; only
            // the grid lines show.
            axis.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.transparent)).setMaxLabelChars(4);
            axis.setHasLines(true);
            axis.setInside(true);

            lineChartData.setAxisXBottom(axis);
        }
        /**
         * 温度轴
         */
        {
            Axis axis = new Axis();
            axis.setName("温度");
            // The label is the plotted value plus minValue, so with minValue 18 a plotted 2 reads
            // as 20.
            axis.setTextColor(ContextCompat.getColor(getActivity(), R.color.tempColor)).setFormatter(new ScaledAxisFormatter(1f, minValue)).setMaxLabelChars(5);
            axis.setHasLines(true);
            axis.setInside(true);

            lineChartData.setAxisYLeft(axis);
        }

        /**
         * 湿度轴
         */
        {
            Axis axis = new Axis();
            axis.setName("湿度");
            // The label is (plotted value + minValueHum) / hpk, so with the numbers above a
            // plotted 2 reads as (2 + 14) / 0.4 = 40.
            axis.setTextColor(ChartUtils.COLOR_BLUE).setFormatter(new ScaledAxisFormatter(hpk, minValueHum)).setMaxLabelChars(5);
            axis.setInside(true);

            lineChartData.setAxisYRight(axis);
        }


        chart.setLineChartData(lineChartData);
        chart.setZoomEnabled(true);
        Viewport viewport = chart.getMaximumViewport();

        float tempTop = maxValue * 1.0f - minValue;
        float humTop = maxValueHum * hpk - minValueHum;
        // The left edge adds the smaller shift of the two series to the earliest time, and the
        // right edge is the latest unshifted time. The top is 25% above the higher of the two
        // plotted maxima, and the bottom is 0, where both minima were moved away from.
        viewport.set(minTimeChart + (tempDelTime > humDelTime ? humDelTime : tempDelTime), (tempTop > humTop ? tempTop : humTop) * 1.25f, maxTimeChart, 0);
        chart.setMaximumViewport(viewport);
        chart.setCurrentViewportWithAnimation(viewport);
    }

    /**
     * 统计舒适度
     */
    public String describeComfort(float temperature, float humidity) {
        /*
        计算公式
        （1.818*T+18.18）*（0.88+0.002*RH）+（T-32）/（45-T）-6.4+18.2

        其中
        T为气温,
        RH为空气相对湿度,%
         */
        double value = (1.818 * temperature + 18.18) * (0.88 + 0.002 * humidity) + (temperature - 32) / (45 - temperature) - 6.4 + 18.2;
        // At 25 degrees and 50% humidity the index is 63.63 * 0.98 - 0.35 + 11.8 ≈ 73.8, which
        // falls between the two limits and gives "舒适".
        if (value > 75) {
            return "偏热";
        } else if (value < 50) {
            return "偏冷";
        }
        return "舒适";
    }

    /**
     * A null text leaves the current label unchanged; setSoftText below works the same way.
     */
    public void setChangeText(String changeText) {
        if (changeText == null) {
            return;
        }

        changeTV.setText(changeText);
    }

    public void setSoftText(String softText) {
        if (softText == null) {
            return;
        }

        softTV.setText(softText);
    }

    /**
     * Opens the log screen for this feed and uuid; the final argument 4 is passed to
     * StreamsLogActivity.start unchanged.
     */
    @OnClick(R2.id.locallogTV)
    public void onClick(View view) {
        switch (view.getId()) {
            case R2.id.locallogTV:
                StreamsLogActivity.start(getActivity(), this.presenter.getFeedId(), this.presenter.getUUID(), 4);
                break;
        }
    }

    /**
     * Undoes the chart's y shift and scale so that axis labels show the original readings.
     */
    public static class ScaledAxisFormatter extends SimpleAxisValueFormatter {

        private float scale;
        private float offset;

        ScaledAxisFormatter(float scale, float offset) {
            this.scale = scale;
            this.offset = offset;
        }

        @Override
        public int formatValueForAutoGeneratedAxis(char[] output, float value, int autoDecimalDigits) {
            //修改y轴数据
            return super.formatValueForAutoGeneratedAxis(output, (value + offset) / scale, autoDecimalDigits);
        }

    }

    /**
     * Bus messages are forwarded with this feed id to the base class, and are ignored until the
     * presenter is set.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage event) {

        if (presenter == null) {
            return;
        }

        super.onEvent(presenter.getFeedId(), event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by the unregister in onDestroy, so the fragment gets bus
        // events for its whole life, not only while its view exists.
        RxBusUtils.register2(this);
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is bound here, before onViewCreated uses the views.
        View view = inflater.inflate(R.layout.fragment_sensortemp_chart, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // startTime is the fixed reference for every query window and every chart x value, so all
        // ranges end at the moment the view was created.
        startTime = System.currentTimeMillis();
        initData();
        // Shows the last known cached readings at once, before any stream update arrives.
        DeviceRepository.PropertyValue temperaturePv = baseAppDevicesInterface().getPropertyValue(presenter.getFeedId(), TemperatureHumidityStream.TEMPERATURE.streamid());//温度
        if (temperaturePv != null) {
            onSteamInfoChange(temperaturePv.name, temperaturePv.value);
        }
        DeviceRepository.PropertyValue humidityPv = baseAppDevicesInterface().getPropertyValue(presenter.getFeedId(), TemperatureHumidityStream.HUMIDITY.streamid());//湿度
        if (humidityPv != null) {
            onSteamInfoChange(humidityPv.name, humidityPv.value);
        }
    }

    /**
     * Called once per server day request; each response's rows are added to the list.
     */
    @Override
    public void onStreamLogsLoaded(List<GetDeviceStreamsLogsResponse.Resultlist> resultlist) {
        if (null == resultlist) return;
        SensorTempSqlLogInfo sensorTempSqlLogInfo;
        GetDeviceStreamsLogsResponse.Resultlist info;
        for (int i = 0; i < resultlist.size(); i++) {
            info = resultlist.get(i);
            // A null entry ends the method at once, so no further day is requested and nothing is
            // saved.
            if (null == info) return;
            // The compact timestamp is parsed into the row time that parseLogs later pairs with
            // each value.
            long time = DateMessageUtils.parseTime(DateMessageUtils.FORMAT_COMPACT_DATETIME, info.t);
            sensorTempSqlLogInfo = new SensorTempSqlLogInfo(info.f_i, time, info.c);
            sensorTempSqlLogInfos.add(sensorTempSqlLogInfo);
        }
        Log.e("=", "sensorTempSqlLogInfos="+sensorTempSqlLogInfos.size());
        // Trace: today is requested with dayIndex 1, the first reply asks for one day back and
        // sets dayIndex to 2, and the second reply asks for two days back and sets it to 3. The
        // third reply then saves the rows.
        if (dayIndex < 3){//每天从第0个开始
            dayOffset=0;
            long CurrentTime = startTime - dayIndex * 86400000L;
            String currentDate = DateMessageUtils.formatTime(DateMessageUtils.FORMAT_COMPACT_DATE, CurrentTime);
            presenter.loadLogs(currentDate, String.valueOf(dayOffset));
            Log.e("=", "currentDate ="+currentDate);
            dayIndex++;
        }else {//三天保存完数据
            Log.e("=", "sum="+sensorTempSqlLogInfos.size());
            // The local store is cleared and refilled with the collected rows. A row is inserted
            // once if any of its entries is a temperature, humidity or PM stream.
            logRepository.deleteAllLogs();
            List<LogContentInfo> loglist;
            for (int i = 0; i < sensorTempSqlLogInfos.size(); i++) {
                loglist = JsonUtils.listFromJsonString(LogContentInfo.class, sensorTempSqlLogInfos.get(i).content);
                if (null == loglist || loglist.isEmpty()) continue;
                for (int j = 0,size = loglist.size();j<size; j++) {
                    String streamID = loglist.get(j).stream_id;
                    if ("humidity1".equals(streamID) || "temperature1".equals(streamID)
                            || EnvironmentSensor.PM1.streamid().equals(streamID) || EnvironmentSensor.PM25.streamid().equals(streamID)
                            || EnvironmentSensor.PM10.streamid().equals(streamID)){//插入温湿度、PM的数据
                        logRepository.insertLog(sensorTempSqlLogInfos.get(i));
                        break;
                    }
                }

            }
            // If no local query has yet produced data, the 12-hour range is queried again from the
            // freshly saved rows.
            if (!hasLogData) {
                loadLogs(startTime - 12 * 60 * 60 * 1000);
            }
        }
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // Failed responses and responses without a result are ignored; every non-null stream goes
        // to onSteamInfoChange.
        if (response.isSuccess()) {
            final GetDeviceStreamResponse.Result result = response.result;
            if (null == result) return;
            final List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream == null) {
                        continue;
                    }
                    onSteamInfoChange(stream.stream_id, stream.current_value);
                }
            }
        }
    }

    @Override
    public void onSteamInfoChange(String id, String value) {
        if (TextUtils.isEmpty(id)) return;
        if (id.equals(TemperatureHumidityStream.TEMPERATURE.streamid())) {
            try {
                // The reading is rounded to the nearest whole number, so "23.6" shows as 24;
                // humidity also gets a "%" suffix. Values that can't be parsed leave the text
                // unchanged.
                long temp = Math.round(Double.parseDouble(value));
                temperatureTV.setText(String.valueOf(temp));
            } catch (Exception e) {

            }

        } else if (id.equals(TemperatureHumidityStream.HUMIDITY.streamid())) {
            try {
                long humi = Math.round(Double.parseDouble(value));
                humidityTV.setText(humi + "%");
            } catch (Exception e) {

            }

        }else if (id.equals("voltage")){
            // For the "voltage" stream, "1" shows the indicator and "2" hides it; any other value
            // leaves it as it is.
            if("1".equals(value)){
                vlotageState.setVisibility(View.VISIBLE);
            }else if ("2".equals(value)){
                vlotageState.setVisibility(View.INVISIBLE);
            }
        }
    }
}
