/*
 * Shows one month's power use for a socket as a title, a total and a daily line chart. start packs
 * the feed id, uuid, month key, month label and monthly total into the intent. initIntent rejects
 * the screen unless all of them are present and the device is known. onCreate then injects the
 * presenter, registers on the RxBus, binds the views, requests the device streams once and asks
 * the presenter for the month's statistics. The results come back through showPowerStatistics,
 * which hands them to drawChart.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.model.ty.TYStatistic;

import app.slot.TYSlotPowerCountPresenter;
import app.slot.TYSlotPowerCountView;
import statusbar.StatusBarHelper;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import rsd.main.lib.R;

public class TYSlotPowerDetailActivity extends BaseActivity implements TYSlotPowerCountView {

    private Long feedId;
    private String uuid;

    /**
     * The month key sent to the presenter's queryStatistics.
     */
    private String month;
    /**
     * The label used for the top bar title and for the heading above the total.
     */
    private String monthStr;
    /**
     * The monthly total taken from the list row and displayed unchanged in monthPowerTv.
     */
    private String statistic;

    /**
     * Only checked for null, so that uuids the device list does not know are refused.
     */
    private DeviceUUIDInfo deviceInfo;

    private UUIDA deviceUuid;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.monthTitleTV)
    TextView monthTitleTv;

    @BindView(R.id.monthPowerTV)
    TextView monthPowerTv;

    @BindView(R.id.chartView)
    LineChartView chartView;


    /**
     * Returns false without launching when the context is not an Activity, null included. The
     * extra keys, including the lowercase "monthstr", must match the ones initIntent reads.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid, String month, String monthStr, String statistic) {
        if (!(context instanceof Activity)) {
            return false;
        }

        Intent intent = new Intent(context, TYSlotPowerDetailActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("month", month);
        intent.putExtra("monthstr", monthStr);
        intent.putExtra("statistic", statistic);
        context.startActivity(intent);
        return true;
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On failure no injection or view binding happens, so none of the steps below may run.
        if (!initIntent()) {
            finish();
            return;
        }

        // Must run before the presenter calls below, which depend on this injection.
        initInject(feedId, uuid);

        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_ty_power_detail);
        ButterKnife.bind(this);

        //首次获取所有数据点
        presenter
                .getDeviceStream()
                .subscribe(getDeviceStreamResponse -> handleStreams(getDeviceStreamResponse),
                        throwable -> logLoadError(throwable));

        // The month key from the intent selects which statistics the presenter loads.
        presenter.queryStatistics(month);

        initView();
    }

    /**
     * Drops a failed response, a null result, an empty list and any stream without an id before
     * handing each value to updateStreamValue.
     */
    private void handleStreams(GetDeviceStreamResponse getDeviceStreamResponse) {

        if (!getDeviceStreamResponse.isSuccess()) {
            return;
        }

        GetDeviceStreamResponse.Result result = getDeviceStreamResponse.result;
        if (result == null) {
            return;
        }

        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if (streams == null || streams.isEmpty()) {
            return;
        }

        for (GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id)) {
                continue;
            }
            updateStreamValue(stream.stream_id, stream.current_value);
        }
    }

    private void initInject(long feedId, String uuid) {

        DaggerTYSlotPowerDetailComponent.builder()
                .appComponent(baseAppComponent())
                .detailModule(new TYSlotPowerDetailModule(this, feedId, uuid))
                .build()
                .injectDetailActivity(this);

    }

    /**
     * Returns true only when the uuid is non-empty and known to the device list, month, monthstr
     * and statistic are all non-empty, and UUIDA.getUuidA gives a non-null result. Otherwise
     * onCreate finishes the activity.
     */
    private boolean initIntent() {

        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        if (bundle.containsKey("uuid")) {
            uuid = bundle.getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }

            deviceInfo = baseAppDevicesInterface().getDeviceByUuid(uuid);
            if (deviceInfo == null) {
                return false;
            }

            // getLong yields 0 when the key is absent.
            feedId = bundle.getLong("feedId");

            deviceUuid = UUIDA.getUuidA(uuid);

            month = bundle.getString("month");
            monthStr = bundle.getString("monthstr");
            statistic = bundle.getString("statistic");

            if (TextUtils.isEmpty(month) || TextUtils.isEmpty(monthStr)
                    || TextUtils.isEmpty(statistic)) {
                return false;
            }
            return deviceUuid != null;
        }
        return false;
    }

    private void initView() {

        //标题
        topBar.setTitle(monthStr);
        topBar.addLeftImageButton(R.drawable.svg_arrow_back, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> onBackPressed());

        // The heading is the month label followed by a fixed unit suffix. The total comes from the
        // list row, not from the chart data.
        monthTitleTv.setText(monthStr + "电量（度）");
        monthPowerTv.setText(statistic);

    }

    @SuppressLint("SetTextI18n")
    private void updateStreamValue(String streamId, String streamValue) {

    }

    private static void logLoadError(Throwable throwable) {
        Log.e("TYSlotPowerDetailActivity", "获取设备快照失败");
    }

    /**
     * A null or empty list leaves the chart untouched.
     */
    @Override
    public void showPowerStatistics(List<TYStatistic> statisticList) {

        if (statisticList == null || statisticList.isEmpty()) {
            return;
        }

        drawChart(statisticList);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setPresenter(DeviceDataProvider deviceDataProvider) {

    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return super.bindUntilDestoryEvent();
    }

    TYSlotPowerCountPresenter presenter;

    /**
     * Plots one point per entry, with x = month + day / 100 and y = the parsed statistic, then
     * scales the y axis to a multiple of ten and opens the view at the first point's month. Each
     * time must hold the month at characters 4 to 5 and the day at 6 to 7, and each statistic must
     * parse as a number; otherwise parsing throws.
     */
    private void drawChart(List<TYStatistic> statisticList) {

        List<PointValue> values = new ArrayList<PointValue>();
        float xAxisMax = 0;
        float yAxisMax = 0;
        float yAxisMin = 0;
        for (TYStatistic bean : statisticList) {
            String powerStr = bean.statistic;
            float y = (float) Double.parseDouble(powerStr);
            int month = Integer.parseInt(bean.time.substring(4, 6));
            int day = Integer.parseInt(bean.time.substring(6, 8));
            // Month 3 day 15 gives x = 3 + 0.15 = 3.15, so points within one month order by day.
            float x = (float) (month + day * 0.01);
            PointValue value = new PointValue(x, y);
            values.add(value);

            // This is set only while the value is still zero or less, so it keeps the first
            // entry's month when that month is positive. Below, it serves as the left x bound of
            // the initial viewport, not as a y value.
            if (yAxisMin <= 0) {
                yAxisMin = month;
            }
            // 找出x轴最大值
            if (x > xAxisMax) {
                xAxisMax = x;

            }
            // 找出y轴最大值
            int ymax = (int) (y / 10) + 1;
            // ymax lifts y past the next multiple of ten: 23.4 gives (2 + 1) * 10 = 30, and
            // exactly 40 gives 50. yAxisMax keeps the largest result.
            ymax *= 10;
            if (ymax > yAxisMax) {
                yAxisMax = ymax;

            }
        }

        Line line = new Line(values);
        line.setColor(ContextCompat.getColor(this, R.color.colorRed));
        line.setCubic(false);//曲线是否平滑
        line.setHasPoints(true);//节点是否带有大小颜色等，false仅是实心圆点
        line.setFilled(false);//是否填充曲线的面积
        line.setStrokeWidth(3);//设置线的宽度
        line.setPointRadius(5);//设置节点圆点的粗细

        List<Line> lines = new ArrayList<Line>();
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        //X轴
        Axis axisX = new Axis();
        axisX.setTextColor(ContextCompat.getColor(this, R.color.rsdBlack3Color));
        axisX.setMaxLabelChars(4);//设置最大显示字符
        axisX.setHasLines(false);//X轴分割线
        axisX.setInside(false);

        data.setAxisXBottom(axisX);

        //Y轴
        Axis axisY = new Axis();
        axisY.setName("");//y轴标注
        axisY.setTextColor(ContextCompat.getColor(this, R.color.rsdBlack3Color));// 设置字体颜色
        axisY.setHasLines(true);//网格线
        axisY.setHasSeparationLine(false);//不显示分割线

        axisY.setInside(false);

        List<AxisValue> yValues = new ArrayList<AxisValue>();
        // Four labels sit at quarters of yAxisMax; with 30 they read 7.5, 15.0, 22.5 and 30.0.
        float serv0 = yAxisMax / 4;
        AxisValue v1 = new AxisValue(serv0);
        v1.setLabel(String.format("%.1f", serv0));
        yValues.add(v1);
        float serv1 = yAxisMax / 4 * 2;
        AxisValue v2 = new AxisValue(serv1);
        v2.setLabel(String.format("%.1f", serv1));
        yValues.add(v2);
        float serv2 = yAxisMax / 4 * 3;
        AxisValue v3 = new AxisValue(serv2);
        v3.setLabel(String.format("%.1f", serv2));
        yValues.add(v3);
        AxisValue v4 = new AxisValue(yAxisMax);
        v4.setLabel(String.format("%.1f", yAxisMax));
        yValues.add(v4);
        axisY.setValues(yValues);

        data.setAxisYLeft(axisY);

        chartView.setInteractive(true);//设置图表是可以交互的（拖拽，缩放等效果的前提）
        chartView.setZoomType(ZoomType.HORIZONTAL);//缩放类型，水平
        chartView.setMaxZoom((float) 2);//缩放比例
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setLineChartData(data);
        chartView.setVisibility(View.VISIBLE);

        // The initial visible range starts at the first entry's month, that is, just before its
        // day-one point.
        float pointMaxLeft = yAxisMin;
        float pointMaxRight = 0;

        // With ten or more entries, the right edge is the x of the entry at index size / 2, so 31
        // entries show up to index 15 and the rest is reached by scrolling. Fewer entries show up
        // to the largest x.
        if (statisticList.size() >= 10) {
            float showYAxis = (float) (statisticList.size() / 2.0);
            TYStatistic bean = statisticList.get((int) showYAxis);

            pointMaxRight = (float) (Integer.parseInt(bean.time.substring(4, 6))
                    + Integer.parseInt(bean.time.substring(6, 8)) * 0.01);
        } else {
            pointMaxRight = xAxisMax;
        }

        // Copies the chart's maximum viewport and fixes its y range to 0 through yAxisMax. The
        // maximum viewport is set before left and right are narrowed for the current viewport.
        Viewport v = new Viewport(chartView.getMaximumViewport());

        v.top = yAxisMax;
        v.bottom = 0;
        chartView.setMaximumViewport(v);

        v.left = pointMaxLeft;
        v.right = pointMaxRight;
        chartView.setCurrentViewport(v);
    }
}
