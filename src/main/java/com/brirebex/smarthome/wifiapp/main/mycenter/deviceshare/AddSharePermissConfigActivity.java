/*
 * Shows or edits the terms of sharing one device: the date range, the daily time range, the repeat
 * weekdays and the per-control permission flags. The two start methods pass the device uuid, the
 * configmode flag and, optionally, a ShareBeanInfoParcel; initViews fills the fields from that
 * bean or from defaults. Date and time pickers and AddRepeatWeekActivity change the fields; the
 * repeat screen reports back through an IntValueEvent on the bus. When the user presses back in
 * config mode, save writes the fields into shareBean and posts a DeviceShareEvent. dayMask is
 * derived from the date range, and weekValid, when it is not -1, overrides it.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.DeviceShareEvent;
import com.brirebex.smarthome.base.event.IntValueEvent;
import com.brirebex.smarthome.base.ui.adapter.DataAdapter;
import com.brirebex.smarthome.base.ui.adapter.ItemAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.decoration.DividerDecoration;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare.config.ControlConfig;
import com.brirebex.smarthome.wifiapp.scene.WeekdayHelper;

import java.util.ArrayList;

/**
 * 添加设备的共享权限配置
 */

public class AddSharePermissConfigActivity extends BaseActivity {

    /**
     * Looked up from the stream store by uuid; initViews and save dereference it without a null
     * check.
     */
    private DeviceUUIDInfo deviceInfo;
    /**
     * 需要配置共享权限的设备
     */
    private String deviceUuid;
    /**
     * 是否进入配置模式，还是查看模式
     */
    boolean configMode = false;
    /**
     * 是否启用权限管理
     */
    boolean permissionEnabled = false;


    @BindView(R.id.shareDateTv)
    TextView shareDateTv;
    @BindView(R.id.shareDateFL)
    FrameLayout shareDateFL;
    @BindView(R.id.shareTimeTv)
    TextView shareTimeTv;
    @BindView(R.id.shareTimeFL)
    FrameLayout shareTimeFL;
    @BindView(R.id.repeatDescTv)
    TextView repeatDescTv;
    @BindView(R.id.repeatFL)
    FrameLayout repeatFL;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.devPermissConfTitle)
    TextView devPermissConfTitle;

    ItemAdapter<String> itemAdapter;

    /**
     * Null when a new share is being created; save then builds a fresh bean.
     */
    DeviceShareRequest.InShareListBean shareBean;
    /**
     * 可以修改权限的控制项
     */
    ArrayMap<String, String> controlNames;

    /**
     * 权限配置
     */
    ArrayMap<String, String> permissionMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_share_permissconfig);

        Intent intent = getIntent();
        deviceUuid = intent.getStringExtra("uuid");
        // Keeps the field's false default when the extra is absent.
        configMode = intent.getBooleanExtra("configmode", configMode);
        // The start methods store a ShareBeanInfoParcel, a subclass of the bean, so this cast
        // holds.
        shareBean = (DeviceShareRequest.InShareListBean) intent.getParcelableExtra("SHARE_BEAN");
        deviceInfo = getStreamStore().getDeviceInfo(deviceUuid);

        // Must run after setContentView and before initViews, which writes into the bound views.
        ButterKnife.bind(this);

        initViews();
        BusHelper.register2(this);
    }

    private void initViews() {

        //处理共享时间
        if (shareBean == null) {

            // A new share defaults to today until 2999-12-31, all day; twoDigits pads the parts,
            // so a month of 3 becomes "03".
            int[] ymd = DateUtils.currentDateParts();
            String beginDate = ymd[0]
                    + "-" + twoDigits(ymd[1])
                    + "-" + twoDigits(ymd[2]);

            shareDateTv.setText(beginDate + "到" + 2999 + "-12-31");

            shareTimeTv.setText("00:00:00到23:59:59");

            {
                // Reads the text just set back through splitRange on "到", so the fields hold
                // exactly what is displayed.
                String[] rangeTexts = splitRange(shareDateTv.getText().toString());

                dateBegin = rangeTexts[0];
                dateEnd = rangeTexts[1];
            }

            {
                String[] rangeTexts = splitRange(shareTimeTv.getText().toString());

                timeBegin = rangeTexts[0];
                timeEnd = rangeTexts[1];
            }

            // dayMask follows from the dates; weekValid stays -1, so the default repeat comes from
            // the date range.
            dayMask = computeDayMask(dateBegin, dateEnd);

        } else {

            dateBegin = shareBean.datebegin;
            dateEnd = shareBean.dateend;
            timeBegin = shareBean.timebegin;
            timeEnd = shareBean.timeend;

            shareDateTv.setText(dateBegin + "到" + dateEnd);
            shareTimeTv.setText(timeBegin + "到" + timeEnd);

            weekValid = shareBean.weekvalid;
            //日期开始时间结束时间，要与checked bit 对应
            dayMask = computeDayMask(dateBegin, dateEnd);


            // Saved permissions are parsed only when present; otherwise permissionMap stays null
            // and defaults are used below.
            if (!TextUtils.isEmpty(shareBean.access_permission)) {
                permissionMap = JsonUtils.fromJson(shareBean.access_permission, ArrayMap.class);
            }
        }

        // 0x7F has all seven low bits set, so it is shown as every day; any other mask is
        // formatted weekday by weekday.
        if (weekValid != -1) {

            if (weekValid != 0x7F)
                repeatDescTv.setText(WeekdayHelper.formatWeekdays(weekValid));
            else
                repeatDescTv.setText("每天");

        } else {

            if (dayMask != 0x7F)
                repeatDescTv.setText(WeekdayHelper.formatWeekdays(dayMask));
            else
                repeatDescTv.setText("每天");
        }

        //可以控制的项

        ControlConfig controlConfig = ControlConfig.getInstance();

        controlNames = controlConfig.getControlNames();
        ArrayList<String> controlKeys = controlConfig.getControlKeys();

        // For a share without saved permissions, the wifi and password keys are hidden and the map
        // starts as a copy of the defaults; loaded permissions keep every key visible.
        if (permissionMap == null) {

            //移除wifi控制和密码控制项
            controlKeys.remove("wifi_control_enable");
            controlKeys.remove("passwd_control_enable");

            ArrayMap<String, String> defaults = controlConfig.getControlDefaults();

            permissionMap = new ArrayMap<>();
            // The cast picks SimpleArrayMap's putAll overload, because ArrayMap also has
            // putAll(Map) and the call would otherwise be ambiguous.
            permissionMap.putAll((SimpleArrayMap<String, String>) defaults);
        }

        {
            // Each row is one control key from controlKeys, drawn by bindPermission.
            itemAdapter = new ItemAdapter.Builder<String>()
                    .layout(R.layout.activity_addscene_fun_arry_item)
                    .dataAdapter(new DataAdapter())
                    .items(controlKeys)
                    .onBind(this::bindPermission);

            recyclerView.setAdapter(itemAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            recyclerView.addItemDecoration(new DividerDecoration.Builder(this)
                    .groupProvider((position, parent) -> 2)
                    .spanProvider((position, parent) -> -1709592)
                    .margin(0, 0, BaseContext.getResources2().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0)
                    .build());

            // Only these two device types show the permission list, and only for them does save
            // write access_permission.
            if (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A1 || deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A2) {
                permissionEnabled = true;
            }

            // For every other type the title and list are hidden, but the date, time and repeat
            // rows stay usable.
            if (!permissionEnabled) {

                devPermissConfTitle.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always opens in config mode; the bean is wrapped in a ShareBeanInfoParcel so it can travel
     * in the intent.
     */
    public static void start(Context context, String uuid, DeviceShareRequest.InShareListBean selectedRequet) {

        Intent intent = new Intent(context, AddSharePermissConfigActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("configmode", true);

        if (selectedRequet != null)
            intent.putExtra("SHARE_BEAN", new ShareBeanInfoParcel(selectedRequet));

        context.startActivity(intent);
    }

    /**
     * Same as the other start, except the caller chooses config or view mode.
     */
    public static void start(Context context, String uuid, DeviceShareRequest.InShareListBean shareRequest, boolean b) {

        Intent intent = new Intent(context, AddSharePermissConfigActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("configmode", b);

        if (shareRequest != null)
            intent.putExtra("SHARE_BEAN", new ShareBeanInfoParcel(shareRequest));

        context.startActivity(intent);
    }


    void refreshRepeatDesc() {

        // Uses the user's weekValid when set and otherwise the mask derived from the dates.
        int mask = (weekValid != -1) ? weekValid : dayMask;

        if (mask != 0x7F)
            repeatDescTv.setText(WeekdayHelper.formatWeekdays(mask));
        else
            repeatDescTv.setText("每天");
    }

    /**
     * Needs both dates. It reuses the incoming bean or creates one and copies the current fields
     * into it. weekvalid falls back to dayMask when the user set no weekdays. The bean is then
     * posted as a DeviceShareEvent keyed by the device uuid. It does not close the screen;
     * onBackPressed calls it.
     */
    void save() {

        if (TextUtils.isEmpty(dateBegin) || TextUtils.isEmpty(dateEnd)) {
            showAppToast("请选择开始时间或者结束时间！");
            return;
        }

        if (shareBean == null)
            shareBean = new DeviceShareRequest.InShareListBean();

        shareBean.deviceid = deviceInfo.deviceInfo.deviceId();
        shareBean.datebegin = dateBegin;
        shareBean.dateend = dateEnd;
        shareBean.timebegin = timeBegin;
        shareBean.timeend = timeEnd;

        if (weekValid != -1)
            shareBean.weekvalid = weekValid;
        else
            shareBean.weekvalid = dayMask;

        // Permissions are written only for device types that show the list; for others any
        // existing access_permission on the bean is left untouched.
        if (permissionEnabled) {

            if (permissionMap != null) {
                shareBean.access_permission = JsonUtils.toJson(permissionMap);
            }
        }

        shareBean.setType(2);

        BusHelper.postEvent(new DeviceShareEvent(deviceInfo.deviceInfo.uuid(), shareBean));
    }

    /**
     * Maps the row position back to its control key and stores "1" for checked and "0" for
     * unchecked.
     */
    void onPermissionChecked(ViewHolder holder, CompoundButton compoundButton, boolean b) {

        int position = holder.getPosition();

        String key = itemAdapter.getData().get(position);

        permissionMap.put(key, b ? "1" : "0");
    }

    /**
     * A key missing from permissionMap, or holding anything other than "1", is shown unchecked.
     */
    void bindPermission(ViewHolder viewHolder, String item) {

        viewHolder.setText(R.id.textView, controlNames.get(item));

        String value = permissionMap.get(item);

        boolean isChecked = TextUtils.equals("1", value);

        AppCompatCheckBox checkBox = (AppCompatCheckBox) viewHolder.getView(R.id.appCompatCheckBox);

        checkBox.setOnCheckedChangeListener(
                (compoundButton, checked) -> onPermissionChecked(viewHolder, compoundButton, checked));

        viewHolder.setChecked(R.id.appCompatCheckBox, isChecked);

        // In view mode the box is disabled, so permissionMap cannot change; configMode is fixed
        // for the activity's lifetime.
        if (!configMode)
            checkBox.setEnabled(false);
    }


    /**
     * Weekday bitmask that DateUtils derives from the current date range; it is recomputed
     * whenever the dates change.
     */
    int dayMask;
    int weekValid = -1;//用户指定的重复日，-1 表示未指定


    /**
     * 生成同一周期内的自动掩码
     */
    int computeDayMask(String beginDate, String endDate) {

        // Both ends are parsed with the "yyyy-MM-dd" pattern, the same form initViews and the date
        // picker produce.
        return DateUtils.getDayBitmask(DateUtils.parseLocalDate(beginDate, "yyyy-MM-dd"),
                DateUtils.parseLocalDate(endDate, "yyyy-MM-dd"));
    }

    private String timeBegin;
    private String timeEnd;
    private String dateBegin;
    private String dateEnd;

    /**
     * Both pickers are created on first use and then reused with new values.
     */
    DoubleDateTimePicketFragment dateRangePicker;

    DoubleDateTimePicketFragment timeRangePicker;


    /**
     * Called from the time picker's confirm callback; it changes neither mask.
     */
    void setTimeRange(String beginTime, String endTime) {
        timeBegin = beginTime;
        timeEnd = endTime;

        shareTimeTv.setText(beginTime + "到" + endTime);
    }

    /**
     * Recomputes dayMask from the new dates; a weekValid the user chose earlier still wins in the
     * description and in save.
     */
    void setDateRange(String beginDate, String endDate) {
        dateBegin = beginDate;
        dateEnd = endDate;

        dayMask = computeDayMask(beginDate, endDate);

        shareDateTv.setText(beginDate + "到" + endDate);

        refreshRepeatDesc();
    }


    /**
     * 分割文本
     */
    String[] splitRange(String s) {
        // Returns null for null, for text of length 0 or 1, or for text without "到"; otherwise it
        // splits, so "08:30:00到18:30:59" gives ["08:30:00", "18:30:59"].
        return (s != null
                && s.length() > 1
                && s.contains("到")) ?
                s.split("到")
                : null;
    }

    String twoDigits(int n) {
        // Zero-pads single digits: 7 gives "07", 12 stays "12".
        return (n < 10) ? ("0" + n) : ("" + n);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Only config mode saves, 20 ms after the back press has been handled.
        if (configMode)
            RxHelper.runDelayed(20L, this::save);
    }

    @OnClick({R.id.shareDateFL, R.id.shareTimeFL, R.id.repeatFL})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareDateFL:

                if (configMode) {

                    String dateRangeText = shareDateTv.getText().toString();

                    String[] rangeTexts = splitRange(dateRangeText);

                    String beginDate;
                    String endDate;

                    // When the text cannot be split, the picker opens from today until the same
                    // day of the following month.
                    if (rangeTexts == null) {
                        int[] ymd = DateUtils.currentDateParts();

                        beginDate = ymd[0]
                                + "-" + twoDigits(ymd[1])
                                + "-" + twoDigits(ymd[2]);

                        //默认结束日期为下个月
                        endDate = ymd[0]
                                + "-" + twoDigits(ymd[1] + 1)
                                + "-" + twoDigits(ymd[2]);
                    } else {
                        beginDate = rangeTexts[0];
                        endDate = rangeTexts[1];
                    }

                    if (dateRangePicker == null) {

                        dateRangePicker = DoubleDateTimePicketFragment.newInstance(
                                0,
                                beginDate,
                                endDate);
                    } else {
                        dateRangePicker.setDates(beginDate, endDate);
                    }

                    dateRangePicker.show(getSupportFragmentManager(), "periodDate");
                    // The callback is set after show; confirming stores the range through
                    // setDateRange.
                    dateRangePicker.setConfirmCallback((begin, end) -> setDateRange(begin, end));
                }

                break;

            case R.id.shareTimeFL:

                if (configMode) {

                    String timeRangeText = shareTimeTv.getText().toString();

                    String[] rangeTexts = splitRange(timeRangeText);

                    String beginTime;
                    String endTime;
                    DateUtils.currentTimeParts();

                    if (rangeTexts == null) {

                        beginTime = "08:30:00";
                        endTime = "18:30:59";

                    } else {
                        beginTime = rangeTexts[0];
                        endTime = rangeTexts[1];
                    }

                    //默认只显示时分

                    beginTime = beginTime.substring(0, 5);
                    // The picker shows only hours and minutes, so "18:30:59" is cut to "18:30";
                    // this needs at least five characters.
                    endTime = endTime.substring(0, 5);

                    if (timeRangePicker == null) {

                        timeRangePicker = DoubleDateTimePicketFragment.newInstance(
                                1,
                                beginTime,
                                endTime
                        );
                    } else {
                        timeRangePicker.setDates(beginTime, endTime);
                    }

                    timeRangePicker.show(getSupportFragmentManager(), "periodTime");
                    // Confirming stores the picked range through setTimeRange.
                    timeRangePicker.setConfirmCallback((begin, end) -> setTimeRange(begin, end));
                }

                break;

            case R.id.repeatFL:

                if (configMode) {

                    // weekValid is seeded from dayMask before the repeat screen opens, so from
                    // then on it is no longer -1 even if nothing comes back.
                    if (weekValid == -1) {
                        weekValid = dayMask;
                    }
                    // The chosen weekdays come back later as an IntValueEvent handled by onEvent.
                    AddRepeatWeekActivity.start(this, dayMask, weekValid);
                }

                break;
        }
    }

    /**
     * Any IntValueEvent on the bus replaces weekValid and redraws the repeat text while this
     * activity is registered.
     */
    @Subscribe
    public void onEvent(IntValueEvent event) {

        if (event != null) {

            weekValid = event.value;

            if (weekValid != 0x7F)
                repeatDescTv.setText(WeekdayHelper.formatWeekdays(weekValid));
            else
                repeatDescTv.setText("每天");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusHelper.unregister2(this);
    }

    /**
     * Carries eight bean fields through an intent: type, deviceid, access_permission, both times,
     * both dates and weekvalid. Fields outside this set do not travel.
     */
    static class ShareBeanInfoParcel extends DeviceShareRequest.InShareListBean implements Parcelable {

        public ShareBeanInfoParcel() {
        }

        public ShareBeanInfoParcel(DeviceShareRequest.InShareListBean requestBean) {
            setType(requestBean.getType());
            deviceid = requestBean.deviceid;
            access_permission = requestBean.access_permission;
            timebegin = requestBean.timebegin;
            timeend = requestBean.timeend;
            datebegin = requestBean.datebegin;
            dateend = requestBean.dateend;
            weekvalid = requestBean.weekvalid;
        }

        /**
         * Reads in the same order writeToParcel writes; any change to one order must be made in
         * the other.
         */
        protected ShareBeanInfoParcel(Parcel in) {
            setType(in.readInt());
            deviceid = in.readString();
            access_permission = in.readString();
            timebegin = in.readString();
            timeend = in.readString();
            datebegin = in.readString();
            dateend = in.readString();
            weekvalid = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(getType());
            dest.writeString(deviceid);
            dest.writeString(access_permission);
            dest.writeString(timebegin);
            dest.writeString(timeend);
            dest.writeString(datebegin);
            dest.writeString(dateend);
            dest.writeInt(weekvalid);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild the parcel when getParcelableExtra reads the intent in
         * onCreate.
         */
        public static final Creator<ShareBeanInfoParcel> CREATOR = new Creator<ShareBeanInfoParcel>() {
            @Override
            public ShareBeanInfoParcel createFromParcel(Parcel in) {
                return new ShareBeanInfoParcel(in);
            }

            @Override
            public ShareBeanInfoParcel[] newArray(int size) {
                return new ShareBeanInfoParcel[size];
            }
        };
    }
}
