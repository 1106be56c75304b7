/*
 * Shows and edits one device timer. praseIntent loads the device and, in edit mode (type 2), the
 * stored timer. It then asks the device's uuida for a list of FunctionState and CronSchedule rows,
 * and the RecyclerView adapter binds those rows to two layouts. Row bindings write user changes
 * straight into the row objects (spinner choice, time, weekdays, enabled flag), so the shared
 * timerItems list is what onSaveClick turns into a DeviceTimeSaveRequest. Save and delete call the
 * API service on an io thread and show a ProgressDialog until the main-thread callback; on success
 * they post an RxBus event and finish.
 */
package com.brirebex.smarthome.wifiapp.deviceset;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceTimeDelRequest;
import com.brirebex.smarthome.base.entity.http.DeviceTimeSaveRequest;
import com.brirebex.smarthome.base.event.DeviceSetTimerDeleteSuccessEvent;
import com.brirebex.smarthome.base.event.DeviceSetTimerSaveSuccessEvent;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpMultiItemAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;


import com.brirebex.smarthome.base.ui.adapter.ItemList;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeResolver;

import statusbar.StatusBarHelper;

import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.brirebex.smarthome.device.timer.CronSchedule;
import com.brirebex.smarthome.device.timer.FunctionState;
import timer.TimerInfo;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * Screen for adding (any type but 2) or editing (type 2) one device timer. The list mixes
 * FunctionState rows and CronSchedule rows that the device's uuida builds.
 */
public class DeviceSetTimerActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in praseIntent. onCreate finishes unless this, its uuidaInfo.uuida and its deviceInfo
     * are all non-null, so later code dereferences them without checks.
     */
    DeviceUUIDInfo deviceUuidInfo;
    /**
     * Read from the "type" extra with default 1. Only the value 2 selects edit mode, which brings
     * the edit title and the delete menu.
     */
    int type;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The same list object that itemList displays. Rows are changed in place by the bindings and
     * the whole list is handed to the save request.
     */
    List<Object> timerItems; // 数据
    ItemList<Object> itemList;

    MvpMultiItemAdapter<Object> adapter;

    /**
     * Only read from the extras in edit mode. In add mode it keeps the int default 0, and that 0
     * is what goes into the save request.
     */
    int timerId;
    String deviceUuid;
    /**
     * Stays null in add mode, and getDeviceSetTimerDetailItems then receives that null.
     */
    TimerInfo deviceSetTimer;
    /**
     * At most one dialog is shown at a time, because showLoading dismisses the previous one before
     * creating a new one.
     */
    ProgressDialog loadingDialog;

    /**
     * The three arrays are indexed together: index i is weekday i + 1 as CronSchedule numbers
     * them, so they must keep the same length and order.
     */
    private static final int[] weekViewIds = {
            R.id.day1,
            R.id.day2,
            R.id.day3,
            R.id.day4,
            R.id.day5,
            R.id.day6,
            R.id.day7,
    };

    private static final int[] weekOpenIcons = {
            R.drawable.deviceset_week_1,
            R.drawable.deviceset_week_2,
            R.drawable.deviceset_week_3,
            R.drawable.deviceset_week_4,
            R.drawable.deviceset_week_5,
            R.drawable.deviceset_week_6,
            R.drawable.deviceset_week_7,
    };

    private static final int[] weekCloseIcons = {
            R.drawable.deviceset_week_1_un,
            R.drawable.deviceset_week_2_un,
            R.drawable.deviceset_week_3_un,
            R.drawable.deviceset_week_4_un,
            R.drawable.deviceset_week_5_un,
            R.drawable.deviceset_week_6_un,
            R.drawable.deviceset_week_7_un,
    };

    /**
     * Returns false, which makes onCreate finish, in any of these cases: the extras are missing,
     * there is no "uuid" key, or the device info, its uuida or its deviceInfo is null. It also
     * returns false when edit mode lacks "deviceSetTimerId" or finds no timer, or when the uuida
     * builds a null or empty row list. Example: type 2 with id 5 but no timer 5 stored under the
     * device's feedId returns false.
     */
    private boolean praseIntent(){
        Intent intent = getIntent();
        if (null == intent) return false;

        Bundle bundle = intent.getExtras();
        if (null == bundle) return false;

        type = bundle.getInt("type",1);

        if (bundle.containsKey("uuid")){ //设备Id

            deviceUuid = bundle.getString("uuid");

            deviceUuidInfo = baseAppDevicesInterface().getDeviceUUIDInfo(deviceUuid);

            if (null == deviceUuidInfo) return false;
            if (null == deviceUuidInfo.uuidaInfo || null == deviceUuidInfo.uuidaInfo.uuida) return false;
            if (null == deviceUuidInfo.deviceInfo) return false;

            if (2 == type){
                if (!bundle.containsKey("deviceSetTimerId")){
                    return false;
                }

                timerId= bundle.getInt("deviceSetTimerId");
                // The timer is looked up by the device's feedId together with the id, not by the
                // uuid.
                deviceSetTimer = baseAppDevicesInterface().getDeviceSetTimer(deviceUuidInfo.deviceInfo.feedId(),timerId);

                if (null == deviceSetTimer) return false;
            }

            //构造定时器明细数据
            List<Object> objects = deviceUuidInfo.uuidaInfo.uuida.getDeviceSetTimerDetailItems(deviceSetTimer);

            // Assigned before the empty check; when the check fails the activity finishes anyway,
            // so the value is never shown.
            timerItems = objects;

            if (objects == null || objects.isEmpty()){
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Any type other than 2 counts as add, including the default 1 used when the extra is absent.
     */
    private void initTitle() {
        if (type != 2) {
            setTitle(R.string.deviceset_add);
        }else {
            setTitle(R.string.deviceset_edit);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parsing runs before setContentView, so a bad intent finishes the activity before any
        // view is built or bound.
        if (!praseIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);

        setContentView(R.layout.deviceset_activity_timer);
        ButterKnife.bind(this);

        initTitle();

        // itemList feeds the adapter, and build(this::bindItem) makes bindItem bind every row.
        itemList = new ItemList<>();
        adapter = new MvpMultiItemAdapter.Builder<Object>()
                .items(itemList)
                .itemTypeResolver(new ItemTypeResolver<Object>() {
                    // Type 1 is FunctionState and 2 is CronSchedule. Anything else gets type 0,
                    // which getLayoutId maps to -1 with no layout, so timerItems should hold only
                    // these two classes.
                    @Override
                    public int getItemViewType(int pos, Object data) {
                        if (data instanceof FunctionState) {

                            return 1;
                        } else if (data instanceof CronSchedule) {

                            return 2;
                        }

                        return 0;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        switch (viewType) {
                            case 1:
                                return R.layout.deviceset_item_timer_repeat_2;
                            case 2:
                                return R.layout.deviceset_item_timer_detail;
                            default:

                                return -1;
                        }

                    }
                })
                .build(this::bindItem);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemViewClick);

        // The items are supplied last, after the adapter and the item click listener are in place.
        itemList.setItems(timerItems);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (type == 2){ //编辑模式下，才有删除按钮
            getMenuInflater().inflate(R.menu.deviceset_delete, menu);
            return true;
        }else{
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete item is handled here, and the super result is still returned for every item,
        // delete included.
        if (item.getItemId() == R.id.delete) {
            onMenuDelete();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onMenuDelete(){

        // The request uses the feedId and the timerId read in edit mode, which is the only mode
        // that shows this menu item.
        DeviceTimeDelRequest deviceTimeDelRequest = new DeviceTimeDelRequest(deviceUuidInfo.deviceInfo.feedId(), timerId);

        Log.e("DeviceSetTimer", "onMenuDelete request:" + deviceTimeDelRequest);

        showLoading();

        // The request runs on an io thread and its result is observed on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so neither
        // callback runs after that.
        baseAppComponent().getRxGsonCachedApiService()
                .deviceTimeDel(appApplication().getToken(), deviceTimeDelRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(baseResponse -> {
                    onDeleteResponse(baseResponse);
                }, throwable -> {
                    onDeleteError(throwable);
                });
    }



    /**
     * On success this toasts, posts a delete event carrying the uuid and the stored timer's id,
     * and finishes. On failure it shows the server msg when that is non-empty, otherwise a generic
     * delete-failure text.
     */
    private void onDeleteResponse(BaseResponse response) {
        dismissLoading();
        if (response.isSuccess()) {
            Toast.makeText(getApplicationContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();

            // deviceSetTimer is non-null here, because delete is offered only in type 2 and
            // praseIntent required the timer in that mode.
            RxBusUtils.post2(new DeviceSetTimerDeleteSuccessEvent(deviceUuid, deviceSetTimer.id()));

            finish();
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                Toast.makeText(getApplicationContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), response.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every throwable gets the same generic toast. The activity stays open, so the user can try
     * again.
     */
    private void onDeleteError(Throwable throwable) {
        dismissLoading();
        Toast.makeText(getApplicationContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * On success this toasts, posts a save event with the uuid and finishes. On failure the
     * message is chosen in this order: a fixed text for linkType 4, then the server msg, then a
     * generic text.
     */
    private void onSaveResponse(BaseResponse response) {
        dismissLoading();
        if (response.isSuccess()) {
            Toast.makeText(getApplicationContext(), R.string.save_success, Toast.LENGTH_SHORT).show();

            RxBusUtils.post2(new DeviceSetTimerSaveSuccessEvent(deviceUuid));

            finish();
        } else {
            // For a device whose UUIDA has linkType 4 (marked zigbee), a fixed message is shown
            // instead of the server msg.
            UUIDA uuidA = UUIDA.getUuidA(deviceUuid);
            if (uuidA!=null && uuidA.linkType == 4){
                // zigbee
                Toast.makeText(getApplicationContext(), R.string.zigbee_save_failure, Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(response.msg)) {
                Toast.makeText(getApplicationContext(), R.string.save_failure, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), response.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Any network or parsing throwable ends with the same generic save-failure toast, and the
     * screen stays open.
     */
    private void onSaveError(Throwable throwable) {
        dismissLoading();

        Toast.makeText(getApplicationContext(), R.string.save_failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the request from timerId, the feedId and the whole current row list. A null request
     * means the parameters are incomplete; it is shown as a toast asking for at least one task,
     * and no network call is made.
     */
    private void onSaveClick(View view) {

        DeviceTimeSaveRequest saveRequest = DeviceTimeSaveRequest.getDeviceTimeSaveRequest(
                timerId,
                deviceUuidInfo.deviceInfo.feedId(),
                timerItems);

        Log.e("DeviceSetTimer",""+saveRequest);

        if (null == saveRequest){
            showShortToast("参数不全，请至少添加一个任务！");
            return;
        }

        showLoading();

        baseAppComponent().getRxGsonCachedApiService()
                .deviceTimeSave(saveRequest, appApplication().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(baseResponse -> {
                    onSaveResponse(baseResponse);
                }, throwable -> {
                    onSaveError(throwable);
                });

    }


    /**
     * repeat 重复星期的选择
     */
    private void bindRepeatItem(BaseViewHolder holder, FunctionState item){

        // The position is captured at bind time so the spinner listener created below can refresh
        // this row later.
        final int adapterPos = holder.getAdapterPosition();

        // lineView is visible only when the state is disabled.
        holder.setVisible(R.id.lineView,!item.enabled);

        // A row counts as selected when its value is non-empty, and that choice sets the label
        // color.
        boolean isSelected = !TextUtils.isEmpty(item.value);

        TextView textView1 = (TextView) holder.getView(R.id.textView1);
        textView1.setText(item.streamName);
        textView1.setTextColor(ContextCompat.getColor(this,isSelected?R.color.deviceset_text_select:R.color.deviceset_text_unselect));

        Spinner spinner1 = (Spinner) holder.getView(R.id.spinner1);

        //生成下拉适配器
        spinner1.setAdapter(item.createAdapter(this));

        //设置当前位置
        final int pos = item.getIntValue();
        spinner1.setSelection(pos);

        //下拉选项位置变化
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int newPos, long id) {
                // The new value is stored on every callback, including the one a Spinner may fire
                // after setSelection. The row is redrawn only when the position differs from the
                // bound one. Example: bound at 0, user picks 2, the value is set and the row
                // notified; the rebind reads 2, so its next callback matches and does not notify
                // again.
                item.setValueFromInt(newPos); //设置新值
                if (pos != newPos
                        && adapter!=null){
                    adapter.notifyItemChanged(adapterPos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 1新增:一个定时任务的详情
     * 2编辑:一个定时任务的详情
     * */
    private void bindDetailItem(BaseViewHolder holder, CronSchedule item){

        // Captured so the time picker callback can refresh this exact row after a change.
        final int adapterPos = holder.getAdapterPosition();

        //点击时间出现选择框
        holder.getView(R.id.textView2).setOnClickListener(vi -> {
            showTimePicker(item,adapterPos,vi);
        });

        //初始化时分界面
        TextView timeTv = (TextView) holder.getView(R.id.timeTv);
        // An empty timeText shows a fixed placeholder instead of a blank field.
        if (TextUtils.isEmpty(item.timeText)){
            timeTv.setText("未设置");
        }else {
            timeTv.setText(item.timeText);
        }

        //初始化重复星期界面
        for (int i = 0; i < weekViewIds.length; i++) {
            // Weekdays are 1-based for isWeekdaySelected and toggleWeekday, while array index i is
            // week - 1. Example: i 0 gives week 1 and the day1 view.
            final int week = i + 1;
            ImageView weekDayTv = (ImageView) holder.getView(weekViewIds[i]);
            if (item.isWeekdaySelected(week)){
                weekDayTv.setImageResource(weekOpenIcons[i]);
            }else {
                weekDayTv.setImageResource(weekCloseIcons[i]);
            }
            // The listener captures this row's item and image view, so a toggle swaps the icon
            // directly without a rebind.
            weekDayTv.setOnClickListener(v -> {
                toggleWeekDay(item,week,weekDayTv,v);
            });
        }

        //是否生效
        ImageView enabledIv = (ImageView) holder.getView(R.id.enabledIv);
        // The icon reflects the item's current enabled flag, and toggleEnabled keeps it in step
        // after each tap.
        enabledIv.setImageResource(item.enabled ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
        enabledIv.setOnClickListener(v -> {
            toggleEnabled(item,enabledIv,v);
        });

        //保存
        holder.getView(R.id.saveTv).setOnClickListener(this::onSaveClick);
    }

    /**
     * Dispatches by runtime class to the two row binders; null and any other type bind nothing.
     */
    private void bindItem(BaseViewHolder holder,Object item){
        if (item == null) return;

        if(item instanceof FunctionState){

            bindRepeatItem(holder,(FunctionState)item);

        }else if (item instanceof CronSchedule){

            bindDetailItem(holder,(CronSchedule)item);

        }

    }

    /**
     * Row clicks are routed by class: FunctionState rows open their spinner, and CronSchedule rows
     * go to onDetailItemClick.
     */
    private void onItemViewClick(ViewGroup parent, View view, Object item, Integer pos){
        if (item == null) return;
        if (item instanceof FunctionState) {
            clickRepeatSpinner(parent,view,(FunctionState) item,pos);
        }else if (item instanceof CronSchedule){
            //点击一条时间
            onDetailItemClick(parent,view,(CronSchedule)item,pos);

        }
    }


    /**
     * Any open dialog is dismissed first, so repeated calls never stack dialogs.
     */
    public void showLoading() {
        dismissLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.show();
    }

    public void dismissLoading(){
        if ( loadingDialog!= null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity if a request is still
        // pending when the screen closes.
        dismissLoading();
        super.onDestroy();
    }

    /**
     * 一个定时任务的详情
     */
    private void onDetailItemClick(ViewGroup parent, View view, CronSchedule timerSchedule, Integer pos) {

    }

    /**
     * 点击的是下拉框
     */
    private void clickRepeatSpinner(ViewGroup parent, View view, FunctionState timerSchedule, Integer pos) {

        // view is the clicked row; the method returns quietly if that row has no spinner1.
        Spinner spinner1 = (Spinner) view.findViewById(R.id.spinner1);
        if (null == spinner1) return;

        // Opens the dropdown, so tapping anywhere on the row acts like tapping the spinner itself.
        spinner1.performClick();
    }

    /**
     * Stores the picked hour and minute on the item, then notifies the row so timeTv is rebound
     * from the item.
     */
    private void updateTime(CronSchedule item, int adapterPos,TimePicker timePicker, int hour, int minute){

        item.setTime(hour,minute);

        if (adapter!=null){
            adapter.notifyItemChanged(adapterPos);
        }
    }

    /**
     * The picker opens at the item's current hour and minute, in 24-hour mode.
     */
    private void showTimePicker(CronSchedule item, int adapterPos,View view){
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                (timePicker,hour,minute)-> updateTime(item,adapterPos,timePicker,hour,minute)
                ,
                item.hour, item.minute,
                true
                );
        timePickerDialog.show();
    }

    /**
     * day runs from 1 to 7, and day - 1 indexes the icon arrays. The icon is chosen from the state
     * after the toggle, so it always matches the item.
     */
    private void toggleWeekDay(CronSchedule item,int day,ImageView dayTextView,View view){
        item.toggleWeekday(day);

        if (item.isWeekdaySelected(day)){
            dayTextView.setImageResource(weekOpenIcons[day - 1]);
        }else {
            dayTextView.setImageResource(weekCloseIcons[day - 1]);
        }
    }

    /**
     * Flips the flag and picks the icon from the new value; it uses no activity state, hence
     * static.
     */
    private static void toggleEnabled(CronSchedule item,ImageView imageView,View view){
        item.toggleEnabled();
        imageView.setImageResource(item.enabled ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
    }

}
