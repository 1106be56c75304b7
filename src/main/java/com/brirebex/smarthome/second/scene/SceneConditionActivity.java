/*
 * Shows the picker for a scene's trigger condition: a few fixed entries plus the home's devices.
 * Picking one opens the device-condition, time-condition or scene-detail screen. The activity runs
 * in two modes, chosen by the "type" extra that the two static starters set; initIntent copies the
 * extras into fields, and the adapter callbacks built in onCreate branch on sceneType. In
 * first-add mode a child screen's result opens SceneDetailActivity and this picker closes. In edit
 * mode the result goes back to the caller together with arrayTagValue and curCondType. The device
 * list depends on sceneUnionResults, which is fetched from the server when not passed in and then
 * used to rebuild the list.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.SceneUnionControlInfoResponse;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.scene.condition.CondQuickAdapter;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.model.SceneFilterInfo;

import app.device.DeviceListItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.json.JsonUtil;

import device.type.DeviceTypeFive;
import device.type.DeviceTypeFour;
import device.type.DeviceTypeOne;
import device.type.DeviceTypeZero;
import device.type.DeviceUuidItem;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 场景执行条件选择-主页
 */
public class SceneConditionActivity extends BaseActivity {
  /**
   * Only 0 and 2 get past initIntent; every branch in the callbacks, in getDemoEntitys and in
   * onEvent reads this value.
   */
  private int sceneType; //0 首次添加, 2 编辑追加;

  /**
   * Created in onCreate as an anonymous subclass whose three callbacks carry the navigation; its
   * data is replaced wholesale by setNewData.
   */
  CondQuickAdapter adapter;

  RecyclerView recyclerView;
  /**
   * 标准场景还是测试场景
   */
  private boolean isTest;
  /**
   * Tag received in edit mode and echoed in every result; results from child screens that carry a
   * different tag are ignored for request codes 4 and 5.
   */
  private long arrayTagValue;
  /**
   * 设备执行条件项
   */
  private ArrayList<SceneEditCell.DeviceCondItem> deviceCondItems;
  /**
   * 设备执行动作项
   */
  private ArrayList<SceneEditCell.DeviceAction> deviceActionItems;

  /**
   * 正在被其它场景使用的设备列表
   */
  private ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults;

  /**
   * Only passed on to SceneUtils2.addActionFilters; stays null unless the caller supplied a
   * non-empty id.
   */
  private String sceneId;
  /**
   * 当前条件类型：-1 或 2（设备条件）
   */
  private int curCondType;
  /**
   * Close request that arrived while the screen was in front; onPause consumes it and finishes the
   * activity.
   */
  private SceneFirstAddCloseEvent firstAddCloseEvent;

  /**
   * True from onPause until onResume; onEvent uses it to choose between finishing now and
   * deferring the close.
   */
  private boolean paused;

  /**
   * 首次添加
   */
  public static void startFirstAdd(Activity activity, boolean isTest,
                                   ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults) {
    // Type 0 selects first-add mode; sceneUnionResults is left out when null, so onCreate fetches
    // it itself.
    Intent intent = new Intent(activity, SceneConditionActivity.class);
    intent.putExtra("type", 0);
    intent.putExtra("istest", isTest);
    if (sceneUnionResults != null) {
      intent.putParcelableArrayListExtra("sceneUnionResults", sceneUnionResults);
    }
    activity.startActivity(intent);
  }

  /**
   * 编辑追加
   */
  public static void startEditAddForResult(Activity activity, boolean isTest,long arrayTagValue,int curCondType,
                                           ArrayList<SceneEditCell.DeviceCondItem> deviceCondItems,
                                           ArrayList<SceneEditCell.DeviceAction> deviceActionItems,
                                           ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults,
                                           String sceneId,
                                           int requestCode) {
    // Empty lists and an empty sceneId are not written, so initIntent leaves those fields null;
    // curCondType must be -1 or 2 or the activity closes at once.
    Intent intent = new Intent(activity, SceneConditionActivity.class);
    intent.putExtra("type", 2);
    intent.putExtra("istest", isTest);
    intent.putExtra("arrayTagValue", arrayTagValue);
    intent.putExtra("curCondType", curCondType);
    if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
      intent.putParcelableArrayListExtra("deviceCondItems", deviceCondItems);
    }
    if (deviceActionItems != null && !deviceActionItems.isEmpty()) {
      intent.putParcelableArrayListExtra("deviceActionItems", deviceActionItems);
    }
    if (sceneUnionResults != null) {
      intent.putParcelableArrayListExtra("sceneUnionResults", sceneUnionResults);
    }
    if (!TextUtils.isEmpty(sceneId)) {
      intent.putExtra("sceneId", sceneId);
    }
    activity.startActivityForResult(intent, requestCode);
  }


  /**
   * Returns false, which makes onCreate finish, when the intent, its extras or "type" are missing,
   * or when type is neither 0 nor 2. In edit mode it also returns false when arrayTagValue is
   * missing or curCondType is out of range; a missing curCondType reads as 0 and fails too.
   */
  public boolean initIntent() {
    Intent intent = getIntent();
    if (intent == null) {
      return false;
    }
    Bundle bundle = intent.getExtras();
    if (bundle == null) {
      return false;
    }
    if (!bundle.containsKey("type")) {
      return false;
    }

    int type = bundle.getInt("type");
    if (type == 0) {
      sceneType = 0;
    } else if (type == 2) {
      sceneType = 2;
      if (!bundle.containsKey("arrayTagValue")) {
        return false;
      }
      arrayTagValue = bundle.getLong("arrayTagValue");
      curCondType = bundle.getInt("curCondType");
      if (curCondType != -1 && curCondType != 2) {
        return false;
      }
      // Reset to null when absent, so the null checks later in the class mean "no items".
      if (bundle.containsKey("deviceCondItems")) {
        deviceCondItems = bundle.getParcelableArrayList("deviceCondItems");
      } else {
        deviceCondItems = null;
      }
      if (bundle.containsKey("deviceActionItems")) {
        deviceActionItems = bundle.getParcelableArrayList("deviceActionItems");
      } else {
        deviceActionItems = null;
      }
    } else {
      return false;
    }

    isTest = bundle.getBoolean("istest", false);

    // Stays null when absent; onCreate treats null as the signal to query the server.
    if (bundle.containsKey("sceneUnionResults")) {
      sceneUnionResults = bundle.getParcelableArrayList("sceneUnionResults");
    }

    if (bundle.containsKey("sceneId")) {
      sceneId = bundle.getString("sceneId");
    }

    return true;
  }

  /**
   * Request codes match the adapter callbacks: 2 and 3 are the first-add time and device screens,
   * 4 and 5 the edit-mode device and time screens.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.e("SceneConditionAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
    if (resultCode != RESULT_OK) {
      return;
    }
    if (data == null) {
      return;
    }
    // A non-empty time point moves straight on to the scene detail screen, and this picker closes
    // so back navigation skips it.
    if (requestCode == 2) {
      String timepointexec = data.getStringExtra("timepointexec");
      if (!TextUtils.isEmpty(timepointexec)) {
        SceneDetailActivity.startFirstAdd(this, isTest, sceneUnionResults, timepointexec);
        finish();
      }
    } else if (requestCode == 3) {
      SceneEditCell.DeviceCondItem deviceCondItem = data.getParcelableExtra("deviceCondItem");
      if (deviceCondItem != null) {
        SceneDetailActivity.startFirstAddWithDeviceCond(this, isTest, sceneUnionResults, deviceCondItem);
        finish();
      }
    } else if (requestCode == 4) {
      // The tag defaults to 0 when missing and must equal this.arrayTagValue, so a result meant
      // for another tag is dropped; the reply marks a device condition with curCondType 2.
      long arrayTagValue = data.getLongExtra("arrayTagValue", 0);
      SceneEditCell.DeviceCondItem deviceCondItem = data.getParcelableExtra("deviceCondItem");

      Log.e("SceneConditionAct", "this.arrayTagValue = " + this.arrayTagValue
              + ", arrayTagValue = " + arrayTagValue + ", deviceCondItem = " + deviceCondItem);

      if (this.arrayTagValue == arrayTagValue && deviceCondItem != null) {
        Intent intent = new Intent();
        intent.putExtra("arrayTagValue", arrayTagValue);
        intent.putExtra("curCondType", 2);
        intent.putExtra("deviceCondItem", deviceCondItem);
        setResult(RESULT_OK, intent);
        finish();
      }
    } else if (requestCode == 5) {
      // Same tag check as code 4; curCondType 1 marks a time condition, and toSceneDetailAct
      // replies with 0.
      long arrayTagValue = data.getLongExtra("arrayTagValue", 0);
      String timepointexec = data.getStringExtra("timepointexec");
      if (this.arrayTagValue == arrayTagValue && !TextUtils.isEmpty(timepointexec)) {
        Intent intent = new Intent();
        intent.putExtra("arrayTagValue", arrayTagValue);
        intent.putExtra("curCondType", 1);
        intent.putExtra("timepointexec", timepointexec);
        setResult(RESULT_OK, intent);
        finish();
      }
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Finishing before setContentView means bad extras never inflate the layout or register on the
    // bus.
    if (!initIntent()) {
      finish();
      return;
    }
    StatusBarHelper.init(this);
    setContentView(R.layout.center_scene_condition_activity);
    recyclerView = findViewById(R.id.sceneCondRv);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Each override opens the next screen with a request code that onActivityResult handles, 3 or
    // 4 for devices and 2 or 5 for time.
    adapter = new CondQuickAdapter(null) {
      @Override
      public void toSceneCondDeviceEditAct(DeviceUUIDInfo deviceInfo) {
        // In first-add mode no condition or action items exist yet, so the filters come only from
        // the union results.
        if (sceneType == 0) {
          String deviceId = deviceInfo.getDeviceId();
          ArrayList<SceneFilterInfo> filterInfos = new ArrayList<>();
          SceneUtils2.addActionFilters(deviceId, filterInfos, sceneUnionResults, sceneId);
          Log.e("SceneCondition", "filterInfos = " + filterInfos);
          SceneCondDeviceEditActivity.startFirstAdd(SceneConditionActivity.this, isTest,
                  deviceInfo.uuidaInfo.uuid(), filterInfos, 3);
        } else if (sceneType == 2) {
          String uuid = deviceInfo.uuidaInfo.uuid();
          String deviceId = deviceInfo.getDeviceId();
          // First condition item for this uuid; it is passed to the edit screen as the item being
          // edited and is null when the device has none.
          SceneEditCell.DeviceCondItem condItem = null;
          if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
            for (SceneEditCell.DeviceCondItem item : deviceCondItems) {
              if (TextUtils.equals(item.uuid, uuid)) {
                condItem = item;
                break;
              }
            }
          }
          ArrayList<SceneFilterInfo> filterInfos = new ArrayList<>();
          //设备条件项
          if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
            for (SceneEditCell.DeviceCondItem item : deviceCondItems) {
              if (TextUtils.equals(item.uuid, uuid)) {
                // Streams already used as conditions get kind 1; streams used by actions get kind
                // 2, further down.
                filterInfos.add(new SceneFilterInfo(item.streamId, item.streamValue, 1));
              }
            }
          }
          //设备执行列表
          if (deviceActionItems != null && !deviceActionItems.isEmpty()) {
            for (SceneEditCell.DeviceAction deviceAction : deviceActionItems) {
              if (TextUtils.equals(deviceAction.uuid, uuid)) {
                // deviceAction.action holds a JSON list of Action; every stream_id in it becomes a
                // filter, and a null or empty parse adds nothing.
                List<SceneEditCell.Action> items = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
                if (items != null && !items.isEmpty()) {
                  for (SceneEditCell.Action action : items) {
                    filterInfos.add(new SceneFilterInfo(action.stream_id, 2));
                  }
                }
              }
            }
          }
          SceneUtils2.addActionFilters(deviceId, filterInfos, sceneUnionResults, sceneId);
          Log.e("SceneCondition", "filterInfos = " + filterInfos);
          SceneCondDeviceEditActivity.startEditForResult(SceneConditionActivity.this, isTest,
                  arrayTagValue, condItem, filterInfos, uuid, 4);
        }
      }

      @Override
      public void toSceneCondTimeEditAct() {
        if (sceneType == 0) {
          SceneCondTimeEditActivity.startFirstAdd(SceneConditionActivity.this, isTest, 2);
        } else if (sceneType == 2) {
          SceneCondTimeEditActivity.startEditAddForResult(SceneConditionActivity.this, isTest,
                  arrayTagValue, 5);
        }
      }

      @Override
      public void toSceneDetailAct() {
        if (sceneType == 0) {
          SceneDetailActivity.startFirstAdd(SceneConditionActivity.this, isTest, sceneUnionResults);
        } else if (sceneType == 2) {
          // Edit mode opens no child screen here: it returns curCondType 0 with the tag and
          // closes.
          Intent intent = new Intent();
          intent.putExtra("arrayTagValue", arrayTagValue);
          intent.putExtra("curCondType", 0);
          SceneConditionActivity.this.setResult(RESULT_OK, intent);
          SceneConditionActivity.this.finish();
        }
      }
    };
    View emptyView = LayoutInflater.from(this).inflate(R.layout.center_empty_view, null);
    adapter.setEmptyView(emptyView);
    recyclerView.setAdapter(adapter);
    // The first fill uses sceneUnionResults as it stands, possibly null; handleSceneUnionResponse
    // rebuilds the list once the server answers.
    adapter.setNewData(getDemoEntitys());

    // Registration lets onEvent receive SceneFirstAddCloseEvent; onDestroy unregisters.
    RxBusUtils.register2(this);

    if (sceneUnionResults == null) {
      sceneUnionControlInfo();
    }
  }

  @Override
  protected void onDestroy() {
    RxBusUtils.unregister2(this);
    super.onDestroy();
  }

  private List<DeviceListItem> getDemoEntitys() {
    List<DeviceListItem> deviceListItems = new ArrayList<>();
    // The four fixed entries appear in first-add mode, and in edit mode only when no condition
    // items exist or curCondType is -1.
    if (sceneType == 0 || (sceneType == 2 && (deviceCondItems == null || deviceCondItems.isEmpty() || curCondType == -1))) {
      deviceListItems.add(new DeviceTypeZero());
      deviceListItems.add(new DeviceTypeFive());
      deviceListItems.add(new DeviceTypeFour());
      deviceListItems.add(new DeviceTypeOne());
    }

    if (sceneType != 0 && sceneType != 2) {
      return deviceListItems;
    }

    // Devices pass two filters: scene usage via filterDevicesByScene, then removal of the uuids
    // collected into excludeUuids below.
    List<DeviceUUIDInfo> deviceUuidaList = baseAppDevicesInterface().getDeviceUUIDInfos();
    deviceUuidaList = SceneUtils2.filterDevicesByScene(deviceUuidaList, sceneUnionResults, false, deviceCondItems, deviceActionItems);
    //需要过滤的设备
    List<String> excludeUuids = null;
    // excludeUuids stays null when there are no condition items.
    if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
      excludeUuids = new ArrayList<>();
      Map<String, Integer> excludeHashMap = new ArrayMap<>();
      for (SceneEditCell.DeviceCondItem deviceCondItem : deviceCondItems) {
        UUIDA uuid = UUIDA.getUuidA(deviceCondItem.uuid);
        if (uuid == null) {
          continue;
        }
        // These four uuids are never excluded, however many conditions already use them.
        if (uuid == UUIDA.ATARZ4A1 || uuid == UUIDA.ATARZ4A2 || uuid == UUIDA.ATARZ4A3 || uuid == UUIDA.ATARZ4A4) {
          continue;
        }
        // These allow two conditions per uuid. With two items of one such uuid the count goes 1
        // then 2, and the second adds the uuid to the exclusions; a third adds it again.
        if (uuid == UUIDA.ATARZ8A1 || uuid == UUIDA.ATARZ8A2) {
          Integer count = excludeHashMap.get(deviceCondItem.uuid);
          count = count == null ? 0 : count;
          ++count;
          if (count >= 2) {
            excludeUuids.add(deviceCondItem.uuid);
          }
          excludeHashMap.put(deviceCondItem.uuid, count);
          continue;
        }
        // Same counting with a limit of three: the third condition item for the uuid excludes it.
        if (uuid == UUIDA.ATARZ6A3 || uuid == UUIDA.ATARZ6A4 || uuid == UUIDA.ATARW9A2 ||
                uuid == UUIDA.ATARZ8C1 || uuid == UUIDA.ATARW9A3) {
          Integer count = excludeHashMap.get(deviceCondItem.uuid);
          count = count == null ? 0 : count;
          ++count;
          if (count >= 3) {
            excludeUuids.add(deviceCondItem.uuid);
          }
          excludeHashMap.put(deviceCondItem.uuid, count);
          continue;
        }
        // Any other recognised uuid is excluded after one condition; uuids that getUuidA does not
        // resolve were skipped above and never excluded.
        excludeUuids.add(deviceCondItem.uuid);
      }
    }
    deviceUuidaList = SceneUtils2.filterConditionDevices(deviceUuidaList, excludeUuids);
    if (deviceUuidaList != null && !deviceUuidaList.isEmpty()) {
      for (DeviceUUIDInfo deviceInfo : deviceUuidaList) {
        deviceListItems.add(new DeviceUuidItem(deviceInfo));
      }
    }

    return deviceListItems;
  }

  private void sceneUnionControlInfo() {
    // Without a device that passes containsZ4Remote, no request is made and an empty list is
    // stored instead.
    if (!SceneUtils2.containsZ4Remote(baseAppDevicesInterface().getDeviceUUIDInfos())) {
      sceneUnionResults = new ArrayList<>();
      return;
    }

    // The token is used as the house id; when it is empty, no request is made and
    // sceneUnionResults stays null.
    String houseId = appApplication().getToken();
    if (TextUtils.isEmpty(houseId)) {
      return;
    }
    // Runs on the io scheduler, delivers on the main thread, and is bound to the destroy event, so
    // no callback reaches a destroyed activity.
    appComponent().rxGsonCachedApiService().sceneUnionControlInfo(houseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestoryEvent())
            .subscribe(sceneUnionControlInfoResponse ->
                    handleSceneUnionResponse(sceneUnionControlInfoResponse), e -> SceneConditionActivity.handleError(e));
  }

  /**
   * Success stores resultlist and isEmpty stores an empty list, both rebuilding the adapter; any
   * other response changes nothing.
   */
  private void handleSceneUnionResponse(SceneUnionControlInfoResponse response) {
    if (response.isSuccess()) {
      sceneUnionResults = response.resultlist;
      adapter.setNewData(getDemoEntitys());
    } else if (response.isEmpty()) {
      sceneUnionResults = new ArrayList<>();
      adapter.setNewData(getDemoEntitys());
    }
  }

  private static void handleError(Throwable throwable) {

  }

  /**
   * Only first-add instances react. When paused and not already finishing, the picker closes now;
   * otherwise the event is kept for onPause.
   */
  @Subscribe
  public void onEvent(SceneFirstAddCloseEvent event) {
    if (sceneType != 0) {
      return;
    }
    if (paused && !isFinishing()) {
      finish();
    } else {
      firstAddCloseEvent = event;
    }
  }

  @Override
  protected void onPause() {
    // Set before the pending-event check, so an event arriving after this point finishes the
    // activity directly in onEvent.
    paused = true;
    super.onPause();
    if (firstAddCloseEvent != null) {
      firstAddCloseEvent = null;
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    paused = false;
  }
}
