/*
 * Runs the settings screen for one voice box, identified by the feedId and uuid that start() puts
 * into the intent. onCreate reads those extras, binds the views and registers on the RxBus. It
 * then fills the name, version and IR spinner from the device repository and asks the device for
 * its common state. The reply arrives in onEvent, and applyCommonInfo copies its version, light
 * flag and IR channel into the views. Clicks turn into control commands through sendCommand or
 * sendLightCommand, or into presenter calls for rename, delete and firmware check. The softVersion
 * taken from the reply is later compared with "_soft_version" stream changes to decide whether to
 * show an upgrade hint.
 */
package com.brirebex.smarthome.wifiapp.voiceset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.IrChannelAdapter;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceCommonInfo;
import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.VoiceWiFiActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.CollectionUtils;
import app.json.JsonUtil;
import app.json.StringUtil;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 语音盒管理
 */
public class VoiceSetActivity extends BaseActivity {


  /**
   * The extra keys "feedId" and "uuid" must match the keys parseIntent reads back.
   */
  public static void start(Context context, long feedId, String uuid) {
    Intent starter = new Intent(context, VoiceSetActivity.class);
    starter.putExtra("feedId", feedId);
    starter.putExtra("uuid", uuid);
    context.startActivity(starter);
  }

  private String uuid;
  private long feedId;
  /**
   * ircDevices backs the spinner: the selection listener and applyCommonInfo treat spinner
   * position 0 as this device and position p as ircDevices entry p-1.
   */
  public List<DeviceUUIDInfo> devices, ircDevices;//在线设备，空调设备列表
  private DeviceUUIDInfo currentDevice;//当前控制设备信息
  /**
   * Compared with the reported irChannel in applyCommonInfo; it stays null when the uuid matches
   * no device.
   */
  private String deviceId;//当前设备唯一编码

  @BindView(R.id.ll_device_name)
  LinearLayout llDeviceName;
  @BindView(R.id.wifi_set_lin)
  LinearLayout wifi_set_lin;
  @BindView(R.id.voice_device_name)
  TextView voice_device_name;//设备名称
  @BindView(R.id.voice_device_version)
  TextView voice_device_version;//设备版本
  @BindView(R.id.voice_btn_reboot)
  Button voice_btn_reboot;//重启
  @BindView(R.id.voice_clearcache)
  LinearLayout voice_clearcache;//清除缓存
  @BindView(R.id.voice_set_irc)
  LinearLayout voice_set_irc;//推送空调
  @BindView(R.id.voice_irc_spinner)
  Spinner voice_irc_spinner;
  @BindView(R.id.voice_btn_delete)
  Button voice_btn_delete;//删除设备
  @BindView(R.id.voice_updata)
  LinearLayout voice_updata;//检查版本更新
  @BindView(R.id.iv_light_open)
  ImageView mImageViewLightOpen;
  @BindView(R.id.iv_light_close)
  ImageView mImageViewLightClose;

  DeviceSettingsPresenter presenter;

  /**
   * Stays empty until the common-state reply arrives, so onEventSteamInfoChange shows no upgrade
   * hint before then.
   */
  private String softVersion;
  private String pendingVersion;

  /**
   * Returns null both when the property is missing and when its value is empty, so callers only
   * need a TextUtils.isEmpty test.
   */
  private String getSoftVersion(long deviceFeedId) {
    DeviceRepository.PropertyValue prop = baseAppDevicesInterface()
        .getDeviceStatusValue(deviceFeedId, "_soft_version");
    if (prop == null || TextUtils.isEmpty(prop.value)) {
      return null;
    }
    return prop.value;

  }

  /**
   * 0 shows the close icon and 1 shows the open icon; any other value leaves both icons unchanged.
   */
  private void setLightState(int light) {
    switch (light) {
      case 0:
        mImageViewLightOpen.setVisibility(View.GONE);
        mImageViewLightClose.setVisibility(View.VISIBLE);
        break;
      case 1:
        mImageViewLightOpen.setVisibility(View.VISIBLE);
        mImageViewLightClose.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * 初始化页面
   **/
  private void initViews() {
    setToolbarTitle("语音设置");
    //获取在线设备列表
    devices = baseAppDevicesInterface().getOnlineDevices();

    //当前设备信息
    currentDevice = baseAppDevicesInterface().getDeviceByAddress(this.uuid);

    // This list must be loaded before the adapter at the end of this method is built from it.
    ircDevices = baseAppDevicesInterface().getDevicesByUuida(UUIDA.ATARW2A1);//获取空调设备列表

    if (currentDevice != null) {
      //设置设备名
      voice_device_name.setText(currentDevice.deviceName());
      //记录当前设备编码
      this.deviceId = currentDevice.getDeviceId();
    }

    IrChannelAdapter adapter = new IrChannelAdapter(VoiceSetActivity.this, ircDevices);
    voice_irc_spinner.setAdapter(adapter);
    voice_irc_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //选中第一个,切换空调红外通道（发到本设备）
        if (position == 0) {
          // An empty value selects this device's own channel, which matches applyCommonInfo
          // mapping an empty irChannel to position 0.
          sendCommandFromSpinner(VoiceSetActivity.this, "stream_voice_set_irc", "");
        } else {//选中其它空调，
          sendCommandFromSpinner(VoiceSetActivity.this, "stream_voice_set_irc",
              ircDevices.get(position - 1).deviceInfo.deviceId());

        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // The presenter needs feedId and uuid, so parseIntent must already have run.
    presenter = new DeviceSettingsPresenter(this, feedId, uuid);

    // Falls back to empty text here; applyCommonInfo may fill it later from the device's reported
    // versionName.
    String mSoftVersion = currentDevice != null ? getSoftVersion(currentDevice.deviceInfo.feedId()) : null;
    if (!TextUtils.isEmpty(mSoftVersion)) {
      voice_device_version.setText("V" + mSoftVersion);
    } else {
      voice_device_version.setText("");
    }


  }

  /**
   * Serves as the response and error callback for every sendCommand call, yet only the clear-cache
   * stream shows a toast, so failed reboot, netin, upgrade or state requests stay silent.
   */
  private void onClearCacheResult(String stream, DeviceControlResponse response) {
    if (!response.isSuccess()) {
      if (TextUtils.equals(stream, "stream_voice_set_clearcache")) {
        showShortToast("设备不在线，发送失败");
      }
    }
  }

  private void onClearCacheFailure(String stream, Throwable t) {
    if (TextUtils.equals(stream, "stream_voice_set_clearcache")) {
      showShortToast("请检查网络，发送失败");
    }
  }

  private void onControlResult(DeviceControlResponse response){
    if (!response.isSuccess()) {
      showShortToast("设备不在线，发送失败");
    }
  }

  private void onLightFailure(Throwable t) {
    showShortToast("请检查网络，发送失败");
  }

  /**
   * 发送指令
   **/
  private void sendCommand(final String stream, final String value) {
    // When the uuid resolved to no device, nothing is sent and neither callback runs.
    if (currentDevice != null && currentDevice.deviceInfo != null) {
      long deviceId = currentDevice.deviceInfo.feedId();//设备feedId
      final List<DeviceControlRequest.Command> commands = new ArrayList<>();
      commands.add(new DeviceControlRequest.Command(stream, value));//设置参数
      // The command list is handed over through a supplier lambda, and the stream name is captured
      // so the callbacks can tell which command failed.
      baseAppDevicesInterface().controlDevice(deviceId, uuid, () -> commands
          , response -> onClearCacheResult(stream, response),
          throwable -> onClearCacheFailure(stream, throwable));
    }
  }

  private void sendLightCommand(final int status) {
    if (currentDevice != null && currentDevice.deviceInfo != null) {
      long deviceId = currentDevice.deviceInfo.feedId();//设备feedId
      final List<DeviceControlRequest.Command> commands = new ArrayList<>();
      // The status is sent as its decimal string, "0" or "1".
      commands.add(new DeviceControlRequest.Command("stream_voice_set_light", String.valueOf(status)));//设置参数
      baseAppDevicesInterface().controlDevice(deviceId, uuid, () -> commands
          , response -> onControlResult(response),
          throwable -> onLightFailure(throwable));
    }
  }

  /**
   * dev_netin and the three upgrade ids are bound only for clicks and have no matching fields.
   */
  @OnClick({R.id.ll_device_name, R.id.wifi_set_lin, R.id.voice_btn_reboot, R.id.voice_clearcache, R.id.voice_btn_delete,
      R.id.iv_light_open,
      R.id.iv_light_close, R.id.voice_updata,
      R.id.dev_netin, R.id.upgrade_dev_manage, R.id.upgrade_app, R.id.upgrade_all})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_device_name://修改设备名称
        presenter.showRenameDialog();
        break;
      case R.id.wifi_set_lin://Wi-Fi设置
        VoiceWiFiActivity.launchActivity(this, uuid);
        break;
      case R.id.voice_btn_reboot://重启


        sendCommand("reboot1", "");


        break;
      case R.id.voice_clearcache://清除缓存
        sendCommand("stream_voice_set_clearcache", "");

        break;
      case R.id.iv_light_open:
        // The icons switch before any reply: tapping the open icon shows the close icon and sends
        // 0, and the reverse sends 1. A failure only shows a toast and does not restore the icons.
        setLightState(0);
        sendLightCommand(0);
        break;
      case R.id.iv_light_close:
        setLightState(1);
        sendLightCommand(1);
        break;


      case R.id.dev_netin:
        sendCommand("stream_dev_netin", "");
        break;


      case R.id.voice_btn_delete://删除设备
        presenter.confirmDelete();
        break;

      case R.id.upgrade_all:
        // These JSON-like payloads go to the device as literal strings without being parsed here.
        sendCommand("stream_apps_upgrade", "{intent:APPS_UPGRADE,slots:[{name:app,value:2.0.1},{name:dev_manage,value:1.0.1}]}");
        break;
      case R.id.upgrade_app:
        sendCommand("stream_apps_upgrade", "{intent:APPS_UPGRADE,slots:[{name:app,value:2.0.1}]}");
        break;
      case R.id.upgrade_dev_manage:
        sendCommand("stream_apps_upgrade", "{intent:APPS_UPGRADE,slots:[{name:dev_manage,value:1.0.1}]}");
        break;
      case R.id.voice_updata://升级
        presenter.checkFirmwareUpdate();
        break;

    }
  }

  private void parseIntent() {
    Bundle extras = getIntent().getExtras();
    // Relies on the extras that start() puts in; getLong returns 0 when the key is absent.
    feedId = extras.getLong("feedId");
    uuid = extras.getString("uuid");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarHelper.init(this);
    // Order matters: uuid and feedId are needed by initViews, ButterKnife.bind must run before any
    // view is touched, and registering before getData keeps the state reply from arriving unheard.
    parseIntent();
    setContentView(R.layout.activity_voice_set);
    ButterKnife.bind(this);
    RxBusUtils.register2(this);
    initViews();
    getData();
  }

  void getData() {
    // The answer comes back asynchronously as a TransmissionStringMessage handled in onEvent.
    sendCommand("stream_voice_get_comon_state", "");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with register2 in onCreate so the bus stops delivering to this activity once it is
    // destroyed.
    RxBusUtils.unregister2(this);
  }

  @Subscribe
  public void onEvent(TransmissionStringMessage msg) {
    if (msg == null) {
      return;
    }
    TransmissionStringMessage.Data msgData = msg.data;
    if (msgData == null || msgData.device == null) {
      return;
    }
    // Drops messages meant for other devices on the same bus.
    if (this.feedId != msgData.device.feed_id) {
      return;
    }
    if (msgData.streams == null) {
      return;
    }

    for (int i = 0, size = msgData.streams.size(); i < size; i++) {
      TransmissionStringMessage.Streams streams = msg.data.streams.get(i);
      if (streams == null) {
        continue;
      }
      if ("stream_voice_set_clearcache".equals(streams.stream_id)) {//清除缓存
        List<TransmissionStringMessage.Datapoints> datapointsList = streams.datapoints;
        if (datapointsList == null) {
          continue;
        }
        // A value of "1" reports success and "0" reports failure; any other value shows nothing.
        TransmissionStringMessage.Datapoints datapoints = datapointsList.get(0);
        String vaStr = datapoints.value;
        if (TextUtils.equals(vaStr, "1")) {
          showShortToast("清除成功");
        } else if (TextUtils.equals(vaStr, "0")) {
          showShortToast("清除失败");
        }
      } else if ("stream_voice_get_comon_state".equals(streams.stream_id)) {
        List<TransmissionStringMessage.Datapoints> datapointsList = streams.datapoints;
        if (datapointsList == null || datapointsList.isEmpty()) {
          continue;
        }
        TransmissionStringMessage.Datapoints datapoints = datapointsList.get(0);
        String value = datapoints.value;
        if (TextUtils.isEmpty(value)) {
          continue;
        }
        // The datapoint value is a JSON string; when parsing yields null, the message is ignored.
        VoiceCommonInfo info = JsonUtil.fromJson2(value, VoiceCommonInfo.class);
        if (info != null) {
          applyCommonInfo(info);
        }

      }
    }

  }

  private void applyCommonInfo(VoiceCommonInfo info) {
    // Returns early once the view fields have been cleared by unbind.
    if (voice_device_version == null || voice_irc_spinner == null || mImageViewLightOpen == null || mImageViewLightClose == null) {
      return;
    }
    // The repository version takes priority; the device-reported versionName is shown only when
    // the repository has none.
    if (TextUtils.isEmpty(getSoftVersion(currentDevice.deviceInfo.feedId()))) {
      voice_device_version.setText("V" + info.versionName);
    }

    softVersion = pendingVersion = info.versionName;

    // A missing or unparseable flag defaults to 1, which shows the open icon.
    int lightEnable = StringUtil.parseIntOrDefault(info.deviceLightEnable, 1);
    setLightState(lightEnable);

    String irChannel = info.irChannel;
    if (TextUtils.isEmpty(irChannel)) {
      //空代表终端
      voice_irc_spinner.setSelection(0, false);
    } else if (TextUtils.equals(irChannel, deviceId)) {
      //是本机
      voice_irc_spinner.setSelection(0, false);
    } else {
      //是另一台机子
      if (CollectionUtils.isNotEmpty(ircDevices)) {
        // Example with ircDevices [A, B, C] and irChannel equal to B's id: index starts at 1, goes
        // to 2 after A, and breaks on B, so position 2 (entry 1) is selected. If no id matches,
        // index ends at 4, equal to size + 1, and the range check leaves the selection unchanged.
        int index = 1;
        for (DeviceUUIDInfo device : ircDevices) {
          if (TextUtils.equals(device.getDeviceId(), irChannel)) {
            break;
          }
          index++;
        }
        if (index >= 0 && index < ircDevices.size() + 1) {
          //Spinner的位置要加1，第一个是本机
          voice_irc_spinner.setSelection(index, false);
        }
      }
    }
  }

  @Override
  protected void onEventSteamInfoChange(String key, String value) {
    super.onEventSteamInfoChange(key, value);
    if (key.equals("_soft_version")) {
      // The hint needs a version already known from the common state that differs from the new
      // stream value.
      if (!TextUtils.isEmpty(softVersion) && !softVersion.equals(value)) {
        //版本号变了，提示用户
        showUpgradeHint();
      }
    }
  }

  @Subscribe
  public void onEvent(DeviceRenameEvent event) {
    // Applies any rename event without checking which device it is for.
    voice_device_name.setText(event.deviceName);
  }

  public void showUpgradeHint() {
    String tip = getString(R.string.tips_device_upgraded);
    showLongToast(tip);
  }

  /**
   * A static entry used by the anonymous spinner listener to reach the private sendCommand.
   */
  static void sendCommandFromSpinner(VoiceSetActivity activity, String stream, String value) {
    activity.sendCommand(stream, value);
  }
}
