/*
 * Shows and edits the motion-alarm settings of one device, in two modes picked by whether
 * deviceInfo.getUUIDA() is UUIDA.ATARW3A2. start passes the uuid and device objects as intent
 * extras. onCreate checks them, binds the views, logs the session client in if needed and
 * registers for bus events tagged "fenmeno". Replies arrive as those events, which store
 * deviceDetail, deviceTDetail or pirInfo and call refreshAllSettings to redraw. For other devices,
 * dialog picks only edit pirInfo locally until the save menu item sends it with setPirInfo; for
 * ATARW3A2 each pick is sent at once through its own client call, and paired ToValue and ToIndex
 * methods translate between dialog positions and device values.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.setting.alarm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevicePirInfo;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceTDetail;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import statusbar.StatusBarHelper;

import fenmeno.client.UserClient;

import fenmeno.event.PirEnableEvent;
import fenmeno.event.DeviceDeletedByOtherEvent;
import fenmeno.event.DelDeviceEvent;
import fenmeno.event.DeviceDetailEvent;
import fenmeno.event.PirInfoEvent;
import fenmeno.event.FenmeNoStateEvent;
import fenmeno.event.SetPirInfoEvent;
import fenmeno.event.BellAlarmEvent;
import fenmeno.event.DoorbellLightEvent;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class FenmeNoDeviceAlarmsSettingActivity extends BaseActivity {

  /**
   * Labels for 1 to 20 seconds; for non-ATARW3A2 devices durationToValue maps position i to 1, 3,
   * 5, 10, 15 or 20.
   */
  public static final String[] durationOptions = new String[] {
      "1秒", "3秒", "5秒", "10秒", "15秒", "20秒"
  };

  /**
   * Used instead of durationOptions for ATARW3A2; the first entry reads real-time capture and is
   * sent as value 2, the rest as 3, 5, 10 and 15.
   */
  public static final String[] snapshotIntervalOptions = new String[] {
      "实时抓拍", "3秒", "5秒", "10秒", "15秒"
  };

  /**
   * Two entries, high and low; position 0 is sent as 1 in both modes, position 1 as 2, or as 0 for
   * ATARW3A2.
   */
  public static final String[] sensitivityOptions = new String[] {
      "高", "低"
  };

  /**
   * Photo 1, photo 3, photo 5 and video; other devices encode a position as recordType plus
   * shotCount, ATARW3A2 as recordType alone.
   */
  public static final String[] recordModeOptions = new String[] {
      "拍照1张", "拍照3张", "拍照5张", "录像"
  };

  /**
   * Five tones for non-ATARW3A2 devices, sent as values 1 to 5 (position plus one).
   */
  public static final String[] soundOptions = new String[] {
      "你是谁呀", "嘟嘟声", "警报声", "尖啸声", "静音"
  };

  /**
   * Eight voices for ATARW3A2, where the position is sent unchanged as 0 to 7, with 0 being mute.
   */
  public static final String[] voiceOptions = new String[] {
      "静音", "你是谁呀", "嘟嘟声", "警报声", "尖啸声", "您好，请按门铃",
      "我想死你们了", "新年快乐，恭喜发财"
  };

  /**
   * Levels 1 to 7; other devices store position plus one, ATARW3A2 stores the position itself.
   */
  public static final String[] levelOptions = new String[] {
      "1级", "2级", "3级", "4级", "5级", "6级", "7级"
  };

  /**
   * Looked up from the uuid extra in praseIntent and non-null afterwards; its getUUIDA() picks the
   * mode in nearly every method.
   */
  DeviceUUIDInfo deviceInfo;

  /**
   * Account that must be logged in on deviceService; the FenmeNoStateEvent handler ends the page
   * if the logged-in user differs.
   */
  String directUser;
  String fenmenoName;

  /**
   * Required extra; its bid, or online.bid when online is set, names the device in every request
   * and event filter.
   */
  BrivaroDevice device;
  /**
   * Starts from the optional extra and is replaced by a matching DeviceDetailEvent; where both
   * detail objects exist, the refresh methods read this one first.
   */
  BrivaroDeviceDetail deviceDetail;
  /**
   * Fetched only for non-ATARW3A2 devices; dialog picks write into it and submitSettings sends it,
   * so it acts as the pending edit buffer.
   */
  BrivaroDevicePirInfo pirInfo;
  /**
   * Feeds the setting texts only when deviceDetail or pirInfo is absent.
   */
  BrivaroDeviceTDetail deviceTDetail;

  /**
   * Per-user client from the session manager; null until loadDevice runs, which isReady checks.
   */
  private UserClient deviceService;
  /**
   * At most one at a time, because showLoading dismisses any previous dialog first.
   */
  private ProgressDialog loadingDialog;

  View headerView;

  View durationRow;
  View sensitivityRow;
  View recordModeRow;
  View soundRow;
  View levelRow;
  View dividerView;

  TextView durationText;
  TextView sensitivityText;
  TextView recordModeText;
  TextView soundText;
  TextView levelText;

  //全局开关
  ImageView powerIcon;

  //可视门铃指示灯开关
  ImageView saveIcon;

  /**
   * Redraws from whatever state is loaded; each step returns without change when its data is
   * missing, so initView can call this before any reply has arrived.
   */
  private void refreshAllSettings() {
    refreshAlarmPanel();

    refreshDurationText();
    refreshSensitivityText();
    refreshRecordModeText();
    refreshSoundText();
    refreshLevelText();

    refreshAlarmSwitchIcon();
  }

  /**
   * Maps stored recordType and shotCount back to a dialog position; e.g. recordType 0 with
   * shotCount 5 gives index 2, photo 5.
   */
  private void refreshRecordModeText() {
    if (deviceDetail != null && pirInfo != null) {
      try {
        int index = recordModeToIndex(pirInfo.recordType, pirInfo.shotCount);
        // An out-of-range index leaves the previous text in place, and any exception is swallowed.
        if (index < 0 || index >= recordModeOptions.length) {
          //skip
        } else {
          recordModeText.setText(recordModeOptions[index]);
        }
      } catch (Exception ignored) {
      }
    } else if (deviceTDetail != null) {
      try {
        // ATARW3A2 has no shot count, so 0 is passed and almMode alone decides; e.g. almMode 3
        // gives index 2.
        int index = recordModeToIndex(deviceTDetail.almMode, 0);
        if (index < 0 || index >= recordModeOptions.length) {
          //skip
        } else {
          recordModeText.setText(recordModeOptions[index]);
        }
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Stored 2 shows low on other devices; on ATARW3A2 stored 0 shows low and anything else high.
   */
  private void refreshSensitivityText() {
    if (deviceDetail != null && pirInfo != null) {
      try {
        int index = sensitivityToIndex(pirInfo.sensitivity);
        if (index < 0 || index >= sensitivityOptions.length) {
          //skip
        } else {
          sensitivityText.setText(sensitivityOptions[index]);
        }
      } catch (Exception ignored) {
      }
    } else if (deviceTDetail != null) {
      try {
        int index = sensitivityToIndex(deviceTDetail.almSensitivity);
        if (index < 0 || index >= sensitivityOptions.length) {
          //skip
        } else {
          sensitivityText.setText(sensitivityOptions[index]);
        }
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Both branches share durationToIndex but index different label arrays: durationOptions for
   * pirInfo.duration, snapshotIntervalOptions for almDelay.
   */
  private void refreshDurationText() {
    if (deviceDetail != null && pirInfo != null) {
      try {
        int index = durationToIndex(pirInfo.duration);
        if (index < 0 || index >= durationOptions.length) {
          //skip
        } else {
          durationText.setText(durationOptions[index]);
        }
      } catch (Exception ignored) {
      }
    } else if (deviceTDetail != null) {
      try {
        // E.g. almDelay 2 gives index 0, the real-time capture label; 20 is not in the ATARW3A2
        // table and falls to index 2.
        int index = durationToIndex(deviceTDetail.almDelay);
        if (index < 0 || index >= snapshotIntervalOptions.length) {
          //skip
        } else {
          durationText.setText(snapshotIntervalOptions[index]);
        }
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * soundToIndex returns 5 or 6 for stored sounds 6 or 7, which the length check on the five-entry
   * soundOptions skips, so the old text stays.
   */
  private void refreshSoundText() {
    if (deviceDetail != null && pirInfo != null) {
      try {
        int index = soundToIndex(pirInfo.sound);
        if (index < 0 || index >= soundOptions.length) {
          //skip
        } else {
          soundText.setText(soundOptions[index]);
        }
      } catch (Exception ignored) {
      }
    } else if (deviceTDetail != null) {
      try {
        // almTone 0 to 7 indexes voiceOptions directly; any other tone shows the first entry.
        int index = soundToIndex(deviceTDetail.almTone);
        if (index < 0 || index >= voiceOptions.length) {
          //skip
        } else {
          soundText.setText(voiceOptions[index]);
        }
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Levels 1 to 7 on other devices show entry level minus one; ATARW3A2 levels 0 to 6 show as
   * stored; anything else shows the first entry.
   */
  private void refreshLevelText() {
    if (deviceDetail != null && pirInfo != null) {
      try {
        int index = levelToIndex(pirInfo.level);
        if (index < 0 || index >= levelOptions.length) {
          //skip
        } else {
          levelText.setText(levelOptions[index]);
        }
      } catch (Exception ignored) {
      }
    } else if (deviceTDetail != null) {
      try {
        int index = levelToIndex(deviceTDetail.almVolume);
        if (index < 0 || index >= levelOptions.length) {
          //skip
        } else {
          levelText.setText(levelOptions[index]);
        }
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public String needCheckVaildAccessUUID() {
    // Returns null instead of an empty string when the looked-up info has no uuid.
    String uuid = deviceInfo.getUuid();
    return TextUtils.isEmpty(uuid) ? null : uuid;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Bad extras end the page before any view, client or bus registration is made.
    if (!praseIntent()) {
      finish();
      return;
    }

    StatusBarHelper.init(this);
    setContentView(2131558598);

    // Views are bound before loadDevice, whose replies refresh them.
    initView();

    loadDevice();

    // Events tagged "fenmeno" reach the onEvent methods only from here until onDestroy
    // unregisters.
    RxBusUtils.register2(this);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // The save action is inflated only for non-ATARW3A2 devices, whose edits are batched in
    // pirInfo.
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      getMenuInflater().inflate(2131623938, menu);
    }
    return true;
  }

  @Override protected void onDestroy() {
    // Unregistering first stops the bus handlers, and the loader is dismissed so it does not
    // outlive the window.
    RxBusUtils.unregister2(this);
    dismissLoading();
    super.onDestroy();
  }

  /**
   * Handles the login result started by loadDevice; failed results are ignored. When the logged-in
   * name matches directUser, a non-ATARW3A2 device without pirInfo goes on to fetch it while the
   * loader stays up; otherwise the loader closes. A different logged-in user ends the page.
   */
  @Subscribe(tags = { @Tag("fenmeno") }) public void onEvent(FenmeNoStateEvent event) {
    if (!event.isSuccess()) {
      return;
    }
    if (TextUtils.isEmpty(directUser) || TextUtils.isEmpty(fenmenoName)) {
      return;
    }
    String loginedUserName = deviceService.getUserName();
    if (directUser.equals(loginedUserName)) {
      if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2 && pirInfo == null) {
        requestDeviceDetail();
      } else {
        dismissLoading();
      }
    } else {
      finish();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The save item sends the whole pirInfo buffer in one request.
    if (item.getItemId() == R.id.action_save) {
      submitSettings();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Takes a detail whose from or to equals this device's bid; detail replaces deviceDetail, and
   * tDetail is used only when detail is null.
   */
  @Subscribe(tags = { @Tag("fenmeno") }) public void onEvent(DeviceDetailEvent event) {
    if (!isReady()) return;
    if (event.detail == null && event.tDetail == null) return;
    if (event.detail != null) {
      if (!getDeviceBid().equals(event.detail.from) && !getDeviceBid().equals(event.detail.to)) {
        return;
      }
      deviceDetail = event.detail;
    } else {
      if (!getDeviceBid().equals(event.tDetail.from) && !getDeviceBid().equals(event.tDetail.to)) {
        return;
      }
      deviceTDetail = event.tDetail;
    }
    dismissLoading();
    refreshAllSettings();
  }

  /**
   * Stores fetched PIR info when sourceId or targetId is this device, then closes the loader
   * started by loadDevice.
   */
  @Subscribe(tags = { @Tag("fenmeno") }) public void onEvent(PirInfoEvent event) {
    if (event.pirInfo == null) return;
    if (!isReady()) return;
    if (!getDeviceBid().equals(event.pirInfo.sourceId) && !getDeviceBid().equals(event.pirInfo.targetId)) {
      return;
    }
    pirInfo = event.pirInfo;
    dismissLoading();
    refreshAllSettings();
  }

  @Subscribe(tags = { @Tag("fenmeno") })
  public void onEvent(DeviceDeletedByOtherEvent event) {
    // Ends the page when another client removed this device.
    if (!isReady()) return;
    if (!getDeviceBid().equals(event.bid)) return;
    showShortToast("设备已被其他客户端删除");
    finish();
  }

  @Subscribe(tags = { @Tag("fenmeno") }) public void onEvent(DelDeviceEvent event) {
    // Only a successful delete of this device ends the page; failures are ignored.
    if (!isReady()) return;
    if (!getDeviceBid().equals(event.bid)) return;
    boolean success = event.isSuccess();
    if (success) {
      showShortToast("设备已被删除");
      finish();
    }
  }

  /**
   * The echoed pirInfo replaces the local buffer, so the texts show what the device confirmed.
   */
  @Subscribe(tags = { @Tag("fenmeno") }) public void onEvent(SetPirInfoEvent event) {
    if (event.pirInfo == null) return;
    if (!isReady()) return;
    if (!getDeviceBid().equals(event.pirInfo.sourceId) && !getDeviceBid().equals(event.pirInfo.targetId)) {
      return;
    }
    showLongToast("报警参数设置成功");
    pirInfo = event.pirInfo;
    refreshAllSettings();
  }

  /**
   * Reply to the PIR toggle from powerIcon; non-ATARW3A2 checks isSuccess, ATARW3A2 a result of 0.
   * Success reloads the device so a fresh DeviceDetailEvent redraws the switch.
   */
  @Subscribe(tags = { @Tag("fenmeno") }) public void onEvent(PirEnableEvent event) {
    if (!isReady()) return;
    if (!getDeviceBid().equals(event.sourceId) && !getDeviceBid().equals(event.targetId)) {
      return;
    }
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (event.isSuccess()) {
        showShortToast("设置成功");
        reloadDevice();
      } else {
        showShortToast("设置失败");
      }
    } else {
      if (event.result == 0) {
        showShortToast("设置成功");
        reloadDevice();
      } else {
        showShortToast("设置失败");
      }
    }
  }

  /**
   * A result of 0 counts as success and reloads the device info.
   */
  @Subscribe(tags = { @Tag("fenmeno") }) public void onEvent(BellAlarmEvent event) {
    if (!isReady()) return;
    if (!getDeviceBid().equals(event.sourceId) && !getDeviceBid().equals(event.targetId)) {
      return;
    }
    if (event.result == 0) {
      showShortToast("设置成功");
      reloadDevice();
    } else {
      showShortToast("设置失败");
    }
  }

  /**
   * Reply to the light toggle from saveIcon; success is judged as in the PirEnableEvent handler
   * and also triggers a reload.
   */
  @Subscribe(tags = { @Tag("fenmeno") }) public void onEvent(DoorbellLightEvent event) {
    if (!isReady()) return;
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (event.isSuccess()) {
        showShortToast("设置成功");
        reloadDevice();
      } else {
        showShortToast("设置失败");
      }
    } else {
      if (event.result == 0) {
        showShortToast("设置成功");
        reloadDevice();
      } else {
        showShortToast("设置失败");
      }
    }
  }

  // 启动报警设置页面
  public static void start(Context context,
      @NonNull String uuid,
      @Nullable BrivaroDevice device,
      @Nullable BrivaroDeviceDetail deviceDetail,
      @Nullable BrivaroDeviceTDetail deviceTDetail) {
    // Without a uuid nothing is launched; null detail objects are simply left out, and praseIntent
    // later rejects a missing device.
    if (TextUtils.isEmpty(uuid)) return;
    Intent intent = new Intent(context, FenmeNoDeviceAlarmsSettingActivity.class);
    intent.putExtra("uuid", uuid);
    if (device != null) {
      intent.putExtra("BrivaroDevice", device);
    }
    if (deviceDetail != null) {
      intent.putExtra("BrivaroDeviceDetail", deviceDetail);
    }
    if (deviceTDetail != null) {
      intent.putExtra("BrivaroDeviceTDetail", deviceTDetail);
    }
    context.startActivity(intent);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  private void showRecordModeDialog() {
    // The chosen position goes to onRecordModeSelected.
    new QMUIDialog.MenuDialogBuilder(this).addItems(recordModeOptions, (dialog, which) -> onRecordModeSelected(dialog, which)).show();
  }

  private void showSensitivityDialog() {
    new QMUIDialog.MenuDialogBuilder(this).addItems(sensitivityOptions, (dialog, which) -> onSensitivitySelected(dialog, which)).show();
  }

  /**
   * Dismisses first so the dialog closes even when the pick is refused. E.g. position 2 is stored
   * as level 3 in pirInfo for other devices, but sent at once as 2 for ATARW3A2.
   */
  private void onLevelSelected(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (!isReady()) return;

    if (deviceDetail == null && deviceTDetail == null) {
      showLongToast("无法设置");
      return;
    }

    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (pirInfo != null) {
        pirInfo.level = levelToValue(which);
        refreshLevelText();
      }
    } else {
      deviceService.setStayWarningToneVol(getDeviceBid(), levelToValue(which));
    }
  }

  /**
   * E.g. position 4 becomes sound 5 in pirInfo for other devices; for ATARW3A2 position 4 is sent
   * at once as 4.
   */
  private void onSoundSelected(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (!isReady()) return;

    if (deviceDetail == null && deviceTDetail == null) {
      showLongToast("无法设置");
      return;
    }

    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (pirInfo != null) {
        pirInfo.sound = soundToValue(which);
        refreshSoundText();
      }
    } else {
      deviceService.setStayWarningTone(getDeviceBid(), soundToValue(which));
    }
  }

  /**
   * E.g. position 0 becomes 1 second for other devices but 2 for ATARW3A2, whose first label is
   * real-time capture.
   */
  private void onDurationSelected(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (!isReady()) return;

    if (deviceDetail == null && deviceTDetail == null) {
      showLongToast("无法设置");
      return;
    }

    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (pirInfo != null) {
        pirInfo.duration = durationToValue(which);
        refreshDurationText();
      }
    } else {
      deviceService.setAutoAlarmTime(getDeviceBid(), durationToValue(which));
    }
  }

  /**
   * Position 0 (high) becomes 1 in both modes; position 1 (low) becomes 2, or 0 for ATARW3A2.
   */
  private void onSensitivitySelected(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (!isReady()) return;

    if (deviceDetail == null && deviceTDetail == null) {
      showLongToast("无法设置");
      return;
    }

    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      // 灵敏度
      if (pirInfo != null) {
        pirInfo.sensitivity = sensitivityToValue(which);
        refreshSensitivityText();
      }
    } else {
      deviceService.setAlarmSensitivity(getDeviceBid(), sensitivityToValue(which));
    }
  }

  /**
   * Other devices need both fields set together; e.g. position 2 stores type 0 with 5 shots,
   * position 3 stores type 1 with count 3.
   */
  private void onRecordModeSelected(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (!isReady()) return;

    if (deviceDetail == null && deviceTDetail == null) {
      showLongToast("无法设置");
      return;
    }

    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      // 拍照类型
      if (pirInfo != null) {
        pirInfo.recordType = recordModeToValue(which);
        // 拍照张数
        pirInfo.shotCount = recordModeToCount(which);
        refreshRecordModeText();
      }
    } else {
      // 录像模式设置
      deviceService.setAlarmMode(getDeviceBid(), recordModeToValue(which));
    }
  }

  private void showLevelDialog() {
    new QMUIDialog.MenuDialogBuilder(this).addItems(levelOptions, (dialog, which) -> onLevelSelected(dialog, which)).show();
  }

  private void showSoundDialog() {
    // The label list must match the mode, since soundToValue reads the position differently in
    // each.
    new QMUIDialog.MenuDialogBuilder(this).addItems(
        deviceInfo.getUUIDA() != UUIDA.ATARW3A2 ? soundOptions : voiceOptions,
        (dialog, which) -> onSoundSelected(dialog, which)
    ).show();
  }

  private void showDurationDialog() {
    // The label list must match the mode, since durationToValue maps the same position to
    // different seconds in each.
    new QMUIDialog.MenuDialogBuilder(this).addItems(
        deviceInfo.getUUIDA() != UUIDA.ATARW3A2 ? durationOptions : snapshotIntervalOptions,
        (dialog, which) -> onDurationSelected(dialog, which)
    ).show();
  }

  private void refreshAlarmPanel() {
    // With neither detail present the panel keeps its current state.
    if (deviceDetail != null) {
      if (deviceDetail.isAlarmEnabled()) {
        // Enabled shows the five setting rows, the divider and three lines; disabled hides them
        // with View.GONE so they take no space.
        powerIcon.setImageResource(2131231336);

        durationRow.setVisibility(View.VISIBLE);
        sensitivityRow.setVisibility(View.VISIBLE);
        recordModeRow.setVisibility(View.VISIBLE);
        soundRow.setVisibility(View.VISIBLE);
        levelRow.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);

        findViewById(R.id.line1).setVisibility(View.VISIBLE);
        findViewById(R.id.line2).setVisibility(View.VISIBLE);
        findViewById(R.id.line3).setVisibility(View.VISIBLE);
      } else {
        powerIcon.setImageResource(2131231333);

        durationRow.setVisibility(View.GONE);
        sensitivityRow.setVisibility(View.GONE);
        recordModeRow.setVisibility(View.GONE);
        soundRow.setVisibility(View.GONE);
        levelRow.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        findViewById(R.id.line1).setVisibility(View.GONE);
        findViewById(R.id.line2).setVisibility(View.GONE);
        findViewById(R.id.line3).setVisibility(View.GONE);
      }
    } else if (deviceTDetail != null) {
      if (deviceTDetail.isHumanDetectEnabled()) {
        powerIcon.setImageResource(2131231336);

        durationRow.setVisibility(View.VISIBLE);
        sensitivityRow.setVisibility(View.VISIBLE);
        recordModeRow.setVisibility(View.VISIBLE);
        soundRow.setVisibility(View.VISIBLE);
        levelRow.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);

        findViewById(R.id.line1).setVisibility(View.VISIBLE);
        findViewById(R.id.line2).setVisibility(View.VISIBLE);
        findViewById(R.id.line3).setVisibility(View.VISIBLE);
      } else {
        powerIcon.setImageResource(2131231333);

        durationRow.setVisibility(View.GONE);
        sensitivityRow.setVisibility(View.GONE);
        recordModeRow.setVisibility(View.GONE);
        soundRow.setVisibility(View.GONE);
        levelRow.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        findViewById(R.id.line1).setVisibility(View.GONE);
        findViewById(R.id.line2).setVisibility(View.GONE);
        findViewById(R.id.line3).setVisibility(View.GONE);
      }
    }
  }

  /**
   * Shows the doorbell light state from isDbLightEnabled, else from isRingLedOn, with the same two
   * images as powerIcon's enabled and disabled states.
   */
  private void refreshAlarmSwitchIcon() {
    if (deviceDetail != null) {
      if (deviceDetail.isDbLightEnabled()) {
        saveIcon.setImageResource(2131231336);
      } else {
        saveIcon.setImageResource(2131231333);
      }
    } else if (deviceTDetail != null) {
      if (deviceTDetail.isRingLedOn()) {
        saveIcon.setImageResource(2131231336);
      } else {
        saveIcon.setImageResource(2131231333);
      }
    }
  }

  /**
   * Sends 1 whenever the stored flag is anything other than 1, and 0 when it is 1; the
   * non-ATARW3A2 branch reads deviceDetail, the other deviceTDetail. The icon changes only after
   * the DoorbellLightEvent reload.
   */
  private void toggleAlarmEnabled() {
    if (!isReady()) return;

    if (deviceDetail == null && deviceTDetail == null) {
      showLongToast("无法设置");
      return;
    }

    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      boolean enable = deviceDetail.dbLightEnable != 1;
      deviceService.setDoorbellLight(getDeviceBid(), enable ? 1 : 0);
    } else {
      boolean enable = deviceTDetail.ringLedEnable != 1;
      deviceService.setBellLight(getDeviceBid(), enable ? 1 : 0);
    }
  }

  /**
   * Same flip rule for motion detection: alarmEnable or pirStatus of 1 sends 0, any other value
   * sends 1; e.g. pirStatus 2 sends 1.
   */
  private void toggleNotifyEnabled() {
    if (!isReady()) return;

    if (deviceDetail == null && deviceTDetail == null) {
      showLongToast("无法设置");
      return;
    }
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      boolean enable = deviceDetail.alarmEnable != 1;
      deviceService.requestPirEnable(getDeviceBid(), enable ? 1 : 0);
    } else {
      boolean enable = deviceTDetail.pirStatus != 1;
      deviceService.setPirEnable(getDeviceBid(), enable ? 1 : 0);
    }
  }

  private void showLoading() {
    dismissLoading();
    loadingDialog = new ProgressDialog(this, 2131952280);
    loadingDialog.setMessage("加载中,请稍等...");
    // Back can cancel the dialog, but a touch outside cannot.
    loadingDialog.setCancelable(true);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.show();
  }

  private void dismissLoading() {
    // The field is cleared only when the dialog was showing; a cancelled dialog stays referenced
    // until the next showLoading replaces it.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  private void submitSettings() {
    if (!isReady()) return;

    if (deviceDetail == null && deviceTDetail == null) {
      showShortToast("无法设置");
      return;
    }
    // Returns quietly when no PIR info has been fetched yet. The sixth argument is the constant
    // 15, not a pirInfo field.
    if (pirInfo == null) return;

    // 持久化报警参数
    deviceService.setPirInfo(
        getDeviceBid(),
        pirInfo.duration,
        pirInfo.sensitivity,
        pirInfo.sound,
        pirInfo.level,
        pirInfo.shotCount,
        15,
        pirInfo.recordType
    );
  }

  /**
   * Binds each setting row to its dialog, powerIcon to the motion toggle and saveIcon to the light
   * toggle, then draws any detail passed in the extras.
   */
  private void initView() {

    headerView = findViewById(R.id.base_layout);

    powerIcon = findViewById(R.id.imageView_powerIcon);
    powerIcon.setOnClickListener(v -> {
      toggleNotifyEnabled();
    });
    durationRow = findViewById(R.id.layout_duration);
    durationRow.setOnClickListener(v -> {
      showDurationDialog();
    });
    durationText = findViewById(R.id.textView_duration);
    sensitivityRow = findViewById(R.id.layout_sensitivity);
    sensitivityRow.setOnClickListener(v -> {
      showSensitivityDialog();
    });
    sensitivityText = findViewById(R.id.textView_sensitivity);
    recordModeRow = findViewById(R.id.layout_recordMode);
    recordModeRow.setOnClickListener(v -> {
      showRecordModeDialog();
    });
    recordModeText = findViewById(R.id.textView_recordMode);
    soundRow = findViewById(R.id.layout_sound);
    soundRow.setOnClickListener(v -> {
      showSoundDialog();
    });
    soundText = findViewById(R.id.textView_sound);
    levelRow = findViewById(R.id.layout_level);
    levelRow.setOnClickListener(v -> {
      showLevelDialog();
    });
    levelText = findViewById(R.id.textView_level);
    dividerView = findViewById(R.id.split_line);

    saveIcon = findViewById(R.id.imageView_saveIcon);
    saveIcon.setOnClickListener(v -> {
      toggleAlarmEnabled();
    });

    refreshAllSettings();
  }

  /**
   * Needs a non-empty uuid known to the app, a non-empty direct user and cat-eye name, and an
   * BrivaroDevice extra. Both detail extras are optional.
   */
  private boolean praseIntent() {
    Intent intent = getIntent();
    if (intent == null) {
      return false;
    }
    Bundle extras = intent.getExtras();
    if (extras == null) return false;

    String uuid = extras.getString("uuid");
    if (TextUtils.isEmpty(uuid)) {
      // 必须传递入参
      return false;
    }

    deviceInfo = baseAppDevicesInterface().getDeviceUUIDInfo(uuid);
    if (deviceInfo == null) {
      // 必须是已知的设备
      return false;
    }
    directUser = deviceInfo.deviceInfo.directuser();
    fenmenoName = deviceInfo.uuidaInfo.fenmenoBdyName();
    if (TextUtils.isEmpty(directUser) || TextUtils.isEmpty(fenmenoName)) {
      // 需要直连用户和猫眼名称
      return false;
    }

    // These extras are read only after the user checks pass, so device stays null on an earlier
    // failure.
    if (extras.containsKey("BrivaroDevice")) {
      device = (BrivaroDevice) extras.getParcelable("BrivaroDevice");
    }
    if (device == null) {
      // 必须传递对应设备信息
      return false;
    }
    // Both detail extras are optional; an absent one stays null until a DeviceDetailEvent fills
    // it.
    if (extras.containsKey("BrivaroDeviceDetail")) {
      deviceDetail = (BrivaroDeviceDetail) extras.getParcelable("BrivaroDeviceDetail");
    }
    if (extras.containsKey("BrivaroDeviceTDetail")) {
      deviceTDetail = (BrivaroDeviceTDetail) extras.getParcelable("BrivaroDeviceTDetail");
    }

    return true;
  }

  /**
   * Asks for fresh device info with the device's role; the answer returns as DeviceDetailEvent.
   * Returns false without a request when not ready.
   */
  private boolean reloadDevice() {
    if (!isReady()) return false;
    BrivaroDevice device = this.device;
    deviceService.getDevInfo(getDeviceBid(), device.role);
    return true;
  }

  /**
   * Null only when no device is held; otherwise online.bid wins over the top-level bid.
   */
  private String getDeviceBid() {
    if (device == null) return null;
    if (device.online == null) {
      return device.bid;
    }
    return device.online.bid;
  }

  /**
   * Only non-ATARW3A2 devices fetch PIR info, answered by PirInfoEvent; ATARW3A2 sends nothing but
   * still returns true.
   */
  private boolean requestDeviceDetail() {
    if (!isReady()) return false;
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      deviceService.getDevicePirInfo(getDeviceBid());
    }
    return true;
  }

  /**
   * Not logged in: show the loader and log in, and the FenmeNoStateEvent handler continues from
   * there. Already logged in: non-ATARW3A2 fetches PIR info if it is not loaded yet; ATARW3A2
   * fetches nothing here and shows no loader.
   */
  private void loadDevice() {
    // Without directUser no client is made, and isReady stays false for the whole page.
    if (TextUtils.isEmpty(directUser)) {
      return;
    }
    // isLoggedIn on this client decides between logging in first and fetching PIR info directly.
    deviceService = appComponent().sessionManager().getOrCreate(directUser);
    if (!deviceService.isLoggedIn()) {
      showLoading();
      deviceService.login(this);
    } else if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2 && pirInfo == null) {
      showLoading();
      requestDeviceDetail();
    }
  }

  //------------------------------------------------------------------------------------------------
  //                          Private
  //------------------------------------------------------------------------------------------------

  private boolean isReady() {
    // Gate for every request and handler: a client must exist and getDeviceBid must be non-empty.
    return (deviceService != null && !TextUtils.isEmpty(getDeviceBid()));
  }

  //---------------------------- 转换 ----------------------------------------------------------------

  private int recordModeToValue(int which) {
    // Other devices: positions 0 to 2 are type 0 (photo) and 3 is type 1 (video). ATARW3A2: 0 to
    // 0, 1 to 2, 2 to 3, 3 to 1, with unknown positions sent as 2.
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      //拍照
      switch (which) {
        case 0:
        case 1:
        case 2:
        default:{
          return 0;
        }
        case 3: {
          return 1;
        }
      }
    }

    switch (which) {
      case 0: {
        return 0;
      }
      case 1:
      default: {
        return 2;
      }
      case 2: {
        return 3;
      }
      case 3: {
        return 1;
      }
    }
  }

  /**
   * Other devices get 1, 3 or 5 shots for positions 0 to 2, and 3 for video or an unknown
   * position; ATARW3A2 always gets 0.
   */
  private int recordModeToCount(int which) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      //拍照
      switch (which) {
        case 0: {
          return 1;
        }
        default:
        case 1: {
          return 3;
        }
        case 2: {
          return 5;
        }
        case 3: {
          //录像
          return 3;
        }
      }
    }

    return 0;
  }

  /**
   * Inverse of the two methods above: type 0 with 1 or 5 shots gives 0 or 2, type 1 gives 3,
   * anything else, such as type 0 with 3 shots, gives 1. ATARW3A2 reverses its table: 0 to 0, 2 to
   * 1, 3 to 2, 1 to 3, unknown to 1.
   */
  private int recordModeToIndex(int recordType, int shotCount) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      //拍照
      if (recordType == 0) {
        if (shotCount == 1) {
          return 0;
        }
        if (shotCount == 5) {
          return 2;
        }
      }
      else if (recordType == 1) {
        return 3;
      }
      return 1;
    }

    switch (recordType) {
      case 0: {
        return 0;
      }
      case 2:
      default: {
        return 1;
      }
      case 3: {
        return 2;
      }
      case 1: {
        return 3;
      }
    }
  }

  /**
   * Unknown positions fall back to the high value, 1, in both modes.
   */
  private int sensitivityToValue(int which) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      switch (which) {
        case 1: {
          return 2;
        }
        case 0:
        default: {
          return 1;
        }
      }
    }

    switch (which) {
      case 1: {
        return 0;
      }
      case 0:
      default: {
        return 1;
      }
    }
  }

  /**
   * Unknown stored values show as position 0, high.
   */
  private int sensitivityToIndex(int sensitivity) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      switch (sensitivity) {
        case 2: {
          return 1;
        }
        case 1:
        default: {
          return 0;
        }
      }
    }

    switch (sensitivity) {
      case 0: {
        return 1;
      }
      case 1:
      default: {
        return 0;
      }
    }
  }

  /**
   * Position to seconds, with unknown positions defaulting to 5; the ATARW3A2 table has no 20 and
   * sends 2 for its first entry.
   */
  private int durationToValue(int which) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      switch (which) {
        case 0: {
          return 1;
        }
        case 1: {
          return 3;
        }
        case 3: {
          return 10;
        }
        case 4: {
          return 15;
        }
        case 5: {
          return 20;
        }
        case 2:
        default: {
          return 5;
        }
      }
    }

    switch (which) {
      case 0: {
        return 2;
      }
      case 1: {
        return 3;
      }
      case 3: {
        return 10;
      }
      case 4: {
        return 15;
      }
      case 2:
      default: {
        return 5;
      }
    }
  }

  /**
   * Values missing from the table, such as 7, show as position 2, which reads 5 seconds in both
   * label arrays.
   */
  private int durationToIndex(int duration) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      switch (duration) {
        case 1: {
          return 0;
        }
        case 3: {
          return 1;
        }
        case 10: {
          return 3;
        }
        case 15: {
          return 4;
        }
        case 20: {
          return 5;
        }
        case 5:
        default: {
          return 2;
        }
      }
    }

    switch (duration) {
      case 2: {
        return 0;
      }
      case 3: {
        return 1;
      }
      case 10: {
        return 3;
      }
      case 15: {
        return 4;
      }
      case 5:
      default: {
        return 2;
      }
    }
  }

  /**
   * Other devices: position plus one, so 0 to 4 give 1 to 5, and position 6 or above gives 1.
   * ATARW3A2: positions up to 7 pass through, larger ones become 0.
   */
  private int soundToValue(int which) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (which < 6) {
        return which + 1;
      } else {
        return 1;
      }
    }

    if (which <= 7) {
      return which;
    }
    return 0;
  }

  /**
   * Out-of-range values, negatives included, give index 0.
   */
  private int soundToIndex(int sound) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (sound >= 1 && sound <= 7) {
        return sound - 1;
      }
    } else {
      if (sound >= 0 && sound <= 7) {
        return sound;
      }
    }
    return 0;
  }

  /**
   * Other devices: 0 to 6 become 1 to 7, and 7 or more becomes 1. ATARW3A2: 0 to 6 pass through,
   * larger becomes 0.
   */
  private int levelToValue(int which) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (which < 7) {
        return which + 1;
      } else {
        return 1;
      }
    }

    if (which <= 6) {
      return which;
    }
    return 0;
  }

  /**
   * E.g. stored level 7 gives index 6 for other devices but falls to 0 for ATARW3A2, whose range
   * stops at 6.
   */
  private int levelToIndex(int level) {
    if (deviceInfo.getUUIDA() != UUIDA.ATARW3A2) {
      if (level >= 1 && level <= 7) {
        return level - 1;
      }
    } else {
      if (level >= 0 && level <= 6) {
        return level;
      }
    }
    return 0;
  }

}
