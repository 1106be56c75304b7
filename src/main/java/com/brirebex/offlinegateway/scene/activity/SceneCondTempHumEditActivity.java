/*
 * Lets the user pick a greater-than or less-than comparison and a whole-number threshold for one
 * temperature or humidity stream of a device, then returns the resulting scene condition to the
 * calling activity. One of three static starters launches it with a mode extra. initIntent reads
 * and checks the extras into fields before onCreate builds any view, and a failed check closes the
 * page at once. onCreate fills the comparison list and the value wheel, preselecting the stored
 * values when editing. The submit button turns the wheel position back into a value and sets a
 * result whose extras depend on the mode, and in first-add mode a close event from the bus
 * finishes the page, either at once when it is already paused or at its next pause.
 */
package com.brirebex.offlinegateway.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.temphumcond.TemphumCondEntity;
import com.brirebex.offlinegateway.scene.temphumcond.TemphumCondQuickAdapter;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;

import app.device.DeviceListItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.res.ResourceIds;
import app.res.LayoutIds;

import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.TemperatureHumidityStream;

public class SceneCondTempHumEditActivity extends OfflineBaseActivity {

    public static final String EXTRA_ISTEST = "istest";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_STREAMID = "streamId";
    public static final String EXTRA_TYPE = "type";
    /**
     * 场景首次添加
     */
    public static final int TYPE_FIRST_ADD = 0;
    /**
     * 场景编辑
     */
    public static final int TYPE_SCENE_EDIT = 1;
    /**
     * 场景编辑添加
     */
    public static final int TYPE_SCENE_EDIT_ADD = 2;
    public static final String EXTRA_ARRAYTAGVALUE = "arrayTagValue";
    public static final String EXTRA_ARRAYINDEX = "arrayIndex";
    public static final String EXTRA_DEVICECONDITEM = "deviceCondItem";
    /**
     * Edit-add mode: a new condition is built inside an existing scene, and arrayTagValue is
     * echoed back unchanged in the result together with the new condition.
     */
    public static void startEditAddForResult(Activity context, boolean isTest, long arrayTagValue, String uuid, @NonNull String streamId, int request) {
        Intent starter = new Intent(context, SceneCondTempHumEditActivity.class);
        starter.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT_ADD);
        starter.putExtra(EXTRA_ISTEST, isTest);
        starter.putExtra(EXTRA_UUID, uuid);
        starter.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
        starter.putExtra(EXTRA_STREAMID, streamId);
        context.startActivityForResult(starter, request);
    }
    /**
     * Edit mode: the existing condition is passed whole and its uuid is taken from it; no stream
     * id extra is sent, so the stream comes from the item itself. arrayTagValue and arrayIndex are
     * returned unchanged with the edited item.
     */
    public static void startEditForResult(Activity context, boolean isTest, @NonNull SceneEditCell.DeviceCondItem deviceCondItem, long arrayTagValue, int arrayIndex, int request) {
        Intent starter = new Intent(context, SceneCondTempHumEditActivity.class);
        starter.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT);
        starter.putExtra(EXTRA_ISTEST, isTest);
        starter.putExtra(EXTRA_UUID, deviceCondItem.uuid);
        starter.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
        starter.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
        starter.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
        context.startActivityForResult(starter, request);
    }

    /**
     * First-add mode carries no array position; the result holds only the new condition.
     */
    public static void startFirstAdd(Activity context, boolean isTest, String uuid, @NonNull String streamId, int request) {
        Intent starter = new Intent(context, SceneCondTempHumEditActivity.class);
        starter.putExtra(EXTRA_TYPE, TYPE_FIRST_ADD);
        starter.putExtra(EXTRA_ISTEST, isTest);
        starter.putExtra(EXTRA_UUID, uuid);
        starter.putExtra(EXTRA_STREAMID, streamId);
        context.startActivityForResult(starter, request);
    }


    /**
     * These fields are filled only by initIntent, and which ones are set depends on the mode: for
     * example streamId stays null in edit mode and deviceCondItem stays null outside it.
     */
    private String streamId;
    private String uuid;
    private int type;
    private boolean isTest;
    private UUIDA uuida;
    private long arrayTagValue;
    private int arrayIndex;
    private SceneEditCell.DeviceCondItem deviceCondItem;

    /**
     * 如果页面传递数据合法的话，所有属性都有值
     * @return true：合法，false：不合法
     */
    public boolean initIntent(){
        Intent starter = getIntent();
        if(starter==null){
            return false;
        }
        Bundle bundle = starter.getExtras();
        if(bundle==null){
            return false;
        }

        if(!bundle.containsKey(EXTRA_TYPE)){
            return false;
        }
        // Any mode value other than the three constants fails. Each branch checks only the extras
        // its own starter puts in; first-add and edit-add also reject a null or empty stream id.
        int temp = bundle.getInt(EXTRA_TYPE);
        if(temp==TYPE_FIRST_ADD){
            type = TYPE_FIRST_ADD;
            streamId = bundle.getString(EXTRA_STREAMID);
            if(TextUtils.isEmpty(streamId)){
                return false;
            }
        }else if(temp==TYPE_SCENE_EDIT){
            type = TYPE_SCENE_EDIT;
            if(!bundle.containsKey(EXTRA_ARRAYTAGVALUE)
                    ||!bundle.containsKey(EXTRA_ARRAYINDEX)
                    ||!bundle.containsKey(EXTRA_DEVICECONDITEM)){
                return false;
            }
            arrayTagValue = bundle.getLong(EXTRA_ARRAYTAGVALUE);
            arrayIndex = bundle.getInt(EXTRA_ARRAYINDEX);
            deviceCondItem = bundle.getParcelable(EXTRA_DEVICECONDITEM);
        }else if(temp==TYPE_SCENE_EDIT_ADD){
            type = TYPE_SCENE_EDIT_ADD;
            if(!bundle.containsKey(EXTRA_ARRAYTAGVALUE)){
                return false;
            }
            arrayTagValue = bundle.getLong(EXTRA_ARRAYTAGVALUE);
            streamId = bundle.getString(EXTRA_STREAMID);
            if(TextUtils.isEmpty(streamId)){
                return false;
            }
        }else{
            return false;
        }

        // Read after the mode branch, so it applies to every mode. isTest defaults to false when
        // absent, while an empty uuid, or one that UUIDA.getUuidA does not turn into a non-null
        // value, fails the whole check.
        isTest = bundle.getBoolean(EXTRA_ISTEST, false);
        uuid = bundle.getString(EXTRA_UUID);
        if(TextUtils.isEmpty(uuid)){
            return false;
        }
        uuida = UUIDA.getUuidA(uuid);
        if(uuida==null){
            return false;
        }
        return true;
    }


    ScaleWheelView mWheelView;
    /**
     * 比较条件（大于/小于）
     */
    int mOperation;
    /**
     * Decides the wheel's range and how the picked index is turned back into a value; it is taken
     * from the edited item in edit mode and from the streamId extra otherwise.
     */
    String mStreamId;
    TemphumCondQuickAdapter adapter;
    RecyclerView sceneDeviceCondRv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run before any view set-up because the branches below read the fields it
        // fills; on failure the page finishes without setting a content view.
        if(!initIntent()){
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(LayoutIds.center_temp_hum_wheel_select_activity);
        mWheelView = findViewById(ResourceIds.wheelView);
        sceneDeviceCondRv = findViewById(ResourceIds.sceneDeviceCondRv);
        sceneDeviceCondRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps no selection of its own: isCheck and setCheck read and write
        // mOperation, so the checked row and the submitted operation are the same value.
        adapter = new TemphumCondQuickAdapter(null) {
            @Override
            public boolean isCheck(int operation) {
                return mOperation == operation;
            }

            @Override
            public void setCheck(int operation) {
                mOperation = operation;
            }
        };
        sceneDeviceCondRv.setAdapter(adapter);

        String streamValue = null;
        // Only edit mode has a stored threshold. The other modes start on operation 3, the row
        // labelled greater-than, and leave streamValue null so the wheel default applies.
        if(type == TYPE_SCENE_EDIT){
            mOperation = this.deviceCondItem.operation;
            mStreamId = this.deviceCondItem.streamId;
            streamValue = this.deviceCondItem.streamValue;
        }else{
            mOperation = 3;
            mStreamId = this.streamId;
        }


        List<DeviceListItem> entities = new ArrayList<>();
        // Each row carries its operation code: 3 for greater-than, 1 for less-than.
        entities.add(new TemphumCondEntity(3, "大于"));
        entities.add(new TemphumCondEntity(1, "小于"));
        adapter.setNewData(entities);

        if(TextUtils.equals(mStreamId, TemperatureHumidityStream.TEMPERATURE.streamid())){
            // 76 entries map index i to temperature i-15, so the wheel spans -15 to 60; the
            // default index 43 shows 28.
            String[] tempArr = new String[76];
            for(int i=0;i<76;i++){
                int temp = i-15;
                tempArr[i] = String.valueOf(temp);
            }
            mWheelView.setEntries(tempArr);
            mWheelView.setUnitText("℃");
            int index = 28+15;
            if(!TextUtils.isEmpty(streamValue)){
                try {
                    // A stored value is rounded to the nearest whole degree, clamped to -15..60
                    // and shifted by 15. For example "21.6" gives 22 and index 37, and "-20"
                    // clamps to index 0. A value that fails to parse keeps the default index.
                    float temp = Float.parseFloat(streamValue);
                    //转型进行四舍五入
                    index = Math.round(temp);
                    if(index<-15){
                        index = -15;
                    }else if(index>60){
                        index = 60;
                    }
                    index = index+15;
                }catch (Exception e){
                }
            }
            mWheelView.setCurrentIndex(index);
        }else if(TextUtils.equals(mStreamId, TemperatureHumidityStream.HUMIDITY.streamid())){
            // 96 entries map index i straight to i percent, covering 0 to 95 with 36 as the
            // default; a stored "120" clamps to index 95.
            String[] tempArr = new String[96];
            for(int i=0;i<96;i++){
                int temp = i+0;
                tempArr[i] = String.valueOf(temp);
            }
            mWheelView.setEntries(tempArr);
            mWheelView.setUnitText("%");
            int index = 36+0;
            if(!TextUtils.isEmpty(streamValue)){
                try {
                    float temp = Float.parseFloat(streamValue);
                    //转型进行四舍五入
                    index = Math.round(temp);
                    if(index<0){
                        index = 0;
                    }else if(index>95){
                        index = 95;
                    }
                    index = index+0;
                }catch (Exception e){
                }
            }
            mWheelView.setCurrentIndex(index);
        }

        // If mStreamId matches neither stream, the wheel is never filled and submit does nothing,
        // because pickedValue stays null.
        findViewById(ResourceIds.submitView).setOnClickListener(v -> {
            if(TextUtils.isEmpty(mStreamId)){
                return;
            }

            String pickedValue = null;
            if(TextUtils.equals(mStreamId, TemperatureHumidityStream.TEMPERATURE.streamid())){
                // Reverses the offset used to fill the wheel, so index 37 on the temperature wheel
                // submits "22".
                pickedValue = String.valueOf(mWheelView.getCurrentIndex()-15);
            }else if(TextUtils.equals(mStreamId, TemperatureHumidityStream.HUMIDITY.streamid())){
                pickedValue = String.valueOf(mWheelView.getCurrentIndex()+0);
            }
            if(TextUtils.isEmpty(pickedValue)){
                return;
            }

            // SceneEditCell.isOp checks mOperation before any result is built; if it rejects the
            // value, the page stays open.
            if(! SceneEditCell.isOp(mOperation)){
                return;
            }
            if(type == TYPE_FIRST_ADD){
                // The first-add result holds only the newly built condition; if
                // SceneUtils.getDeviceCondItem returns null, the page stays open with no result
                // set.
                SceneEditCell.DeviceCondItem deviceCondItem = SceneUtils.getDeviceCondItem(isTest, uuid, mStreamId, pickedValue, mOperation);
                if(deviceCondItem!=null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(EXTRA_DEVICECONDITEM, deviceCondItem);

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else if(type == TYPE_SCENE_EDIT){
                // Edit mode updates the parceled item in place and returns it with the original
                // arrayTagValue and arrayIndex.
                if(deviceCondItem!=null){
                    deviceCondItem.operation = mOperation;
                    deviceCondItem.streamId = mStreamId;
                    deviceCondItem.streamValue = pickedValue;

                    Bundle bundle = new Bundle();
                    bundle.putLong(EXTRA_ARRAYTAGVALUE, arrayTagValue);
                    bundle.putInt(EXTRA_ARRAYINDEX, arrayIndex);
                    bundle.putParcelable(EXTRA_DEVICECONDITEM, deviceCondItem);

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else if(type == TYPE_SCENE_EDIT_ADD){
                // Edit-add returns arrayTagValue with the new item but no index.
                SceneEditCell.DeviceCondItem deviceCondItem = SceneUtils.getDeviceCondItem(isTest, uuid, mStreamId, pickedValue, mOperation);
                if(deviceCondItem!=null){
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
                    intent.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Pairs with unregister2 in onDestroy; a page that finished early in onCreate never
        // reaches this call.
        RxBusUtils.register2(this);
    }
    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * True between onPause and onResume; onEvent uses it to choose between closing now and
     * deferring.
     */
    private boolean isPaused;
    @Subscribe
    public void onEvent(SceneFirstAddCloseEvent event){
        // Only first-add pages react. A page still in the foreground stores the event instead of
        // finishing, and onPause finishes it later.
        if(this.type==TYPE_FIRST_ADD){ //场景添加某个设备
            //当前页面已不在前台，直接关闭
            if(isPaused && !isFinishing()){
                finish();
            }else{
                this.sceneFirstAddCloseEvent = event;
            }
        }
    }

    private SceneFirstAddCloseEvent sceneFirstAddCloseEvent;
    @Override
    protected void onPause() {
        // isPaused is set before the stored event is checked, so an event arriving after this
        // pause finishes the page directly in onEvent rather than being stored.
        isPaused = true;
        super.onPause();
        if(this.sceneFirstAddCloseEvent!=null){ //离开前台时，处理之前收到的关闭事件
            sceneFirstAddCloseEvent = null;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }
}
