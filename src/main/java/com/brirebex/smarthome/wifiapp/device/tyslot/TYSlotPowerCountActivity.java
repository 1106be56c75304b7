/*
 * Shows a socket's power readings: live current, power and voltage, today's and total consumption,
 * and a monthly list. onCreate checks the intent extras, injects the presenter, registers on the
 * RxBus, binds the views and requests the device streams once. It then asks the presenter for
 * total, day and month statistics, whose results come back through the StatisticsView methods.
 * Later stream changes arrive through onEvent and the base class's onEventSteamInfoChange, and
 * both paths end in updateStreamValue. Tapping a month row opens TYSlotPowerDetailActivity for
 * that month.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.ty.TYSlotPowerCountAdapter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.model.ty.TYStatistic;

import app.device.DeviceListItem;
import app.slot.SlotPowerCountPresenter;
import app.slot.StatisticsView;
import device.stream.StandardDataPoint;
import statusbar.StatusBarHelper;
import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import listitem.ThreeFieldItem;
import listitem.TwoFieldItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 插座用电量统计
 */
public class TYSlotPowerCountActivity extends BaseActivity implements StatisticsView {

    /**
     * Set from the extras by initIntent; Bundle.getLong yields 0 when the key is absent.
     */
    private Long feedId;
    private String uuid;
    /**
     * Only checked for null in initIntent, so that uuids the device list does not know are
     * refused.
     */
    private DeviceUUIDInfo deviceInfo;

    /**
     * Parsed from uuid; a null result makes initIntent fail.
     */
    private UUIDA deviceUuid;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.todayPowerTV)
    TextView todayPowerTv;

    @BindView(R.id.presentConsumptionTV)
    TextView presentConsumptionTv;

    @BindView(R.id.presentCurrentTV)
    TextView presentCurrentTv;

    @BindView(R.id.presentVoltageTV)
    TextView presentVoltageTv;

    @BindView(R.id.totalPowerTV)
    TextView totalPowerTv;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView, which runs after the statistics are requested, so it is null until
     * then.
     */
    TYSlotPowerCountAdapter adapter;

    /**
     * Returns false without launching when the context is not an Activity, which also covers a
     * null context.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }

        Intent intent = new Intent(context, TYSlotPowerCountActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaving before initInject means a rejected intent gets no presenter and no views.
        if (!initIntent()) {
            finish();
            return;
        }

        // Supplies the presenter used below, so it must come before any presenter call.
        initInject(feedId, uuid);

        RxBusUtils.register2(this);
        StatusBarHelper.setup(this);
        // The layout has to be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_ty_power_count);
        ButterKnife.bind(this);

        //首次获取所有数据点
        presenter
                .getDeviceStream()
                .subscribe(getDeviceStreamResponse -> handleStreams(getDeviceStreamResponse),
                        throwable -> logLoadError(throwable));

        presenter.loadTotalStatistics();
        presenter.loadDayStatistics();
        presenter.loadMonthStatistics();

        initView();
    }

    /**
     * Ignores a failed response, a null result or an empty stream list, and skips streams with no
     * id, so updateStreamValue never compares a null id.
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

    /**
     * The feedId field unboxes into this long parameter; initIntent has already set it from
     * getLong, so it is not null here.
     */
    private void initInject(long feedId, String uuid) {

        TYSlotPowerCountActivityComponentImpl.builder()
                .setAppComponent(baseAppComponent())
                .setModule(new TYSlotFragmentModule(this, feedId, uuid))
                .build()
                .injectCountActivity(this);

    }

    /**
     * Returns true only when a non-empty uuid is present, the device list knows it and
     * UUIDA.getUuidA parses it. In any other case onCreate finishes the activity.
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

            feedId = bundle.getLong("feedId");

            deviceUuid = UUIDA.getUuidA(uuid);
            return deviceUuid != null;
        }
        return false;
    }

    private void initView() {

        //标题
        topBar.setTitle("用电量");
        topBar.addLeftImageButton(R.drawable.svg_arrow_back, R.id.qmui_topbar_left_back_black).setOnClickListener(v -> onBackPressed());

        //每月用电量列表
        adapter = new TYSlotPowerCountAdapter(null) {
            @Override
            public void selectSlot(ThreeFieldItem item) {
                // The item's title, subtitle and extra become the month key, month label and
                // statistic, all of which the detail screen requires to be non-empty.
                navigateToDetail(TYSlotPowerCountActivity.this, item.title, item.subtitle, item.extra);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        // Messages that arrive before injection are dropped. Otherwise the presenter's feed id
        // goes to the base handler together with the message.
        if (presenter == null) return;
        super.onEvent(presenter.getFeedId(), msg);
    }

    @Override
    protected void onEventSteamInfoChange(String streamId, String streamValue) {
        updateStreamValue(streamId, streamValue);
    }


    @SuppressLint("SetTextI18n")
    private void updateStreamValue(String streamId, String streamValue) {

        // Ids that match none of the current, power or voltage data points are ignored.
        if (streamId.equals(StandardDataPoint.CUR_CURRENT.streamid())) {

            //电流
            presentCurrentTv.setText(streamValue);

        } else if (streamId.equals(StandardDataPoint.CUR_POWER.streamid())) {

            //实时功率
            presentConsumptionTv.setText(streamValue);

        } else if (streamId.equals(StandardDataPoint.CUR_VOLTAGE.streamid())) {

            //电压
            float vol = (float) (Integer.parseInt(streamValue) / 10.0);
            // vol is the raw integer divided by ten, so "2203" becomes 220.3 and shows as "220.3".
            // A non-integer raw value makes parseInt throw NumberFormatException, and %.1f formats
            // in the default locale.
            presentVoltageTv.setText(String.format("%.1f", vol));
        }
    }

    /**
     * Only a fixed message is logged; the throwable itself is not.
     */
    private static void logLoadError(Throwable throwable) {
        Log.e("TYSlotPowerCountActivity", "获取设备快照失败");
    }

    @Override
    public void showDayValue(String val) {
        todayPowerTv.setText(val);
    }

    @Override
    public void showTotalValue(String val) {
        totalPowerTv.setText(val);
    }

    /**
     * Rows with an empty statistic become two-field items holding time and label; the others carry
     * the statistic as a third field, which a row tap passes on. Returns early while the adapter
     * has not been created yet, so a list delivered then is not shown.
     */
    @Override
    public void showMonthStatistics(List<TYStatistic> data) {

        if (adapter == null) {
            return;
        }
        List<DeviceListItem> items = new ArrayList<>();
        for (TYStatistic statistic : data) {

            if (TextUtils.isEmpty(statistic.statistic)) {
                items.add(new TwoFieldItem(statistic.time, statistic.timeStr));
            } else {
                items.add(new ThreeFieldItem(statistic.time, statistic.timeStr, statistic.statistic));
            }
        }

        adapter.setNewData(items);
    }

    /**
     * Adds this screen's feedId and uuid to the month data so the detail screen's intent is
     * complete.
     */
    private void openDetail(String month, String monthstr, String statistic) {
        TYSlotPowerDetailActivity.start(this, feedId, uuid, month, monthstr, statistic);
    }

    /**
     * Static entry point used from the adapter's anonymous subclass created in initView.
     */
    static void navigateToDetail(TYSlotPowerCountActivity activity, String month, String monthstr, String statistic) {
        activity.openDetail(month, monthstr, statistic);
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

    /**
     * Delegates to the base class's bindUntilDestoryEvent, spelled as it is there.
     */
    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return super.bindUntilDestoryEvent();
    }

    SlotPowerCountPresenter presenter;
}
