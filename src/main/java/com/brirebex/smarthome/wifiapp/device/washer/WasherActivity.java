/*
 * Shows one washer's live state and sends it commands, with every device setting held as a string
 * field keyed by a stream id from DishwasherDataPoint. onCreate checks the intent extras, injects
 * the presenter, binds the views, builds the mode and option tables in initView, then fills the
 * fields from cached stream values and from a fetched stream snapshot. Later stream changes arrive
 * one at a time through onEventSteamInfoChange. Each incoming value goes through applyStreamValue
 * and then refreshPowerView, which redraws everything from the fields. User taps never edit the
 * fields directly: the arrows, toggles and buttons send a new value through presenter.sendCommand
 * and wait for the device to report it back.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.WasherModeItemBean;
import com.brirebex.smarthome.base.entity.WasherModeListEntity;
import com.brirebex.smarthome.base.entity.WasherWorkModeListEntity;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import json.JsonUtils;

import device.view.AirControlMessageView;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.bind.BindDeviceActivity;

import statusbar.StatusBarHelper;

import device.stream.DishwasherDataPoint;

import toast.ToastUtils;

import tracker.ActivityTracker;

/**
 * 洗衣机界面（实时收发设备流操控）
 */

public class WasherActivity extends BaseActivity implements AirControlMessageView {
    /**
     * Every view field below is filled by ButterKnife.bind in onCreate, after setContentView, so
     * each one is null before that call and must not be touched earlier.
     */
    @BindView(R.id.washerStateTv)
    TextView washerStateTv;
    @BindView(R.id.tempTv)
    TextView tempTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.rinseTv)
    TextView rinseTv;
    @BindView(R.id.dryingTv)
    TextView dryingTv;
    @BindView(R.id.nightIv)
    ImageView nightIv;
    /**
     * Horizontal list of wash modes built from modeList in initView; it is shown only while
     * runStatus is "0" (standby).
     */
    @BindView(R.id.modeRv)
    RecyclerView modeRv;
    @BindView(R.id.openIv)
    ImageView openIv;
    @BindView(R.id.closeIv)
    ImageView closeIv;
    @BindView(R.id.closeTopIv)
    ImageView closeTopIv;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.moreIv)
    ImageView moreIv;
    /**
     * Container of the reservation hour picker; showHourPicker shows it, and confirm or cancel
     * hides it again.
     */
    @BindView(R.id.selectView)
    LinearLayout selectView;
    @BindView(R.id.okTv)
    TextView okTv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.openLayout)
    ViewGroup openLayout;
    @BindView(R.id.contentBgLayout)
    ViewGroup contentBgLayout;
    @BindView(R.id.closeLayout)
    ViewGroup closeLayout;
    @BindView(R.id.tempLayout)
    RelativeLayout tempLayout;
    @BindView(R.id.timeLayout)
    RelativeLayout timeLayout;
    @BindView(R.id.rinseLayout)
    RelativeLayout rinseLayout;
    @BindView(R.id.speedLayout)
    RelativeLayout speedLayout;
    @BindView(R.id.dryingLayout)
    RelativeLayout dryingLayout;
    @BindView(R.id.modeNameTv)
    TextView modeNameTv;
    @BindView(R.id.modeStateTv)
    TextView modeStateTv;
    @BindView(R.id.modeStateLayout)
    LinearLayout modeStateLayout;
    @BindView(R.id.speedTv)
    TextView speedTv;
    @BindView(R.id.nightLayout)
    RelativeLayout nightLayout;
    @BindView(R.id.modeControlTv)
    TextView modeControlTv;
    @BindView(R.id.subscribeIv)
    ImageView subscribeIv;
    /**
     * Shown whenever errorCode is anything other than "0"; onMoreClick hides it until the next
     * refresh.
     */
    @BindView(R.id.errorLayout)
    LinearLayout errorLayout;
    @BindView(R.id.errorTipTv)
    TextView errorTipTv;
    /**
     * Wheel that lists the reservation hours from hourOptions, starting at reserveHours.
     */
    @BindView(R.id.wheelView)
    ScaleWheelView wheelView;
    @BindView(R.id.modeSubTv)
    TextView modeSubTv;
    /**
     * Arrow pairs left1/right1 through left6/right6 step, in this order, through stain type, wash
     * temperature, wash time, rinse count, spin speed and dry mode. refreshWasherView sets each
     * arrow's enabled state from the option list for the current mode.
     */
    @BindView(R.id.left1)
    ImageView left1;
    @BindView(R.id.right1)
    ImageView right1;
    @BindView(R.id.left2)
    ImageView left2;
    @BindView(R.id.right2)
    ImageView right2;
    @BindView(R.id.left3)
    ImageView left3;
    @BindView(R.id.right3)
    ImageView right3;
    @BindView(R.id.left4)
    ImageView left4;
    @BindView(R.id.right4)
    ImageView right4;
    @BindView(R.id.left5)
    ImageView left5;
    @BindView(R.id.right5)
    ImageView right5;
    @BindView(R.id.left6)
    ImageView left6;
    @BindView(R.id.right6)
    ImageView right6;
    @BindView(R.id.stainLayout)
    RelativeLayout stainLayout;
    @BindView(R.id.stainTv)
    TextView stainTv;

    /**
     * Table that turns a LOWERSHELLMODE value (a mode id) into the mode name that every option
     * method and workModeList match against. Built in initView, and needed before any stream value
     * is applied.
     */
    private List<WasherModeListEntity> modeList;
    /**
     * For each mode name, the setting rows refreshWasherView shows. The names must equal the
     * modeList names exactly, because matching uses TextUtils.equals.
     */
    private List<WasherWorkModeListEntity> workModeList;

    /**
     * Cached device entry found in initIntent; onCreate finishes early if it is missing, so it is
     * non-null for the rest of the activity.
     */
    private DeviceUUIDInfo deviceInfo;

    /**
     * Feed id read from the extras; Bundle.getLong yields 0 when the key is absent. Used for
     * cached stream lookups and passed to the injected module.
     */
    public long feedId;
    public String uuid;

    /**
     * Package-visible so that the component built in initInject can assign it; it sends every
     * command and supplies the stream snapshot.
     */
    WasherPresenter presenter;

    private DeviceSettingsPresenter settingsPresenter;

    /**
     * Lowest hour the reservation picker offers. refreshWasherView recomputes it as the remaining
     * program minutes divided by 60, rounded up; it stays 1 until the first redraw.
     */
    private int reserveHours = 1;
    /**
     * Label for the start/pause button. It is written as a side effect of getStatusText, which
     * must run before modeControlTv reads it.
     */
    private String modeControlText;

    /**
     * Id-to-label tables parsed from JSON in initView. findValueById turns a stream id into
     * display text, and the get…Options methods decide which ids the arrows may step to.
     */
    private List<WasherModeItemBean> tempOptions;
    private List<WasherModeItemBean> rinseOptions;
    private List<WasherModeItemBean> stainOptions;
    private List<WasherModeItemBean> speedOptions;
    private List<WasherModeItemBean> onOffOptions;
    private List<WasherModeItemBean> dryOptions;
    /**
     * Reused buffer of hour strings for the wheel, cleared and refilled on each showHourPicker
     * call.
     */
    private List<String> hourOptions = new ArrayList<>();


    private String powerSwitch;                    //产品的运行开关机状态信息
    private String modeName;                     //洗衣机模式
    private String runStatus;                     //洗衣机运行状态
    private String washingStatus;                 //洗衣阶段
    private String orderMode;                     //预约方式
    private String freshnessMode;                 //保鲜模式
    private String childLock;                     //童锁
    /**
     * Starts at "0" so the error layout stays hidden, and the start button works, before any error
     * stream value has arrived.
     */
    private String errorCode = "0";
    private String nightWashMode;                  //夜洗模式
    private String washingTime;                   //洗涤剩余时间
    private String washingTempSet;                 //洗涤温度设定
    private String rinseCount;                     //漂洗次数
    private String rotateSpeed;                    //洗涤脱水转速
    private String dryMode;                        //烘干模式
    private String stainsType;                      //顽渍净
    private String freshnessState;                   //保鲜状态
    private String nightWashState;                   //夜洗状态
    private String cleaningReminder;                   //清洁提醒
    private String cleaningCount;                    //清洁提示周期
    private String programRunningTime;                //程序剩余时间
    private String washingTimeSet;                    //洗涤时间设定
    private String washingCount;                    //累计洗涤次数
    private String mainRunningTime;                  //主洗还需时间

    /**
     * Returns the spin speed ids allowed for the current modeName, in stepping order. For most
     * modes, night wash "1" narrows the list to "2" alone. Example: "棉麻" with night wash off gives
     * 0,1,2,3,5, so rotateSpeed "3" steps left to "2" and right to "5". A mode not listed gives an
     * empty list, which disables both arrows.
     */
    private List<String> getRotateSpeedOptions() {
        List<String> rotateSpeedList = new ArrayList<>();
        if (TextUtils.equals("棉麻", modeName)) {
            if (TextUtils.equals("1", nightWashMode)) {
                rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("2")));
            } else {
                rotateSpeedList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2", "3", "5")));
            }
        } else if (TextUtils.equals("混合", modeName) || TextUtils.equals("超净洗", modeName)
                || TextUtils.equals("快洗", modeName) || TextUtils.equals("消毒洗", modeName)) {
            if (TextUtils.equals("1", nightWashMode)) {
                rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("2")));
            } else {
                rotateSpeedList.addAll(new ArrayList<>(Arrays.asList("0", "1", "3", "4")));
            }
        } else if (TextUtils.equals("热力除菌", modeName) || TextUtils.equals("漂+脱", modeName)
                || TextUtils.equals("蒸汽除菌", modeName) || TextUtils.equals("童装", modeName)) {
            if (TextUtils.equals("1", nightWashMode)) {
                rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("2")));
            } else {
                rotateSpeedList.addAll(new ArrayList<>(Arrays.asList("0", "1", "3", "5")));
            }
        } else if (TextUtils.equals("羊毛", modeName)) {
            if (TextUtils.equals("1", nightWashMode)) {
                rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("2")));
            } else {
                rotateSpeedList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2")));
            }
        } else if (TextUtils.equals("快洗烘60", modeName)) {
            rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("5")));
        } else if (TextUtils.equals("大件", modeName) || TextUtils.equals("真丝洗", modeName)) {
            if (TextUtils.equals("1", nightWashMode)) {
                rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("2")));
            } else {
                rotateSpeedList.addAll(new ArrayList<>(Arrays.asList("0", "1", "3", "4", "5")));
            }
        } else if (TextUtils.equals("单脱", modeName)) {
            rotateSpeedList.addAll(new ArrayList<>(Arrays.asList("1", "3", "5")));
        } else if (TextUtils.equals("筒清洁", modeName)) {
            rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("3")));
        } else if (TextUtils.equals("羽绒服", modeName)) {
            if (TextUtils.equals("1", nightWashMode)) {
                rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("2")));
            } else {
                rotateSpeedList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2", "3")));
            }
        } else if (TextUtils.equals("运动服", modeName) || TextUtils.equals("衬衣", modeName)
                   || TextUtils.equals("内衣", modeName)) {
            if (TextUtils.equals("1", nightWashMode)) {
                rotateSpeedList.addAll(new ArrayList<>(Collections.singletonList("2")));
            } else {
                rotateSpeedList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4")));
            }
        }
        return rotateSpeedList;
    }

    /**
     * All listed modes share the wash time ids 0 to 4. Any other mode gets an empty list, so both
     * time arrows turn off.
     */
    private List<String> getWashingTimeOptions() {
        List<String> tempList = new ArrayList<>();
        if (TextUtils.equals("混合", modeName) || TextUtils.equals("快洗", modeName)
                || TextUtils.equals("羊毛", modeName) || TextUtils.equals("大件", modeName)
                || TextUtils.equals("真丝洗", modeName) || TextUtils.equals("超净洗", modeName)
                || TextUtils.equals("热力除菌", modeName) || TextUtils.equals("快洗烘60", modeName)
                || TextUtils.equals("筒清洁", modeName) || TextUtils.equals("羽绒服", modeName)
                || TextUtils.equals("棉麻", modeName)
                || TextUtils.equals("运动服", modeName) || TextUtils.equals("衬衣", modeName)
                || TextUtils.equals("内衣", modeName) || TextUtils.equals("蒸汽除菌", modeName)
                || TextUtils.equals("童装", modeName) || TextUtils.equals("消毒洗", modeName)) {
            tempList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4")));
        }
        return tempList;
    }

    /**
     * Only true when value is found past the first slot. A value missing from the list (indexOf
     * -1) or sitting at index 0 both give false.
     */
    private boolean hasPrevious(List<String> list, String value){
       return list.size() > 0 && list.indexOf(value) > 0;
    }


    /**
     * Returns the entry before value, or "" when value is first, missing or the list is empty. For
     * [0,2,3,4] and "2" it returns "0".
     */
    private String previousValue(List<String> list, String value){
        String newValue = "";
        int i = list.indexOf(value);
        if (list.size() > 0 && i > 0){
            newValue = list.get(i - 1);
        }
        return newValue;
    }


    /**
     * A value missing from the list gives indexOf -1, and -1 + 1 = 0 is below any non-zero size.
     * So the right arrow stays enabled and nextValue then returns the first entry. Only the last
     * entry, or an empty list, gives false.
     */
    private boolean hasNext(List<String> list, String value){
        return list.size() > 0 && list.indexOf(value) + 1 < list.size();
    }

    /**
     * For [0,2,3,4]: "3" gives "4", "4" gives "", and a null or unknown value gives "0" (index -1
     * + 1).
     */
    private String nextValue(List<String> list, String value){
        String newValue = "";
        int i = list.indexOf(value);
        if (list.size() > 0 && i + 1 < list.size()){
            newValue = list.get(i + 1);
        }
        return newValue;
    }

    /**
     * Scans the whole list without stopping, so the last bean with a matching id wins. A null
     * list, a null id or no match leaves the result as "".
     */
    private String findValueById(String id, List<WasherModeItemBean> list){
        String value = "";
        if (list != null) {
            for (WasherModeItemBean bean : list) {
                if (TextUtils.equals(id, bean.getId())){
                    value = bean.getValue();
                }
            }
        }
        return value;
    }

    /**
     * Returns the status label and also sets modeControlText. Standby "0" pairs with a start
     * label, paused "1" with continue, and running "2" with pause, where the label then comes from
     * washingStatus. Any other runStatus returns "" and leaves modeControlText as it was.
     */
    private String getStatusText(){
        String value = "";
        if (TextUtils.equals("0", runStatus)){
            modeControlText = "开始";
            value = "待机";
        }else if (TextUtils.equals("1", runStatus)){
            modeControlText = "继续";
            value = "暂停";
        }else  if (TextUtils.equals("2", runStatus)){
            modeControlText = "暂停";
            // String.valueOf turns a null washingStatus into "null", which falls to default; a
            // switch on a null String would throw NullPointerException.
            switch (String.valueOf(washingStatus)) {
                case "0":
                    value = "预约等待";
                    break;
                case "1":
                    value = "洗涤";
                    break;
                case "2":
                    value = "漂洗";
                    break;
                case "3":
                    value = "脱水";
                    break;
                case "4":
                    value = "烘干";
                    break;
                case "5":
                    value = "清新";
                    break;
                case "6":
                    value = "洗涤完成";
                    break;
                case "7":
                    value = "除皱阶段";
                    break;
                default:
                    break;
            }
        }
        return value;
    }

    /**
     * Stores one incoming value in the field for its stream id; unknown ids are ignored. Mode
     * values are translated through modeList, so an id not in that table leaves modeName
     * unchanged. No view is touched here, so each caller runs refreshPowerView afterwards.
     */
    private void applyStreamValue(String streamId, String value) {
        if (TextUtils.equals(streamId, DishwasherDataPoint.POWERSWITCH.streamid())) {
            powerSwitch = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLMODE.streamid())) {
            // modeList is only built in initView, so values must not arrive before initView has
            // run.
            for (WasherModeListEntity modeListEntity : modeList){
                if (TextUtils.equals(modeListEntity.getId(), value)){
                    modeName = modeListEntity.getName();
                }
            }
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLRUNSTATUS.streamid())) {
            runStatus = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLWASHINGSTATUS.streamid())) {
            washingStatus = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLORDERMODE.streamid())) {
            orderMode = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.FRESHNESSMODE.streamid())) {
            freshnessMode = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.CHILDLOCK.streamid())) {
            childLock = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.ERRORCODE.streamid())) {
            errorCode = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.NIGHTWASHMODE.streamid())) {
            nightWashMode = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLWASHINGTIME.streamid())) {
            washingTime = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLWASHINGTEMP.streamid())) {
            //当前洗涤温度不使用
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLWASHINGTEMPSET.streamid())) {
            washingTempSet = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLRINSECOUNT.streamid())) {
            rinseCount = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLROTATESPEED.streamid())) {
            rotateSpeed = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLDRYMODE.streamid())) {
            dryMode = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLSTAINSTYPE.streamid())) {
            stainsType = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.FRESHNESSSTATE.streamid())) {
            freshnessState = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.NIGHTWASHSTATE.streamid())) {
            nightWashState = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.CLEANINGREMINDER.streamid())) {
            cleaningReminder = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.CLEANINGCOUNT.streamid())) {
            cleaningCount = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLPROGRAMRUNNINGRIME.streamid())) {
            programRunningTime = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLWASHINGTIMESET.streamid())) {
            washingTimeSet = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLWASHINGCOUNT.streamid())) {
            washingCount = value;
        } else if (TextUtils.equals(streamId, DishwasherDataPoint.LOWERSHELLMAINRUNNINGTIME.streamid())) {
            mainRunningTime = value;
        }
    }

    /**
     * Steps the stain type back one entry in the current mode's list and sends it. stainsType
     * itself changes only when the device reports the new value through the stream.
     */
    private void onLeft1Click(View v) {
        String value = previousValue(getStainOptions(), stainsType);
        Log.e("xu","left1 的value ： " + value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLSTAINSTYPE.streamid());
    }

    private void onRight1Click(View v) {
        String value = nextValue(getStainOptions(), stainsType);
        Log.e("xu","right1 的value ： " + value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLSTAINSTYPE.streamid());
    }

    /**
     * The temperature list also depends on stainsType, so which step is available changes when the
     * stain type changes.
     */
    private void onLeft2Click(View v) {
        String value = previousValue(getTempOptions(), washingTempSet);
        Log.e("xu","left2 的value ： " + value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLWASHINGTEMPSET.streamid());

    }

    private void onRight2Click(View v) {
        String value = nextValue(getTempOptions(), washingTempSet);
        Log.e("xu","right2 的value ： " + value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLWASHINGTEMPSET.streamid());
    }

    /**
     * Sends the previous wash time id; an empty list or a first entry yields "", and that "" is
     * what gets sent.
     */
    private void onLeft3Click(View v) {
        String value = previousValue(getWashingTimeOptions(), washingTimeSet);
        Log.e("xu","left3 的value ： " + value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLWASHINGTIMESET.streamid());
    }

    /**
     * Sends the next wash time id; when washingTimeSet is missing from the list, this sends the
     * first entry.
     */
    private void onRight3Click(View v) {
        String value = nextValue(getWashingTimeOptions(), washingTimeSet);
        Log.e("xu","right3 的value ： " + value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLWASHINGTIMESET.streamid());
    }

    /**
     * Rinse options vary by mode; for "漂+脱" the list runs 1 to 4.
     */
    private void onLeft4Click(View v) {
        String value = previousValue(getRinseOptions(), rinseCount);
        Log.e("xu","left4 的value ： " +  value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLRINSECOUNT.streamid());

    }

    private void onRight4Click(View v) {
        String value = nextValue(getRinseOptions(), rinseCount);
        Log.e("xu","right4 的value ： " +  value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLRINSECOUNT.streamid());

    }

    /**
     * Spin speed steps follow getRotateSpeedOptions, so with night wash on only "2" is in the list
     * and neither arrow has a neighbour.
     */
    private void onLeft5Click(View v) {
        String value = previousValue(getRotateSpeedOptions(), rotateSpeed);
        Log.e("xu","left5 的value ： " +  value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLROTATESPEED.streamid());

    }

    private void onRight5Click(View v) {
        String value = nextValue(getRotateSpeedOptions(), rotateSpeed);
        Log.e("xu","right5 的value ： " +  value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLROTATESPEED.streamid());

    }

    /**
     * Dry mode ids are stepped in list order, not numeric order; for most modes "3" comes before
     * "0".
     */
    private void onLeft6Click(View v) {
        String value = previousValue(getDryModeOptions(), dryMode);
        Log.e("xu","left6 的value ： " +  value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLDRYMODE.streamid());

    }

    private void onRight6Click(View v) {
        String value = nextValue(getDryModeOptions(), dryMode);
        Log.e("xu","right6 的value ： " +  value);
        sendStreamValue(value, DishwasherDataPoint.LOWERSHELLDRYMODE.streamid());

    }

    /**
     * Left empty: the presenter here comes from injection in initInject, not from this callback.
     */
    @Override
    public void setPresenter(DeviceDataProvider deviceDataProvider) {
    }

    /**
     * An empty or null message falls back to the generic send-failure string.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(WasherActivity.this, TextUtils.isEmpty(message) ? getString(R.string.device_send_command_failure) : message);
    }

    /**
     * Used as the success signal for a sent command: it shows the success toast instead of a
     * loading indicator.
     */
    @Override
    public void showLoading3() {
        ToastUtils.show(WasherActivity.this, getString(R.string.device_send_command_success));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {}


    /**
     * Returns false and starts nothing unless context is an Activity; a null context also fails
     * the instanceof test. The extras keys "feedId" and "uuid" must match what initIntent reads.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent starter = new Intent(context, WasherActivity.class);
        starter.putExtra("feedId", feedId);
        starter.putExtra("uuid", uuid);
        context.startActivity(starter);
        return true;
    }

    /**
     * A failed response, a null result, or an empty or null stream list is dropped silently. Null
     * entries are skipped, and one redraw follows after all values are applied rather than one per
     * stream.
     */
    private void handleDeviceStream(GetDeviceStreamResponse body) {
        if (body.isSuccess()) {
            GetDeviceStreamResponse.Result result = body.result;
            if (result == null) return;
            List<GetDeviceStreamResponse.Stream> streams = result.streams;
            if (streams != null && !streams.isEmpty()) {
                for (GetDeviceStreamResponse.Stream stream : streams) {
                    if (stream == null) continue;
                    applyStreamValue(stream.stream_id, stream.current_value);
                }
                refreshPowerView();
            }
        }
    }

    /**
     * Any powerSwitch other than "1", including null before data arrives, shows the off layout and
     * hides the mode state panel. Only "1" shows the controls and redraws them.
     */
    private void refreshPowerView() {
        if (!TextUtils.equals(powerSwitch, "1")) {
            closeLayout.setVisibility(View.VISIBLE);
            openLayout.setVisibility(View.GONE);
            modeStateLayout.setVisibility(View.GONE);
        } else {
            closeLayout.setVisibility(View.GONE);
            openLayout.setVisibility(View.VISIBLE);
            refreshWasherView();
        }
    }

    /**
     * Builds the component that fills presenter; it must run before anything calls presenter, and
     * it needs feedId and uuid from initIntent.
     */
    private void initInject(long feedId, String uuid) {
        WasherComponentImpl.builder()
                .apiComponent(baseAppComponent())
                .module(new WasherModule(this, feedId, uuid))
                .build()
                .inject(this);
    }


    //检查 Intent 相关，做一些门卫的工作
    private boolean initIntent() {

        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        // A missing "feedId" gives 0 here and is not rejected; only uuid and the cached device
        // decide success.
        feedId = bundle.getLong("feedId");

        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        //设备基本信息
        DeviceUUIDInfo device = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);

        // The device must already be in the app's device cache under this uuid, or onCreate
        // finishes the activity.
        if (device == null) return false;
        deviceInfo = device;

        return true;
    }

    /**
     * Needs deviceInfo from initIntent and the bound views. It builds modeList and the option
     * tables before the adapter and the click handlers can read them, and wires the clicks last.
     */
    private void initView() {
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.icon_black_back, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackPressed());
        // The right button opens the device menu through settingsPresenter, which onCreate creates
        // before calling initView.
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(v -> {
                    //拉起菜单
                    settingsPresenter.showDeviceMenu(v);
                });

        // Mode ids are not in numeric order; list order is the order shown in the RecyclerView.
        // The fourth argument is true only for the first entry.
        modeList = new ArrayList<WasherModeListEntity>() {
            {
                add(new WasherModeListEntity("0", "混合", "47", true));
                add(new WasherModeListEntity("1", "快洗", "15", false));
                add(new WasherModeListEntity("26", "童装", "83", false));
                add(new WasherModeListEntity("3", "大件", "86", false));
                add(new WasherModeListEntity("2", "羊毛", "45", false));
                add(new WasherModeListEntity("20", "空气洗", "35", false));
                add(new WasherModeListEntity("7", "单烘干", "120", false));
                add(new WasherModeListEntity("4", "真丝洗", "48", false));
                add(new WasherModeListEntity("14", "羽绒服", "51", false));
                add(new WasherModeListEntity("15", "棉麻", "67", false));
                add(new WasherModeListEntity("16", "运动服", "42", false));
                add(new WasherModeListEntity("17", "衬衣", "44", false));
                add(new WasherModeListEntity("18", "内衣", "68", false));
                add(new WasherModeListEntity("19", "牛仔", "83", false));
                add(new WasherModeListEntity("5", "超净洗", "105", false));
                add(new WasherModeListEntity("13", "消毒洗", "100", false));
                add(new WasherModeListEntity("6", "热力除菌", "117", false));
                add(new WasherModeListEntity("27", "快洗烘60", "60", false));
                add(new WasherModeListEntity("9", "单脱", "11", false));
                add(new WasherModeListEntity("10", "漂+脱", "19", false));
                add(new WasherModeListEntity("11", "筒清洁", "96", false));
                add(new WasherModeListEntity("21", "蒸汽除菌", "153", false));
            }
        };

        // "空气洗" and "单烘干" show only the drying row; "单脱" shows no wash time or rinse rows.
        workModeList = new ArrayList<WasherWorkModeListEntity>() {
            {
                add(new WasherWorkModeListEntity("混合", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间",
                        "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("快洗", Arrays.asList("洗涤温度",
                        "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("童装", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("大件", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("羊毛", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "夜洗")));
                add(new WasherWorkModeListEntity("空气洗", Collections.singletonList("烘干程序")));
                add(new WasherWorkModeListEntity("单烘干", Collections.singletonList("烘干程序")));
                add(new WasherWorkModeListEntity("真丝洗", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "夜洗")));
                add(new WasherWorkModeListEntity("羽绒服", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("棉麻", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("运动服", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("衬衣", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("内衣", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("牛仔", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("超净洗", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("消毒洗", Arrays.asList("顽渍净", "洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("热力除菌", Arrays.asList("洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
                add(new WasherWorkModeListEntity("快洗烘60", Arrays.asList("洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序")));
                add(new WasherWorkModeListEntity("单脱", Arrays.asList("洗涤温度", "洗涤脱水转速", "烘干程序")));
                add(new WasherWorkModeListEntity("漂+脱", Arrays.asList("洗涤温度", "漂洗次数", "洗涤脱水转速", "烘干程序")));
                add(new WasherWorkModeListEntity("筒清洁", Arrays.asList("洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序")));
                add(new WasherWorkModeListEntity("蒸汽除菌", Arrays.asList("洗涤温度", "洗涤时间", "漂洗次数", "洗涤脱水转速", "烘干程序", "夜洗")));
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        modeRv.setLayoutManager(layoutManager);
        // A selection sends the mode id and sets modeName locally at once, so the rows redraw for
        // the new mode before the device confirms it. canShow opens the mode state panel and
        // redraws.
        WasherModeAdapter adapter = new WasherModeAdapter(modeList) {

            @Override
            public void onModeSelected(WasherModeListEntity modeListEntity, boolean isSelected, boolean canShow) {
                if (isSelected) {
                  presenter.sendCommand(DishwasherDataPoint.LOWERSHELLMODE.streamid(),modeListEntity.getId());
                  modeName = modeListEntity.getName();
                }
                if (canShow){
                    modeStateLayout.setVisibility(View.VISIBLE);
                    refreshPowerView();
                }
            }
        };

        modeRv.setAdapter(adapter);

        // The ids are the raw stream values; the JSON is parsed once here and reused for every
        // label lookup.
        tempOptions = JsonUtils.listFromJson("[{id:'0',value:'常温'},{id:'1',value:'20℃'},{id:'2',value:'30℃'},{id:'3',value:'35℃'},{id:'4',value:'40℃'},{id:'5',value:'50℃'},{id:'6',value:'60℃'},{id:'7',value:'95℃'}]", WasherModeItemBean.class);
        stainOptions = JsonUtils.listFromJson("[{id:'0',value:'一般'},{id:'1',value:'汗渍'},{id:'2',value:'油渍'},{id:'3',value:'红酒'},{id:'4',value:'水果渍'},{id:'5',value:'口红'}]", WasherModeItemBean.class);
        rinseOptions = JsonUtils.listFromJson("[{id:'0',value:'0次'},{id:'1',value:'1次'},{id:'2',value:'2次'},{id:'3',value:'3次'},{id:'4',value:'4次'},{id:'5',value:'5次'},{id:'6',value:'6次'}]", WasherModeItemBean.class);
        speedOptions = JsonUtils.listFromJson("[{id:'0',value:'不脱水'},{id:'1',value:'400rpm'},{id:'2',value:'600rpm'},{id:'3',value:'800rpm'},{id:'4',value:'1000rpm'},{id:'5',value:'1200rpm'}]", WasherModeItemBean.class);
        onOffOptions = JsonUtils.listFromJson("[{id:'0',value:'关闭'},{id:'1',value:'开启'}]", WasherModeItemBean.class);
        dryOptions = JsonUtils.listFromJson("[{id:'0',value:'半干'},{id:'1',value:'标干'},{id:'2',value:'特干'},{id:'3',value:'不烘干'}]", WasherModeItemBean.class);
        // Runs last, so no click can fire before the tables above exist.
        bindClicks();
    }


    /**
     * Redraws every control from the fields. If modeName matches no workModeList entry, row
     * visibility stays as it was and only the texts and arrows update.
     */
    @SuppressLint("SetTextI18n")
    private void refreshWasherView(){
        List<String> workModeOptions = null;
        for (WasherWorkModeListEntity workModeItem : workModeList){
            if (TextUtils.equals(modeName, workModeItem.getName())){
                workModeOptions = workModeItem.getList();
                break;
            }
        }
        if (workModeOptions != null && workModeOptions.size() > 0){
            stainLayout.setVisibility(workModeOptions.contains("顽渍净") ? View.VISIBLE : View.GONE);
            tempLayout.setVisibility(workModeOptions.contains("洗涤温度") ? View.VISIBLE : View.GONE);
            timeLayout.setVisibility(workModeOptions.contains("洗涤时间") ? View.VISIBLE : View.GONE);
            rinseLayout.setVisibility(workModeOptions.contains("漂洗次数") ? View.VISIBLE : View.GONE);
            speedLayout.setVisibility(workModeOptions.contains("洗涤脱水转速") ? View.VISIBLE : View.GONE);
            dryingLayout.setVisibility(workModeOptions.contains("烘干程序") ? View.VISIBLE : View.GONE);
            nightLayout.setVisibility(workModeOptions.contains("夜洗") ? View.VISIBLE : View.GONE);
        }
        tempTv.setText(findValueById(washingTempSet, tempOptions));
        stainTv.setText(findValueById(stainsType, stainOptions));
        rinseTv.setText(findValueById(rinseCount, rinseOptions));
        speedTv.setText(findValueById(rotateSpeed, speedOptions));
        dryingTv.setText(findValueById(dryMode, dryOptions));

        // minutes is a double so the division keeps its fraction. Example: programRunningTime "95"
        // gives 95 / 60 = 1.58, rounded up to 2, so the picker starts at hour 2; empty gives 0 and
        // reserveHours 0.
        double minutes = !TextUtils.isEmpty(programRunningTime) ? Integer.parseInt(programRunningTime) : 0;
        reserveHours = (int) Math.ceil(minutes / 60);
        // A wash time setting of "0", or none, shows the cancel-main-wash label. Any other setting
        // shows the program's remaining minutes rather than the setting itself.
        String timeValue = (!TextUtils.isEmpty(washingTimeSet) ? Integer.parseInt(washingTimeSet) : 0) == 0
                ? "取消主洗" : ((int)minutes) + "分钟";
        Log.e("xu", minutes + "  预约最小时间   "+reserveHours);
        timeTv.setText(timeValue);
        modeSubTv.setText(modeName);

        // Each arrow gets the same boolean for enabled and selected. It is computed from the same
        // option list its click handler steps through, so an enabled arrow always has a neighbour
        // to send, except for the missing-value case described at hasNext.
        boolean isEnabledLeft1 = hasPrevious(getStainOptions(), stainsType);
        Log.e("xu","  isEnabledLeft1   " + isEnabledLeft1 + "    lowerShellStainsType   " + stainsType);
        left1.setEnabled(isEnabledLeft1);
        left1.setSelected(isEnabledLeft1);
        boolean isEnabledLeft2 = hasPrevious(getTempOptions(), washingTempSet);
        left2.setEnabled(isEnabledLeft2);
        left2.setSelected(isEnabledLeft2);
        boolean isEnabledLeft3 = hasPrevious(getWashingTimeOptions(), washingTimeSet);
        left3.setEnabled(isEnabledLeft3);
        left3.setSelected(isEnabledLeft3);
        boolean isEnabledLeft4 = hasPrevious(getRinseOptions(), rinseCount);
        left4.setEnabled(isEnabledLeft4);
        left4.setSelected(isEnabledLeft4);
        boolean isEnabledLeft5 = hasPrevious(getRotateSpeedOptions(), rotateSpeed);
        left5.setEnabled(isEnabledLeft5);
        left5.setSelected(isEnabledLeft5);
        boolean isEnabledLeft6 = hasPrevious(getDryModeOptions(), dryMode);
        left6.setEnabled(isEnabledLeft6);
        left6.setSelected(isEnabledLeft6);

        boolean isEnabledRight1 = hasNext(getStainOptions(), stainsType);
        right1.setEnabled(isEnabledRight1);
        right1.setSelected(isEnabledRight1);
        boolean isEnabledRight2 = hasNext(getTempOptions(), washingTempSet);
        right2.setEnabled(isEnabledRight2);
        right2.setSelected(isEnabledRight2);
        boolean isEnabledRight3 = hasNext(getWashingTimeOptions(), washingTimeSet);
        right3.setEnabled(isEnabledRight3);
        right3.setSelected(isEnabledRight3);
        boolean isEnabledRight4 = hasNext(getRinseOptions(), rinseCount);
        right4.setEnabled(isEnabledRight4);
        right4.setSelected(isEnabledRight4);
        boolean isEnabledRight5 = hasNext(getRotateSpeedOptions(), rotateSpeed);
        right5.setEnabled(isEnabledRight5);
        right5.setSelected(isEnabledRight5);
        boolean isEnabledRight6 = hasNext(getDryModeOptions(), dryMode);
        right6.setEnabled(isEnabledRight6);
        right6.setSelected(isEnabledRight6);

        // Only "1" marks night wash as selected; onNightClick sends the opposite value.
        nightIv.setSelected(TextUtils.equals("1", nightWashMode));
        modeNameTv.setText(modeName);
        // getStatusText sets modeControlText, so this call must stay before modeControlTv.setText
        // below.
        modeStateTv.setText(getStatusText());
        // The remaining-time line shows only while running ("2"); washingTime is inserted as
        // received, so null prints as "null".
        if (TextUtils.equals("2", runStatus)){
            washerStateTv.setText(String.format("洗涤完成还剩余%s分钟", washingTime));
        }else {
            washerStateTv.setText("");
        }
        // Any code other than "0", including codes getErrorText does not know, shows the layout;
        // unknown codes then show an empty tip.
        errorLayout.setVisibility(TextUtils.equals("0", errorCode) ? View.GONE : View.VISIBLE);
        errorTipTv.setText(getErrorText());
        modeControlTv.setText(modeControlText);
        // Reservation and mode choice are offered only in standby ("0").
        subscribeIv.setVisibility(TextUtils.equals("0", runStatus) ? View.VISIBLE : View.GONE);
        modeRv.setVisibility(TextUtils.equals("0", runStatus) ? View.VISIBLE : View.GONE);
    }



    /**
     * Temperature ids depend on both modeName and stainsType. Example: "混合" with stain "0" gives
     * 0,1,2,4, so washingTempSet "2" steps left to "1" and right to "4". For the modes that branch
     * on stain, a stain type outside 0, 2, 3 and 4, or null, gives an empty list.
     */
    private List<String> getTempOptions(){
        List<String> tempList = new ArrayList<>();
        if (TextUtils.equals("棉麻", modeName)) {
            if (TextUtils.equals("0", stainsType)) {
                tempList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2", "4", "6", "7")));
            } else if (TextUtils.equals("2", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("6")));
            } else if (TextUtils.equals("3", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("4")));
            } else if (TextUtils.equals("4", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("2")));
            }
        } else if (TextUtils.equals("混合", modeName) || TextUtils.equals("羊毛", modeName)
                || TextUtils.equals("真丝洗", modeName) || TextUtils.equals("羽绒服", modeName)
                || TextUtils.equals("运动服", modeName) || TextUtils.equals("衬衣", modeName)
                || TextUtils.equals("消毒洗", modeName)) {
            if (TextUtils.equals("0", stainsType)) {
                tempList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2", "4")));
            } else if (TextUtils.equals("2", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("4")));
            } else if (TextUtils.equals("3", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("4")));
            } else if (TextUtils.equals("4", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("2")));
            }
        } else if (TextUtils.equals("快洗", modeName) || TextUtils.equals("快洗烘60", modeName)
                || TextUtils.equals("漂+脱", modeName) || TextUtils.equals("单脱", modeName)) {
            tempList.addAll(new ArrayList<>(Collections.singletonList("0")));
        } else if (TextUtils.equals("大件", modeName) || TextUtils.equals("超净洗", modeName)
                || TextUtils.equals("童装", modeName)) {
            if (TextUtils.equals("0", stainsType)) {
                tempList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2", "4", "6")));
            } else if (TextUtils.equals("2", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("6")));
            } else if (TextUtils.equals("3", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("6")));
            } else if (TextUtils.equals("4", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("2")));
            }
        } else if (TextUtils.equals("热力除菌", modeName)) {
            tempList.addAll(new ArrayList<>(Collections.singletonList("7")));
        } else if (TextUtils.equals("筒清洁", modeName) || TextUtils.equals("蒸汽除菌", modeName)) {
            tempList.addAll(new ArrayList<>(Arrays.asList("6", "7")));
        } else if (TextUtils.equals("内衣", modeName)) {
            if (TextUtils.equals("0", stainsType)) {
                tempList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2", "4", "5")));
            } else if (TextUtils.equals("2", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("5")));
            } else if (TextUtils.equals("3", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("5")));
            } else if (TextUtils.equals("4", stainsType)) {
                tempList.addAll(new ArrayList<>(Collections.singletonList("2")));
            }
        }
        return tempList;
    }


    /**
     * Eleven modes offer stain ids 0, 2, 3 and 4; all others get an empty list, so both stain
     * arrows are disabled. stainOptions still holds labels for every id.
     */
    private List<String> getStainOptions() {
        List<String> stainList = new ArrayList<>();
        if (TextUtils.equals("混合", modeName) || TextUtils.equals("羊毛", modeName)
                || TextUtils.equals("大件", modeName) || TextUtils.equals("真丝洗", modeName)
                || TextUtils.equals("超净洗", modeName) || TextUtils.equals("羽绒服", modeName)
                || TextUtils.equals("棉麻", modeName) || TextUtils.equals("运动服", modeName)
                || TextUtils.equals("衬衣", modeName) || TextUtils.equals("内衣", modeName)
                || TextUtils.equals("消毒洗", modeName)) {
            stainList.addAll(new ArrayList<>(Arrays.asList("0", "2", "3", "4")));
        }
        return stainList;
    }


    /**
     * Empty or null codes, "0" and codes outside 1 to 20 all return "".
     */
    private String getErrorText() {
        String value = "";
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "1":
                    value = "变种设置错误";
                    break;
                case "2":
                    value = "进水超时";
                    break;
                case "3":
                    value = "排水超时";
                    break;
                case "4":
                    value = "门锁故障";
                    break;
                case "5":
                    value = "溢水报警/水位传感器故障";
                    break;
                case "6":
                    value = "洗涤电机故障";
                    break;
                case "7":
                    value = "水加热管故障";
                    break;
                case "8":
                    value = "水加热温度传感器故障";
                    break;
                case "9":
                    value = "变频器型号匹配错误";
                    break;
                case "10":
                    value = "变频器通讯故障";
                    break;
                case "11":
                    value = "变频板故障";
                    break;
                case "12":
                    value = "洗衣液自动投放泵故障";
                    break;
                case "13":
                    value = "洗衣液液位传感器故障";
                    break;
                case "14":
                    value = "烘干风机故障";
                    break;
                case "15":
                    value = "烘干加热管故障";
                    break;
                case "16":
                    value = "烘干出风口温度传感器故障";
                    break;
                case "17":
                    value = "烘干进风口温度传感器故障";
                    break;
                case "18":
                    value = "nsp脱水失败";
                    break;
                case "19":
                    value = "消毒液自动投放泵故障";
                    break;
                case "20":
                    value = "消毒液液位传感器故障";
                    break;
                default:
                    break;
            }
        }
        return value;
    }

    /**
     * For the first group, "3" is listed first, so the stepping order is 3, 0, 1, 2. Example:
     * dryMode "0" steps left to "3" and right to "1". "快洗烘60" allows only "1"; "筒清洁" allows "3"
     * then "1".
     */
    private List<String> getDryModeOptions(){
        List<String> dryList = new ArrayList<>();
        if (TextUtils.equals("混合", modeName)|| TextUtils.equals("快洗", modeName)
                || TextUtils.equals("大件", modeName)|| TextUtils.equals("棉麻", modeName)
                || TextUtils.equals("超净洗", modeName)|| TextUtils.equals("单脱", modeName)
                || TextUtils.equals("漂+脱", modeName) || TextUtils.equals("空气洗", modeName)
                || TextUtils.equals("运动服", modeName) || TextUtils.equals("衬衣", modeName)
                || TextUtils.equals("内衣", modeName) || TextUtils.equals("蒸汽除菌", modeName)
                || TextUtils.equals("童装", modeName) || TextUtils.equals("消毒洗", modeName) ) {
            dryList.addAll(new ArrayList<>(Arrays.asList("3","0", "1", "2")));
        } else if (TextUtils.equals("单烘干", modeName)){
            dryList.addAll(new ArrayList<>(Arrays.asList("0", "1", "2")));
        } else if (TextUtils.equals("快洗烘60", modeName)){
            dryList.addAll(new ArrayList<>(Collections.singletonList("1")));
        } else if (TextUtils.equals("筒清洁", modeName)){
            dryList.addAll(new ArrayList<>(Arrays.asList("3", "1")));
        } else if (TextUtils.equals("空气洗", modeName)){
            dryList.addAll(new ArrayList<>(Collections.singletonList("1")));
        }
        return dryList;
    }

    /**
     * Rinse id lists per mode; "单脱" allows only "0", and modes not named, such as "空气洗", get an
     * empty list.
     */
    private List<String> getRinseOptions(){
        List<String> rinseList = new ArrayList<>();
        if (TextUtils.equals("混合", modeName) || TextUtils.equals("羊毛", modeName)
                || TextUtils.equals("大件", modeName) || TextUtils.equals("真丝洗", modeName)
                || TextUtils.equals("超净洗", modeName) || TextUtils.equals("热力除菌", modeName)
                || TextUtils.equals("羽绒服", modeName) || TextUtils.equals("运动服", modeName)
                || TextUtils.equals("衬衣", modeName) || TextUtils.equals("蒸汽除菌", modeName)) {
            rinseList.addAll(new ArrayList<>(Arrays.asList("2", "3", "4", "5")));
        } else if (TextUtils.equals("快洗", modeName)){
            rinseList.addAll(new ArrayList<>(Collections.singletonList("2")));
        } else if (TextUtils.equals("单脱", modeName)){
            rinseList.addAll(new ArrayList<>(Collections.singletonList("0")));
        } else if (TextUtils.equals("漂+脱", modeName)){
            rinseList.addAll(new ArrayList<>(Arrays.asList("1", "2", "3", "4")));
        } else if (TextUtils.equals("棉麻", modeName)){
            rinseList.addAll(new ArrayList<>(Arrays.asList("2", "3", "4")));
        } else if (TextUtils.equals("内衣", modeName)){
            rinseList.addAll(new ArrayList<>(Arrays.asList("3", "4")));
        } else if (TextUtils.equals("童装", modeName) || TextUtils.equals("消毒洗", modeName)){
            rinseList.addAll(new ArrayList<>(Arrays.asList("3", "4", "5")));
        }
        return rinseList;
    }


    /**
     * Fills hours from reserveHours up to 23. Example: reserveHours 2 gives 22 entries, "2" to
     * "23". The wheel starts at index 0, and orderTime is set to that first hour so confirm sends
     * the shown value.
     */
    private void showHourPicker() {
        hourOptions.clear();
        for (int i = reserveHours; i < 24; i++) {
            hourOptions.add(String.valueOf(i));
        }
        selectView.setVisibility(View.VISIBLE);
        wheelView.setEntries(hourOptions);
        wheelView.setCurrentIndex(0);
        orderTime = hourOptions.get(0);
    }


    /**
     * Hour string sent as the reservation time on confirm; showHourPicker sets it to the first
     * entry of the hour list.
     */
    private String orderTime;
    /**
     * Sends the chosen hour on LOWERSHELLORDERTIME and closes the picker without waiting for a
     * reply.
     */
    private void onOrderConfirmClick(View v) {
        sendStreamValue(orderTime, DishwasherDataPoint.LOWERSHELLORDERTIME.streamid());
        selectView.setVisibility(View.GONE);
    }


    private void onCancelOrderClick(View v) {
        selectView.setVisibility(View.GONE);
    }

    /**
     * Only "0" sends "1"; "1", null or any other value sends "0". So an unknown night wash state
     * is switched off when tapped.
     */
    private void onNightClick(View v) {
        sendStreamValue(TextUtils.equals("0", nightWashMode) ? "1" : "0",
                DishwasherDataPoint.NIGHTWASHMODE.streamid());
    }

    private void onSubscribeClick(View v) {
        showHourPicker();
    }

    /**
     * Standby "0" and paused "1" both send "2" to run. Running "2" sends "1" to pause. Any other
     * status, or an error code other than "0", sends nothing.
     */
    private void onModeControlClick(View v) {
        if (!TextUtils.equals("0", errorCode)){
            ToastUtils.show(WasherActivity.this, "状态异常，请检查后在操作");
            return;
        }
        if (TextUtils.equals("0", runStatus)){
            sendStreamValue("2", DishwasherDataPoint.LOWERSHELLRUNSTATUS.streamid());
        } else if (TextUtils.equals("1", runStatus)){
            sendStreamValue("2", DishwasherDataPoint.LOWERSHELLRUNSTATUS.streamid());
        } else if (TextUtils.equals("2", runStatus)){
            sendStreamValue("1", DishwasherDataPoint.LOWERSHELLRUNSTATUS.streamid());
        }
    }

    private void onCancelClick(View v) {
        modeStateLayout.setVisibility(View.GONE);
    }

    /**
     * Setting this listener makes modeStateLayout clickable, so taps on the panel are consumed
     * here and do nothing.
     */
    private static void onModeStateClick(View v) {
    }


    /**
     * Skips the dialog when the device manager reports the device as connected. The dialog cannot
     * be cancelled, and its confirm button dismisses it and closes this activity.
     */
    private void showDisconnectDialog() {
        boolean isConnect = AppApplication.getInstance().getDeviceManager().isConnected(deviceInfo);
        //连接上了，不展示
        if (isConnect) return;

        //设备无法连接提示弹窗
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.layout_device_unable_to_connect) {

            @Override
            public void onBind(CustomDialog customDialog, View v) {

                SpannableString ss = new SpannableString("1、设备是否接通电源\n2、WiFi名称、密码是否有修改，可以尝试重新连接\n3、路由器是否正常工作");
                // The clickable, theme-coloured span covers characters 32 up to, but not
                // including, 36 of the message; the indices must change if the text changes.
                int start = 32;
                int end = 36;
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the bind screen for this uuid, then finishes this activity so it
                        // is not left behind the new screen.
                        BindDeviceActivity.launchActivity(WasherActivity.this, uuid);
                        finish();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(WasherActivity.this, R.color.rsdThemeColor));
                    }
                };
                ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView contentTv = v.findViewById(R.id.contentTv);
                // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the
                // span would only be coloured.
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                contentTv.setText(ss, TextView.BufferType.SPANNABLE);

                TextView confirmBtn = v.findViewById(R.id.confirmBtn);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vv) {
                        customDialog.dismiss();
                        finish();
                    }
                });
            }
        }).setCancelable(false)
                .setMaskColor(getResources().getColor(com.kongzue.dialogx.R.color.black30));

    }


    /**
     * Fills fields from locally cached stream values for feedId. Nothing else is read when no
     * power switch value is cached, and each missing value leaves its field unchanged.
     * refreshPowerView runs either way, so with no cache the off layout shows.
     */
    private void syncDeviceState() {
        //查询本地 powerSwitch，未取到时不读取其它属性
        DeviceRepository.PropertyValue isPowerSwitchOnValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.POWERSWITCH.streamid());
        if (isPowerSwitchOnValue != null) {
            powerSwitch = isPowerSwitchOnValue.value;

            DeviceRepository.PropertyValue lowerShellModeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLMODE.streamid());
            if (lowerShellModeValue != null){
                // Same mode id to name translation as applyStreamValue, so it needs modeList from
                // initView first.
                for (WasherModeListEntity modeListEntity : modeList){
                    if (TextUtils.equals(modeListEntity.getId(), lowerShellModeValue.value)){
                        modeName = modeListEntity.getName();
                    }
                }
            }

            DeviceRepository.PropertyValue runStatusValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLRUNSTATUS.streamid());
            if (runStatusValue != null) {
                runStatus = runStatusValue.value;
            }

            DeviceRepository.PropertyValue washingStatusValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLWASHINGSTATUS.streamid());
            if (washingStatusValue != null) {
                washingStatus = washingStatusValue.value;
            }

            DeviceRepository.PropertyValue orderModeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLORDERMODE.streamid());
            if (orderModeValue != null) {
                orderMode = orderModeValue.value;
            }

            DeviceRepository.PropertyValue freshnessModeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.FRESHNESSMODE.streamid());
            if (freshnessModeValue != null) {
                freshnessMode = freshnessModeValue.value;
            }

            DeviceRepository.PropertyValue childLockValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.CHILDLOCK.streamid());
            if (childLockValue != null) {
                childLock = childLockValue.value;
            }

            DeviceRepository.PropertyValue errorCodeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.ERRORCODE.streamid());
            if (errorCodeValue != null) {
                errorCode = errorCodeValue.value;
            }

            DeviceRepository.PropertyValue nightWashModeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.NIGHTWASHMODE.streamid());
            if (nightWashModeValue != null) {
                nightWashMode = nightWashModeValue.value;
            }

            DeviceRepository.PropertyValue washingTimeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLWASHINGTIME.streamid());
            if (washingTimeValue != null) {
                washingTime = washingTimeValue.value;
            }

            baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLWASHINGTEMP.streamid());

            DeviceRepository.PropertyValue washingSetValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLWASHINGTEMPSET.streamid());
            if (washingSetValue != null) {
                washingTempSet = washingSetValue.value;
            }

            DeviceRepository.PropertyValue rinseCountValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLRINSECOUNT.streamid());
            if (rinseCountValue != null) {
                rinseCount = rinseCountValue.value;
            }

            DeviceRepository.PropertyValue rotateSpeedValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLROTATESPEED.streamid());
            if (rotateSpeedValue != null) {
                rotateSpeed = rotateSpeedValue.value;
            }

            DeviceRepository.PropertyValue dryModeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLDRYMODE.streamid());
            if (dryModeValue != null) {
                dryMode = dryModeValue.value;
            }

            DeviceRepository.PropertyValue stainsTypeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLSTAINSTYPE.streamid());
            if (stainsTypeValue != null) {
                stainsType = stainsTypeValue.value;
            }

            DeviceRepository.PropertyValue freshnessStateValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.FRESHNESSSTATE.streamid());
            if (freshnessStateValue != null) {
                freshnessState = freshnessStateValue.value;
            }

            DeviceRepository.PropertyValue nightWashStateValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.NIGHTWASHSTATE.streamid());
            if (nightWashStateValue != null) {
                nightWashState = nightWashStateValue.value;
            }

            DeviceRepository.PropertyValue cleaningReminderValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.CLEANINGREMINDER.streamid());
            if (cleaningReminderValue != null) {
                cleaningReminder = cleaningReminderValue.value;
            }

            DeviceRepository.PropertyValue cleaningCountValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.CLEANINGCOUNT.streamid());
            if (cleaningCountValue != null) {
                cleaningCount = cleaningCountValue.value;
            }

            DeviceRepository.PropertyValue programRunningTimeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLPROGRAMRUNNINGRIME.streamid());
            if (programRunningTimeValue != null) {
                programRunningTime = programRunningTimeValue.value;
            }

            DeviceRepository.PropertyValue washingTimeSetValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLWASHINGTIMESET.streamid());
            if (washingTimeSetValue != null) {
                washingTimeSet = washingTimeSetValue.value;
            }

            DeviceRepository.PropertyValue washingCountValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLWASHINGCOUNT.streamid());
            if (washingCountValue != null) {
                washingCount = washingCountValue.value;
            }

            DeviceRepository.PropertyValue mainRunningTimeValue = baseAppDevicesInterface().getStreamValue(feedId, DishwasherDataPoint.LOWERSHELLMAINRUNNINGTIME.streamid());
            if (mainRunningTimeValue != null) {
                mainRunningTime = mainRunningTimeValue.value;
            }
        }
        refreshPowerView();
    }

    /**
     * Order matters: initIntent supplies feedId, uuid and deviceInfo for injection and the title;
     * setContentView and bind must precede initView. initView builds modeList before
     * syncDeviceState and the snapshot use it. The RxBus registration here is paired with
     * unregister2 in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, uuid);
        ActivityTracker.add(this);
        RxBusUtils.register2(this);
        StatusBarHelper.init(this);
        setContentView(R.layout.activity_washer);
        ButterKnife.bind(this);
        settingsPresenter = new DeviceSettingsPresenter(this, feedId, uuid);
        initView();
        showDisconnectDialog();
        syncDeviceState();

        // The snapshot arrives after the cached values are drawn and overwrites them field by
        // field; a failure only logs.
        presenter.getDeviceStream().subscribe(body -> handleDeviceStream(body), e -> logError(e));
    }

    /**
     * Logs a fixed message; the throwable itself is not written out.
     */
    private static void logError(Throwable e) {
        Log.e("ClothingCareActivity", "获取设备快照失败");
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Updates the title only when the event carries a non-null name; the name is also written into
     * deviceInfo.
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        if (event == null) return;
        if (event.deviceName != null) {
            if (deviceInfo != null) {
                deviceInfo.deviceName = event.deviceName;
                topBar.setTitle(deviceInfo.deviceName());
            }
        }
    }

    /**
     * Applies one changed value, then redraws everything, since one value such as the mode or
     * stain type can change which other rows and arrows are valid.
     */
    @Override
    protected void onEventSteamInfoChange(String streamId, String value) {
        //设备流变化
        applyStreamValue(streamId, value);
        refreshPowerView();
    }

    /**
     * Events arriving before injection are dropped; otherwise they go to the base handler with the
     * presenter's feed id.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        if (presenter == null) return;
        super.onEvent(presenter.getFeedId(), msg);
    }

    /**
     * The argument order is value then stream id, the reverse of presenter.sendCommand, so callers
     * pass the value first.
     */
    private void sendStreamValue(String value, String streamId) {
        presenter.sendCommand(streamId, value);
    }

    private void sendPowerSwitch(String powerStatus) {
        presenter.sendCommand(DishwasherDataPoint.POWERSWITCH.streamid(), powerStatus);
    }

    /**
     * Sends power on; the layout switches only when the device reports powerSwitch "1".
     */
    private void onOpenClick(View v) {
        sendPowerSwitch("1");
    }

    private void onCloseClick(View v) {
        sendPowerSwitch("0");
    }

    /**
     * Hides the error tip only until the next redraw, which shows it again while errorCode is
     * still not "0".
     */
    private void onMoreClick(View v) {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Called once from initView; each listener is a method reference, so the handlers above need
     * no other registration.
     */
    private void bindClicks() {
        openIv.setOnClickListener(this::onOpenClick);
        closeIv.setOnClickListener(this::onCloseClick);
        cancel.setOnClickListener(this::onCancelClick);
        modeStateLayout.setOnClickListener(WasherActivity::onModeStateClick);
        okTv.setOnClickListener(this::onOrderConfirmClick);
        cancelTv.setOnClickListener(this::onCancelOrderClick);
        nightIv.setOnClickListener(this::onNightClick);
        moreIv.setOnClickListener(this::onMoreClick);
        left1.setOnClickListener(this::onLeft1Click);
        left2.setOnClickListener(this::onLeft2Click);
        left3.setOnClickListener(this::onLeft3Click);
        left4.setOnClickListener(this::onLeft4Click);
        left5.setOnClickListener(this::onLeft5Click);
        left6.setOnClickListener(this::onLeft6Click);
        right1.setOnClickListener(this::onRight1Click);
        right2.setOnClickListener(this::onRight2Click);
        right3.setOnClickListener(this::onRight3Click);
        right4.setOnClickListener(this::onRight4Click);
        right5.setOnClickListener(this::onRight5Click);
        right6.setOnClickListener(this::onRight6Click);
        modeControlTv.setOnClickListener(this::onModeControlClick);
        subscribeIv.setOnClickListener(this::onSubscribeClick);
    }



    /**
     * Supplies a transformer that ends a subscription at the activity's DESTROY event.
     */
    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }
}
