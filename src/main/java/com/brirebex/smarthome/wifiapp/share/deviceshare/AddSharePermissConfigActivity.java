/*
 * Shows and edits the date, time, weekday and permission limits of one device share entry, then
 * posts it as a DevShareListBeanEvent. onCreate reads the device UUID, mode flag and optional
 * entry from the intent, and updateUI fills the views from that entry or from defaults. In config
 * mode the date, time and repeat rows open pickers; their callbacks, or an IntValueEvent, update
 * the fields. Saving from the button or the back key runs saveShare in the background. Outside
 * config mode the rows ignore taps and the permission switches are disabled. Entries travel
 * between screens as ShareBeanInfoParcel.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare.AddRepeatWeekActivity;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.event.DevShareListBeanEvent;
import com.brirebex.smarthome.base.event.IntValueEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.util.decoration.LinearDividerItemDecoration;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.json.CollectionUtils;
import app.json.DateTimeUtil;
import app.json.JsonUtil;

import app.doorlock.RxUtils;

import app.scene2.WeekdayUtils;

import control.capability.ControlCapabilities;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class AddSharePermissConfigActivity extends BaseActivity {

    @BindView(R.id.ll_share_date)
    FrameLayout shareDateFL;
    @BindView(R.id.tv_share_date)
    TextView shareDateTv;

    @BindView(R.id.ll_share_time)
    FrameLayout shareTimeFL;
    @BindView(R.id.tv_share_time)
    TextView shareTimeTv;

    @BindView(R.id.ll_repeat)
    FrameLayout repeatFL;
    @BindView(R.id.tv_repeat)
    TextView repeatDescTv;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_dev_share_title)
    TextView devPermissConfTitle;

    /**
     * The entry being edited; null when started without one, in which case updateUI fills in
     * defaults and saveShare creates it.
     */
    DeviceShareRequest.InShareListBean shareBean;
    /**
     * Derived from the UUID in onCreate; decides which permission keys updateUI lists.
     */
    private UUIDA deviceType;
    /*
    ablity显示
     */
    boolean permissionSupported = false;
    /**
     * Device UUID from the intent, used to look up both deviceType and deviceInfo.
     */
    private String uuid;
    /**
     * 是否处于分享配置模式，否则仅仅显示配置的权限
     */
    boolean configMode = false;
    /**
     * Both pickers are created on first use and reused afterwards, with their range reset before
     * each show.
     */
    DoubleDateTimePicketFragment dateDialog;
    DoubleDateTimePicketFragment timeDialog;
    private DeviceUUIDInfo deviceInfo;
    private String timeBegin;  //分享时间
    private String timeEnd;
    private String dateBegin;  //分享日期
    private String dateEnd;
    /**
     * Weekday mask from dayDiff for the chosen date range; used in place of repeatWeek while that
     * is still -1.
     */
    private int dayCount;  //日期范围覆盖的星期
    private int repeatWeek = -1;   //0-127  一周的时间, -1 代表没有 设置过该值
    /**
     * Holds permission keys; a row's adapter position indexes this list to find its key.
     */
    MvpRecyclerAdapter<String> permissionAdapter;
    /**
     * 权限名
     */
    ArrayMap<String, String> permissionNames;

    /**
     * 权限开关: 1 开, 0 关
     */
    ArrayMap<String, String> permissions;


    /**
     * Date picker callback: stores the range, recomputes dayCount, and refreshes the repeat text,
     * which shows the new mask only while repeatWeek is unset.
     */
    private void setDateRange(String begin, String end) {
        this.dateBegin = begin;
        this.dateEnd = end;
        dayCount = dayDiff(this.dateBegin, this.dateEnd);
        shareDateTv.setText(begin + "到" + end);
        refreshRepeatDesc();
    }

    /**
     * Time picker callback; unlike the date range, it does not affect the weekday mask.
     */
    private void setTimeRange(String begin, String end) {
        timeBegin = begin;
        timeEnd = end;
        shareTimeTv.setText(begin + "到" + end);
    }

    /**
     * Looks up the key by current adapter position so a recycled holder writes to the row it now
     * shows. It stores "1" or "0", the strings bindPermissionItem compares against.
     */
    private void onPermissionChanged(@NonNull BaseViewHolder holder, CompoundButton f, boolean checked) {
        int pos = holder.getAdapterPosition();
        List<String> permissionKeys = permissionAdapter.getData();
        String key = permissionKeys.get(pos);
        permissions.put(key, checked ? "1" : "0");
    }

    private void bindPermissionItem(BaseViewHolder holder, String key) {
        holder.setText(R.id.tv_permiss, permissionNames.get(key));
        String val = permissions.get(key);
        boolean isOpen = TextUtils.equals("1", val);

        AppCompatCheckBox switcher = (AppCompatCheckBox) holder.getView(R.id.icheck_switch);
        // The listener is set before setChecked, so when a recycled switch flips, the callback
        // writes back the value just read and the map stays the same.
        switcher.setOnCheckedChangeListener((f, checked) -> onPermissionChanged(holder, f, checked));
        holder.setChecked(R.id.icheck_switch, isOpen);
        // In view-only mode the switches show the state but can't be changed.
        if (!configMode) {
            switcher.setEnabled(false);
        }
    }

    /**
     * Always opens in config mode; startWithMode lets the caller choose.
     */
    public static void start(@NonNull Context context, String uuid, DeviceShareRequest.InShareListBean shareBean) {
        Intent i = new Intent(context, AddSharePermissConfigActivity.class);
        i.putExtra("uuid", uuid);
        i.putExtra("configmode", true);
        if (shareBean != null) {
            // Wrapped in ShareBeanInfoParcel so the entry can travel in the intent as a
            // Parcelable.
            i.putExtra("SHARE_BEAN", new ShareBeanInfoParcel(shareBean));
        }
        context.startActivity(i);
    }

    public static void startWithMode(@NonNull Context context, String uuid, DeviceShareRequest.InShareListBean shareBean, boolean isConfigMode) {
        Intent i = new Intent(context, AddSharePermissConfigActivity.class);
        i.putExtra("uuid", uuid);
        i.putExtra("configmode", isConfigMode);
        if (shareBean != null) {
            i.putExtra("SHARE_BEAN", new ShareBeanInfoParcel(shareBean));
        }
        context.startActivity(i);
    }

    /**
     * 保存配置
     */
    private void saveShare() {
        // Both dates are required; without them nothing is saved or posted.
        if (TextUtils.isEmpty(dateBegin) || TextUtils.isEmpty(dateEnd)) {
            showShortToast("请选择开始时间或者结束时间！");
            return;
        }
        if (shareBean == null) {
            shareBean = new DeviceShareRequest.InShareListBean();
        }
        // Fields are copied into the existing entry when there is one, so values not set here are
        // kept.
        shareBean.deviceid = deviceInfo.deviceInfo.deviceId();
        shareBean.datebegin = dateBegin;
        shareBean.dateend = dateEnd;
        shareBean.timebegin = timeBegin;
        shareBean.timeend = timeEnd;

        //优先保存重复设置的星期
        if (repeatWeek != -1) {
            shareBean.weekvalid = repeatWeek;
        } else {
            // Without an explicit weekday choice, the mask of weekdays covered by the date range
            // is stored.
            shareBean.weekvalid = dayCount;
        }

        // Only the types that show the permission list write access_permission, as JSON of the
        // "1"/"0" map.
        if (permissionSupported) {
            if (permissions != null)
                shareBean.access_permission = JsonUtil.toJson2(permissions);
        }
        shareBean.setType(2);
        // The event is keyed by the device UUID so receivers can match it to their entry.
        RxBusUtils.post2(new DevShareListBeanEvent(deviceInfo.deviceInfo.uuid(), shareBean));
    }

    private void updateUI() {
        //时间分享日期检查
        if (shareBean == null) {
            ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));

            ZonedDateTime nowadd = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
            int year = nowadd.getYear();
            int month = nowadd.getMonthValue();
            int day = nowadd.getDayOfMonth();
            // Today's date as yyyy-MM-dd, with pad2 turning a month of 3 into "03".
            String beginStr = year + "-" + pad2(month) + "-" + pad2(day);

            ZonedDateTime tomorrow = nowadd.plusDays(1L);

            int addDayYear = tomorrow.getYear();
            int addDayMonth = tomorrow.getMonthValue();
            int addDayDay = tomorrow.getDayOfMonth();
            String endStr = addDayYear + "-" + pad2(addDayMonth) + "-" + pad2(addDayDay);

            // Default range runs from today to a fixed far end date, over the whole day.
            shareDateTv.setText(beginStr + "到" + "2999-12-31");
            shareTimeTv.setText("00:00:00" + "到" + "23:59:59");

            // The defaults are read back out of the text views through splitRange, so the fields
            // hold exactly what is shown.
            String dateRange = shareDateTv.getText().toString();
            String[] strings = splitRange(dateRange);
            dateBegin = strings[0];
            dateEnd = strings[1];

            String timeRange = shareTimeTv.getText().toString();
            String[] times = splitRange(timeRange);
            timeBegin = times[0];
            timeEnd = times[1];

            dayCount = dayDiff(dateBegin, dateEnd);
        } else {
            dateBegin = shareBean.datebegin;
            dateEnd = shareBean.dateend;
            timeBegin = shareBean.timebegin;
            timeEnd = shareBean.timeend;

            shareDateTv.setText(dateBegin + "到" + dateEnd);
            shareTimeTv.setText(timeBegin + "到" + timeEnd);
            // A stored entry always supplies repeatWeek, so it counts as an explicit choice unless
            // the value stored was -1.
            repeatWeek = shareBean.weekvalid;
            dayCount = dayDiff(dateBegin, dateEnd);

            // Restores the saved switches from JSON; when access_permission is empty, permissions
            // keeps its current value.
            if (!TextUtils.isEmpty(shareBean.access_permission))
                permissions = (ArrayMap<String, String>) JsonUtil.fromJson2(shareBean.access_permission, ArrayMap.class);
        }
        //设置 界面
        if (repeatWeek != -1) {
            // All seven weekday bits set is shown as "每天" rather than a list of days.
            if (repeatWeek == 0b01111111) {
                repeatDescTv.setText("每天");
            } else {
                repeatDescTv.setText(WeekdayUtils.formatDays(repeatWeek));
            }
        } else {
            if (dayCount != 0b01111111) {
                repeatDescTv.setText(WeekdayUtils.formatDays(dayCount));
            } else {
                repeatDescTv.setText("每天");
            }
        }
        //权限设置 界面
        ControlCapabilities cc = ControlCapabilities.getInstance();
        this.permissionNames = cc.getLabels();
        List<String> permissionKeys = null;

        //支持权限配置的设备
        if (deviceType == UUIDA.ATARW4A2 || deviceType == UUIDA.ATARW4A3 || deviceType == UUIDA.ATARW4A5) {
            // With no saved switches, the defaults are copied into a new map, so toggles change
            // that copy and not the map returned by getPlaybackControls.
            if (CollectionUtils.isMapEmpty(permissions)) {
                ArrayMap<String, String> defaultPermissions = cc.getPlaybackControls();
                permissions = new ArrayMap<>();
                permissions.putAll((java.util.Map<String, String>) defaultPermissions);
            }
            permissionKeys = new ArrayList<>();
            permissionKeys.addAll(Arrays.asList("playback_control_enable", "alarm_control_enable", "ptz_control_enable", "monitor_control_enable", "snap_control_enable", "record_control_enable", "videoblind_control_enable", "talk_control_enable"));
            // These two types drop two keys and show six rows; the third supported type shows all
            // eight.
            if (deviceType == UUIDA.ATARW4A2 || deviceType == UUIDA.ATARW4A5) {
                permissionKeys.remove("videoblind_control_enable");
                permissionKeys.remove("ptz_control_enable");
            }
        }
        // For other types permissionKeys stays null, and the list is hidden below anyway.
        permissionAdapter = new MvpRecyclerAdapter.Builder<String>()
                .setLayoutId(R.layout.item_permiss_config)
                .setItemList(new ItemList<>())
                .setData(permissionKeys)
                .buildWithBinder(this::bindPermissionItem);
        recyclerView.setAdapter(permissionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerItemDecoration.LinearDividerItemDecorationBuilder(this)
                .setColorProvider(AddSharePermissConfigActivity::getDividerColor)
                .setHeightProvider(AddSharePermissConfigActivity::getDividerHeight)
                .setPadding(0, 0, AppContext.getResources2().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0)
                .build());

        // Uses the type of the looked-up device, matching the deviceType check that built the
        // list.
        if ((deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A2) || (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A3) || (deviceInfo.uuidaInfo.uuida == UUIDA.ATARW4A5)) {
            permissionSupported = true;
        }
        if (!permissionSupported) {
            devPermissConfTitle.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Zero-pads values below 10: 7 gives "07", 12 gives "12".
     */
    String pad2(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return value + "";
    }

    /**
     * Splits on "到". It returns null when the text is null, shorter than two characters or lacks
     * the separator; callers then fall back to defaults. For example, "08:00:00到18:00:00" gives
     * two parts.
     */
    String[] splitRange(String range) {
        if (range != null && range.length() > 1 && range.contains("到")) {
            return range.split("到");
        }
        return null;
    }

    /**
     * Returns DateTimeUtil.weekdayMask of the two dates parsed as yyyy-MM-dd, the value stored in
     * dayCount.
     */
    int dayDiff(String start, String end) {
        return DateTimeUtil.weekdayMask(DateTimeUtil.parseDateTime(start, "yyyy-MM-dd"), DateTimeUtil.parseDateTime(end, "yyyy-MM-dd"));
    }

    /**
     * Describes what save stores: repeatWeek once chosen, else dayCount; called after the date
     * range changes.
     */
    void refreshRepeatDesc() {
        int days = repeatWeek != -1 ? repeatWeek : dayCount;
        if (days != 0b01111111) {
            repeatDescTv.setText(WeekdayUtils.formatDays(days));
        } else {
            repeatDescTv.setText("每天");
        }
    }

    @OnClick({R.id.shareDateFL, R.id.shareTimeFL, R.id.repeatFL, R.id.saveTV})
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.saveTV: {
                if (configMode) {
                    // saveShare is scheduled through RxUtils.runInBackground, and the screen
                    // finishes without waiting for it. Outside config mode this button does
                    // nothing.
                    RxUtils.runInBackground(20L, () -> saveShare());

                    finish();
                }
            }
            break;
            case R.id.shareDateFL: {
                if (!configMode) {
                    return;
                }
                String shareDate = shareDateTv.getText().toString();
                String beginDate;
                String endDate;
                String[] strings = splitRange(shareDate);
                // Without a parsable range, the picker starts at today and ends one month later on
                // the same day number; for example, month 3 gives an end month of "04".
                if (strings == null) {
                    //当前时间串起来的2个日期
                    int[] nums = DateTimeUtil.currentDateParts();
                    int begin_year = nums[0], begin_month = nums[1], begin_day = nums[2];
                    beginDate = begin_year + "-" + pad2(begin_month) + "-" + pad2(begin_day);

                    int end_month = begin_month + 1;
                    endDate = begin_year + "-" + pad2(end_month) + "-" + pad2(begin_day);
                } else {
                    beginDate = strings[0];
                    endDate = strings[1];
                }
                if (dateDialog == null) {
                    dateDialog = DoubleDateTimePicketFragment.newInstance(0, beginDate, endDate);
                } else
                    dateDialog.setDateRange(beginDate, endDate);
                dateDialog.show(getSupportFragmentManager(), "periodDate");
                // The callback is set after each show, so the reused dialog reports to
                // setDateRange.
                dateDialog.setCallback(this::setDateRange);
            }
            break;
            case R.id.shareTimeFL: {
                if (!configMode) {
                    return;
                }
                String shareTime = shareTimeTv.getText().toString();
                String beginTime;
                String endTime;
                String[] nums = splitRange(shareTime);
                int[] splits = DateTimeUtil.currentTimeParts();
                if (nums == null) {
                    // Fixed defaults used when the time text has no "到" separator.
                    beginTime = "08:30:00";
                    endTime = "18:30:59";
                } else {
                    beginTime = nums[0];
                    endTime = nums[1];
                }
                //取前5个字符 (HH:mm)
                beginTime = beginTime.substring(0, 5);
                endTime = endTime.substring(0, 5);
                if (timeDialog == null) {
                    timeDialog = DoubleDateTimePicketFragment.newInstance(1, beginTime, endTime);
                } else
                    timeDialog.setDateRange(beginTime, endTime);
                timeDialog.show(getSupportFragmentManager(), "periodTime");
                // Picked times come back through setTimeRange.
                timeDialog.setCallback(this::setTimeRange);
            }
            break;
            case R.id.repeatFL: {
                if (!configMode) {
                    return;
                }
                // The first visit seeds repeatWeek with the range mask, which makes it explicit
                // from then on. The choice comes back as IntValueEvent.
                if (repeatWeek == -1) {
                    repeatWeek = dayCount;
                }
                // Passes both the range mask and the current choice; the result returns as an
                // IntValueEvent.
                AddRepeatWeekActivity.start(this, dayCount, repeatWeek);
            }
            break;
        }

    }

    /**
     * Same divider color for every position.
     */
    private static int getDividerColor(int position, RecyclerView parent) {
        return 0xffe5e9e8;
    }


    /**
     * Same fixed divider height for every position.
     */
    private static int getDividerHeight(int position, RecyclerView parent) {
        return 2;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Leaving with the back key in config mode saves too, just as the save button does.
        if (configMode) {
            RxUtils.runInBackground(20L, this::saveShare);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.activity_permiss_config);
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        deviceType = UUIDA.getUuidA(uuid);
        // Stays false when the extra is missing, which opens the screen view-only.
        configMode = intent.getBooleanExtra("configmode", configMode);
        // start and startWithMode put a ShareBeanInfoParcel here, which is an InShareListBean, so
        // the cast holds for entries sent that way.
        shareBean = (DeviceShareRequest.InShareListBean) intent.getParcelableExtra("SHARE_BEAN");
        deviceInfo = baseAppDevicesInterface().getDeviceByUuid(uuid);
        // Views must be bound before updateUI, which writes to all of them.
        ButterKnife.bind(this);

        updateUI();
        // Registered after the UI exists so an IntValueEvent can update repeatDescTv.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register2 in onCreate so no more events reach this finished screen.
        RxBusUtils.unregister2(this);
    }


    /**
     * Receives the weekday choice from AddRepeatWeekActivity, makes it the explicit repeatWeek,
     * and sets the text the same way refreshRepeatDesc does.
     */
    @Subscribe
    public void onEvent(IntValueEvent event) {
        if (event == null) return;
        repeatWeek = event.value;
        if (event.value != 0b01111111) {
            repeatDescTv.setText(WeekdayUtils.formatDays(repeatWeek));
        } else {
            repeatDescTv.setText("每天");
        }
    }

    /**
     * Parcelable copy of an InShareListBean. writeToParcel and the Parcel constructor handle the
     * type, device id, permission JSON, times, dates and weekvalid in one fixed order, which both
     * sides must keep in step.
     */
    static class ShareBeanInfoParcel extends DeviceShareRequest.InShareListBean implements Parcelable {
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

        public ShareBeanInfoParcel() {
        }

        /**
         * Copies every field that the parcel methods write, so a bean survives the trip through an
         * intent.
         */
        public ShareBeanInfoParcel(@NonNull DeviceShareRequest.InShareListBean bean) {
            setType(bean.getType());
            deviceid = bean.deviceid;
            access_permission = bean.access_permission;
            timebegin = bean.timebegin;
            timeend = bean.timeend;
            datebegin = bean.datebegin;
            dateend = bean.dateend;
            weekvalid = bean.weekvalid;
        }

        /**
         * Reads in the same order as writeToParcel, ints and strings alike; any mismatch would
         * shift every later field.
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(getType());
            dest.writeString(deviceid);
            dest.writeString(access_permission);
            dest.writeString(timebegin);
            dest.writeString(timeend);
            dest.writeString(datebegin);
            dest.writeString(dateend);
            dest.writeInt(weekvalid);
        }
    }
}
