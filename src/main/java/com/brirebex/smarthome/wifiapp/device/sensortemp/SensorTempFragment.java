/*
 * Shows a temperature and humidity sensor's latest readings and a dual-axis history chart. When
 * the view is created, currentTime is fixed and initData asks the presenter for today's remote
 * logs. showLogs then chains requests for earlier days through dayIndex and, after the third
 * response, rebuilds the local store from rows with a humidity1 or temperature1 stream. loadLogs
 * reads the store from a cutoff time, extracts each row's newest value per stream, and hands both
 * series to drawChart, which maps them onto one shared plot range. The radio buttons choose the
 * cutoff, and live stream updates refresh the two value labels.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.db.SensorTempDbManager;
import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.base.entity.SensorTempSqlLogInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.stream.EnvironmentStream;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageUtils;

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

import rx.Subscriber;
import rx.Subscription;

public class SensorTempFragment extends AbstractDeviceTimerFragment
        implements SensorTempContract.LogsView {

    public static final String TAG = SensorTempFragment.class.getName();

    @BindView(R.id.chart)
    LineChartView chart;

    @BindView(R.id.temperatureTV)
    TextView temperatureTV;

    @BindView(R.id.humidityTV)
    TextView humidityTV;

    @BindView(R.id.chooseRG)
    RadioGroup chooseRG;

    @BindView(R.id.halfdayRB)
    RadioButton halfdayRB;

    @BindView(R.id.onedayRB)
    RadioButton onedayRB;

    @BindView(R.id.threedayRB)
    RadioButton threedayRB;

    @BindView(R.id.locallogTV)
    TextView locallogTV;

    @BindView(R.id.changeTV)
    TextView changeTV;

    @BindView(R.id.softTV)
    TextView softTV;

    /**
     * Filled either by injection in createPresenter or through setDataSource; supplies the device
     * id and name and issues the remote log requests.
     */
    SensorTempPresenter mDataSource;

    private LineChartData chartData;
    Subscription subscription;
    /**
     * Local log store, obtained in initData; loadLogs and showLogs dereference it, so initData
     * must run first.
     */
    private SensorTempDbManager sqlLogStore;
    /**
     * Collects rows across all chained remote responses before they are written to the store;
     * recreated empty by initData.
     */
    private List<SensorTempSqlLogInfo> sensorTempSqlLogInfos;
    /**
     * Set once in onViewCreated; every time cutoff and requested day is measured from it, so
     * changing the range later does not move the reference time.
     */
    private long currentTime;
    private int pageNo = 0;
    private String currentDate;
    /**
     * Number of days before currentTime that the next chained remote request covers; showLogs
     * advances it from 1 to 3.
     */
    public int dayIndex = 1;

    void onChecked(RadioGroup radioGroup, int id) {
        updateRangeSelection(id);
    }

    /**
     * Resets the chain state before the first remote request, so showLogs starts by requesting the
     * day before currentTime. The local currentDate hides the field of the same name.
     */
    private void initData() {
        String currentDate = MessageUtils.formatTime(MessageUtils.compactDatePattern, currentTime);
        dayIndex = 1;
        hasData = false;
        // The response arrives in showLogs, which continues the day chain.
        mDataSource.loadLogs(currentDate, String.valueOf(pageNo));
        sensorTempSqlLogInfos = new ArrayList<>();
        sqlLogStore = AppApplication.getInstance().getDataStoreB();
        // Registered after the store is in place, because each selection change queries it
        // immediately.
        chooseRG.setOnCheckedChangeListener(this::onChecked);
    }

    /**
     * Queries the local store for this device's rows from date onward and draws them. Each row can
     * add to both lists, and a value that fails to parse is dropped, so the two lists can differ
     * in length.
     */
    private void loadLogs(long date) {
        final List<Float> temperatureList = new ArrayList<>();
        final List<Float> humidityList = new ArrayList<>();
        subscription = sqlLogStore.query(String.valueOf(mDataSource.getDeviceId()), date)
                .subscribe(new Subscriber<List<SensorTempSqlLogInfo>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<SensorTempSqlLogInfo> sensorTempSqlLogInfos2) {
                        Log.e("=", "onNext: >>>>>" + sensorTempSqlLogInfos2.size() + sensorTempSqlLogInfos2.toString());
                        if (sensorTempSqlLogInfos2.size() > 0) {
                            // Set to true here and reset only when the view is created. Once any
                            // query has returned rows, showLogs skips its reload.
                            hasData = true;
                        }
                        for (int j = 0; j < sensorTempSqlLogInfos2.size(); j++) {
                            // The row content is a JSON list of stream entries. For each matching
                            // entry, findStreamValue parses the same content again and returns
                            // that stream's newest datapoint value; its placeholder fallback fails
                            // Float.valueOf and is skipped.
                            List<LogContentInfo> logContentInfos = JsonUtils.listFromJson(LogContentInfo.class, sensorTempSqlLogInfos2.get(j).content);
                            for (int i = 0; i < logContentInfos.size(); i++) {
                                if (logContentInfos.get(i).stream_id.equals("humidity1")) {
                                    String humidityStr = findStreamValue(sensorTempSqlLogInfos2.get(j).content, "humidity1");
                                    try {
                                        float humidity = Float.valueOf(humidityStr);
                                        humidityList.add(humidity);
                                    } catch (Exception e) {
                                    }
                                } else if (logContentInfos.get(i).stream_id.equals("temperature1")) {
                                    String currentValue = findStreamValue(sensorTempSqlLogInfos2.get(j).content, "temperature1");
                                    try {
                                        float temperature = Float.valueOf(currentValue);
                                        temperatureList.add(temperature);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                        // The chart is redrawn on each emission before the query subscription is
                        // released.
                        drawChart(temperatureList, humidityList);
                        RxHelper.unsubscribeQuietly(subscription);
                    }
                });
    }

    /**
     * Both lists are reversed in place, so the plot runs in the opposite order to the query
     * results. The temperature span sets the plot's vertical space (0 to leftMax-leftMin), and
     * humidity is scaled into that same space.
     */
    private void drawChart(List<Float> temperatureList, List<Float> humidityList) {
        List<Line> lines1 = new ArrayList<>();
        // Temperature extremes start at the float limits. Humidity extremes start at 0 and 100,
        // so humidity readings outside 0..100 never replace the opposite bound.
        float max1 = -Float.MAX_VALUE, min1 = Float.MAX_VALUE;//温度
        float max2 = 0.0f, min2 = 100.0f;//湿度
        float avg1, avg2;
        float sum1 = 0, sum2 = 0;
        String str = "";
        Collections.reverse(temperatureList);
        Collections.reverse(humidityList);
        //温度平均值
        for (Float f : temperatureList) {
            if (f > max1) {
                max1 = f;
            }
            if (f < min1) {
                min1 = f;
            }
            sum1 += f;
        }
        // An empty list gives 0/0 = NaN here; NaN fails both comparisons in getComfortLevel, which
        // then returns its third result.
        avg1 = sum1 / temperatureList.size();
        // The choice of first remark depends only on whether max minus min exceeds 8; temperatures
        // 20 to 24 give a spread of 4 and take the else branch.
        if (max1 - min1 > 8)
            str += "注意温差变化较大，";
        else
            str += "温度变化较小，";
        //汇总画图所需数据
        float leftMaxValue, leftMinValue, leftTotal;
        // This branch catches a single repeated value (max equals min) and an empty list (max
        // stays below min). Otherwise, for readings 20 to 24, the total is 4, the top is 24+2=26
        // and the bottom is 20-4=16, which leaves headroom above the line.
        if (max1 == min1 || max1 < min1) {
            leftMaxValue = 45;
            leftMinValue = 10;
        } else {
            leftTotal = max1 - min1;
            leftMaxValue = max1 + leftTotal / 2;
            leftMinValue = min1 - leftTotal;
        }
        
        float rightMaxValue, rightMinValue, rightTotal;
        for (Float f : humidityList) {
            if (f > max2) {
                max2 = f;
            }
            if (f < min2) {
                min2 = f;
            }
            sum2 += f;
        }
        avg2 = sum2 / humidityList.size();
        setSoftText(getComfortLevel(avg1, avg2));
        // An empty humidity list yields NaN, and both comparisons then fail, so the final else
        // remark is used.
        if (sum2 / humidityList.size() > 70) {
            str += "湿度较大";
        } else if (sum2 / humidityList.size() < 40) {
            str += "湿度较低";
        } else {
            str += "湿度适宜";
        }
        if (str != null)
            setChangeText(str);

        // With no humidity readings, max2 stays 0 and min2 stays 100, so max2 < min2 and the
        // defaults 90 and 30 apply.
        if (min2 == max2 || max2 < min2) {
            rightMaxValue = 90;
            rightMinValue = 30;
        } else {
            rightTotal = max2 - min2;
            rightMaxValue = max2 + rightTotal / 2;
            rightMinValue = min2 - rightTotal;
        }
        // Maps the humidity range onto the temperature span. With left 16..26 and right 30..90,
        // mRatio2 = 10/60, about 0.167, and mGap2 = 5. Humidity 30 then plots at 0 and humidity 90
        // at 10, the top of the shared space.
        float mRatio2 = (leftMaxValue - leftMinValue) / (rightMaxValue - rightMinValue);
        float mGap2 = rightMinValue * mRatio2;
        // Dividing the span by itself makes mRatio 1, so a temperature plots at t minus
        // leftMinValue; 16 maps to 0.
        float mRatio = (leftMaxValue - leftMinValue) / (leftMaxValue - leftMinValue);
        float mGap = leftMinValue * mRatio;
        //画第一条线
        List<PointValue> values2 = new ArrayList<>();
        // Humidity is added first, so the temperature line is drawn over it.
        for (int j = 0; j < humidityList.size(); ++j) {
            float x = j;
            float y = humidityList.get(j) * mRatio2 - mGap2;
            PointValue pointValue = new PointValue(x, y);
            values2.add(pointValue);
        }
        Line lines2 = new Line(values2);
        lines2.setColor(ChartUtils.COLOR_BLUE);
        lines2.setHasPoints(false);
        lines2.setFilled(true);
        lines2.setStrokeWidth(2);
        lines2.setCubic(true);
        lines1.add(lines2);
        //画第二条线
        List<PointValue> values1 = new ArrayList<>();
        for (int j = 0; j < temperatureList.size(); ++j) {
            float x = j;
            float y = temperatureList.get(j) * mRatio - mGap;
            PointValue pointValue = new PointValue(x, y);
            values1.add(pointValue);
        }
        Line tempLine = new Line(values1);
        tempLine.setColor(ContextCompat.getColor(getActivity(), R.color.tempColor));
        tempLine.setHasPoints(false);
        tempLine.setFilled(true);
        tempLine.setStrokeWidth(2);
        tempLine.setCubic(true);
        lines1.add(tempLine);
        //封装
        chartData = new LineChartData(lines1);
        Axis axisX = new Axis();
        axisX.setTextColor(ChartUtils.DEFAULT_DARKEN_COLOR);
        axisX.setMaxLabelChars(4);
        axisX.setHasLines(true);
        axisX.setInside(true);
        chartData.setAxisXBottom(axisX);
        // Each y axis gets a formatter that reverses its series' scaling, so the labels show real
        // temperature or humidity rather than plot units.
        Axis axisY = new Axis().setName("温度").setHasLines(true).setMaxLabelChars(5).setTextColor(ContextCompat.getColor(getActivity(), R.color.tempColor)).setFormatter(new AxisFormatter(mRatio, mGap, 0));
        chartData.setAxisYLeft(axisY.setInside(true));
        Axis rightAxis = new Axis().setName("湿度").setMaxLabelChars(5).setTextColor(ChartUtils.COLOR_BLUE).setFormatter(new AxisFormatter(mRatio2, mGap2, 0)).setInside(true);
        chartData.setAxisYRight(rightAxis);
        chart.setLineChartData(chartData);
        chart.setZoomEnabled(true);

        Viewport v = chart.getMaximumViewport();
        float bottom = 0;
        // The top equals the plotted height of leftMaxValue, and bottom 0 matches leftMinValue, so
        // both lines fill the vertical range.
        float top = (leftMaxValue - leftMinValue) * mRatio;
        float left = 0;
        float right = 0;
        if (humidityList.size() > temperatureList.size()) {
            right = humidityList.size();
        } else {
            right = temperatureList.size();
        }
        // Falls back to 24 x units when both lists are empty.
        if (!(right > 0)) {
            right = 24;
        }
        v.set(left, top, right, bottom);
        chart.setMaximumViewport(v);
        chart.setCurrentViewportWithAnimation(v);
    }

    /**
     * Places the id under the key "feedId" and the uuid under "uuid" in the fragment's argument
     * bundle.
     */
    public static SensorTempFragment newInstance(long feedId, String feedUUID) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", feedUUID);
        SensorTempFragment fragment = new SensorTempFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by loadLogs once a local query returns rows and cleared by initData; showLogs checks it
     * to decide whether to redraw after refilling the store.
     */
    private boolean hasData = false;

    /**
     * Each case queries back 43200000, 86400000 or 259200000 ms (12, 24 or 72 hours) from
     * currentTime. It then highlights the chosen button and resets the text colour and background
     * of the other two. An unknown id changes nothing.
     */
    private void updateRangeSelection(int id) {
        switch (id) {
            case R.id.halfdayRB:
                loadLogs(currentTime - 43200000);
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                halfdayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bind_device_confrim_btn_bg));
                onedayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            case R.id.onedayRB:
                loadLogs(currentTime - 86400000);
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bind_device_confrim_btn_bg));
                halfdayRB.setBackground(null);
                threedayRB.setBackground(null);
                break;
            case R.id.threedayRB:
                loadLogs(currentTime - 259200000);
                threedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                halfdayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                onedayRB.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_device_text_color_black));
                threedayRB.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bind_device_confrim_btn_bg));
                halfdayRB.setBackground(null);
                onedayRB.setBackground(null);
                break;
        }
    }

    private static class AxisFormatter extends SimpleAxisValueFormatter {

        private float scale;
        private float mGap;

        public AxisFormatter(float scale, float mGap, int decimalDigits) {
            this.scale = scale;
            this.mGap = mGap;
        }

        @Override
        public int formatValueForAutoGeneratedAxis(char[] formattedValue, float value,
                                                   int autoDecimalDigits) {
            // Computes (plotted + gap) / scale. For humidity with gap 5 and scale 1/6, plotted 5
            // becomes (5+5)*6 = 60.
            value = value + mGap;
            value = value / scale;
            return super.formatValueForAutoGeneratedAxis(formattedValue, value, autoDecimalDigits);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding fills the annotated view fields, so they are non-null from this point until the
        // binding is released.
        View rootView = inflater.inflate(R.layout.device_fragment_sensor_temp, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public DeviceContract.DeviceDataSource createPresenter(long deviceId, String deviceUUID) {
        // The component injects mDataSource into this fragment, so the field is set by the time it
        // is returned.
        DaggerSensorTempComponent.builder()
                .initialize(getSession())
                .presenterModule(new SensorTempPresenterModule(this, deviceId, deviceUUID))
                .build()
                .inject(this);
        return mDataSource;
    }

    /**
     * Combines mean temperature t and humidity p into a single index and sorts it into three
     * bands: above 75, below 50, or between. For t=25 and p=50: sw=63.63, sd=0.98, sswd=-0.35, so
     * ET is about 62.36-0.35-6.4+18.2 = 73.81, which falls in the middle band.
     */
    public String getComfortLevel(float t, float p) {
        double sw = 1.818 * t + 18.18;
        double sd = 0.88 + 0.002 * p;
        double sswd = (t - 32) / (45 - t);
        double ET = sw * sd + sswd - 6.4 + 18.2;
        String result = "";
        if (ET > 75) {
            result = "偏热";
        } else if (ET < 50) {
            result = "偏冷";
        } else {
            result = "舒适";
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister2 in onDestroy, so bus events are delivered for the whole fragment
        // lifetime and not only while the view exists.
        BusHelper.register2(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must precede loadLogs because it creates the local store. The first draw uses
        // whatever rows are already stored for the last 12 hours, before any remote refresh.
        currentTime = System.currentTimeMillis();
        initData();                      //初始化数据、绑定事件、请求日志

        loadLogs(currentTime - 43200000);

        //温度
        DeviceRepository.DeviceRecord temperature = getDeviceManager().getDeviceStatus(mDataSource.getDeviceId(), EnvironmentStream.TEMPERATURE.streamid());
        if (temperature != null) {
            // Passes the record's uuid and name fields as the stream id and value expected by
            // updateStreamValue.
            updateStreamValue(temperature.uuid, temperature.name);
        }
        //湿度
        DeviceRepository.DeviceRecord humidity = getDeviceManager().getDeviceStatus(mDataSource.getDeviceId(), EnvironmentStream.HUMIDITY.streamid());
        if (humidity != null) {
            updateStreamValue(humidity.uuid, humidity.name);
        }
    }

    @Override
    public void onStreamResponse(GetDeviceStreamResponse r) {
        if (r.isSuccess()) {
            if (r.result != null) {
                List<GetDeviceStreamResponse.Stream> streams = r.result.streams;
                if (streams == null || streams.isEmpty()) {
                    return;
                }
                //找到对应的数据
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream == null) {
                        continue;
                    }
                    //更新最新值
                    updateStreamValue(stream.stream_id, stream.current_value);
                }
            }
        }
    }

    public void setChangeText(String str) {
        if (str != null)
            changeTV.setText(str);
    }

    public void setSoftText(String str) {
        if (str != null)
            softTV.setText(str);
    }

    @Override
    public void setDataSource(DeviceContract.DeviceDataSource dataSource) {
        super.setDataSource(dataSource);
        // The cast throws ClassCastException if any other DeviceDataSource implementation is
        // passed in.
        this.mDataSource = (SensorTempPresenter) dataSource;
        Log.e(TAG, "setPresenter mSensorTempPresenter = " + mDataSource);
    }

    @Override
    public void showLogs(List<GetDeviceStreamsLogsResponse.Resultlist> sensorTempLogs) {
        if (sensorTempLogs != null) {
            for (int i = 0; i < sensorTempLogs.size(); i++) {
                GetDeviceStreamsLogsResponse.Resultlist resultlist = sensorTempLogs.get(i);
                if (resultlist == null) {
                    return;
                }
                long time = MessageUtils.parseTime(MessageUtils.compactDateTimePattern, resultlist.t);
                SensorTempSqlLogInfo sensorTempSqlLogInfo = new SensorTempSqlLogInfo(resultlist.f_i, time, resultlist.c);
                sensorTempSqlLogInfos.add(sensorTempSqlLogInfo);
            }

            Log.e("=", "sensorTempSqlLogInfos=" + sensorTempSqlLogInfos.size());
            if (dayIndex < 3) {
                pageNo = 0;
                currentDate = MessageUtils.formatTime(MessageUtils.compactDatePattern, currentTime - (86400000L * dayIndex));
                mDataSource.loadLogs(currentDate, String.valueOf(pageNo));
                Log.e("=", "currentDate =" + currentDate);
                dayIndex++;
            } else {
                Log.e("=", "sum=" + sensorTempSqlLogInfos.size());
                // Clearing first makes the store hold only this fetch. The break inserts a row
                // once, even when it has both streams.
                sqlLogStore.clear();   //放之前先清除
                for (int j = 0; j < sensorTempSqlLogInfos.size(); j++) {
                    List<LogContentInfo> logContentInfos = JsonUtils.listFromJson(LogContentInfo.class, sensorTempSqlLogInfos.get(j).content);
                    for (int i = 0; i < logContentInfos.size(); i++) {
                        String humiditySql = "humidity1";
                        String temperatureSql = "temperature1";
                        if (logContentInfos.get(i).stream_id.equals(humiditySql) || logContentInfos.get(i).stream_id.equals(temperatureSql)) {
                            sqlLogStore.insert(sensorTempSqlLogInfos.get(j));
                            break;
                        }
                    }
                }
                // Redraws the 12-hour window from the freshly filled store only if no earlier
                // local query found rows.
                if (!hasData) {
                    loadLogs(currentTime - 43200000);
                }
            }
        }

    }

    @Override
    public void updateStreamValue(String streamid, String currentValue) {

        if (TextUtils.isEmpty(streamid)) {
            return;
        }

        // 更加最新值
        if (streamid.equals(EnvironmentStream.TEMPERATURE.streamid())) {
            try {
                long temperatureValue = Math.round(Double.parseDouble(currentValue));
                temperatureTV.setText(temperatureValue + "");

            } catch (Exception ignored) {
            }

        } else if (streamid.equals(EnvironmentStream.HUMIDITY.streamid())) {
            try {
                long humidityValue = Math.round(Double.parseDouble(currentValue));
                humidityTV.setText(humidityValue + "%");
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Examines only the first entry whose stream_id matches and returns the value of its datapoint
     * with the latest parsed time. When no entry matches, or no time is above 0, the placeholder
     * is returned; on equal times the earlier datapoint wins.
     */
    public String findStreamValue(String content, String streamid) {

        List<LogContentInfo> contentList = JsonUtils.listFromJson(LogContentInfo.class, content);
        String streamValue = "未知";
        long lastLogTime = 0;
        for (int i = 0; i < contentList.size(); i++) {
            LogContentInfo log = contentList.get(i);
            if (log.stream_id == null || !log.stream_id.equals(streamid)) {
                continue;
            }

            List<LogContentInfo.Datapoints> datapoints = log.datapoints;
            for (int j = 0; j < datapoints.size(); j++) {
                LogContentInfo.Datapoints datapoint = datapoints.get(j);
                long time = MessageUtils.parseTime(MessageUtils.compactDateTimePattern, datapoint.at);

                // The strict comparison starts from 0, so a datapoint whose parsed time is not
                // above 0 is never chosen.
                if (time > lastLogTime) {
                    streamValue = datapoint.value;
                    lastLogTime = time;
                }
            }
            break;
        }

        return streamValue;
    }

    @OnClick({R.id.locallogTV})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locallogTV:
                // Opens the log screen for this device, passing its id, its name and the constant
                // 4.
                StreamsLogActivity.start(getActivity(), mDataSource.getDeviceId(), mDataSource.getName(), 4);
                break;
        }
    }


    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (mDataSource != null) {
            super.onFeedMessage(mDataSource.getDeviceId(), message);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the registration in onCreate.
        BusHelper.unregister2(this);
        super.onDestroy();
    }

}
