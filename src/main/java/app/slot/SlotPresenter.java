/*
 * Drives a socket screen with four switch data points and one USB data point. Each one is turned
 * on or off through the inherited control call, and all of them at once through controls. Each
 * single action shows loading, builds one command lazily, and routes the reply to handlers that
 * clear loading and report success, a coded failure or a thrown error to SlotView. On/off state is
 * read from the shared AppDevicesPresenter cache rather than fetched. Voice aliases are queried
 * and cached in speechKeyList, which saveSpeechKey then reads to decide between updating an
 * existing key and adding one.
 */
package app.slot;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyAddRequest;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;

import app.device.helper.DeviceUtilsKt;
import app.di.SessionManager;
import device.stream.StandardDataPoint;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Writes go to the SWITCH_1B to SWITCH_4B and SWITCH_USB1B data points, while state reads and
 * alias matching use SWITCH_1 to SWITCH_4 and SWITCH_USB1, so a change to either set must keep
 * that split.
 */
public class SlotPresenter extends DevicePresenter {

  public static final String TAG = "nc.c2";

  /**
   * Same object passed to super, kept here with its SlotView type so the socket callbacks can be
   * called; lifecycle binding still goes through the inherited mView.
   */
  SlotView view;
  /**
   * Last successful speech key list; null until querySpeechKeys succeeds, and a failed query
   * leaves the previous list in place.
   */
  private SpeechDeviceKeyListResponse speechKeyList;

  /**
   * Protected; SlotPresenterFactory.create reaches it from the same package.
   */
  protected SlotPresenter(long feedId, String deviceAddress,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager sessionManager,
      SlotView view) {
    super(feedId, deviceAddress, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    this.view = view;
    Log.e(TAG, "SlotPresenter()");
  }

  @Override
  protected void setupListeners() {
    // Base listeners are registered first; SlotPresenterMembersInjector.injectMembers calls this
    // on an already built presenter.
    super.setupListeners();

    Log.e(TAG, "setupListeners");
  }

  //region ----------------------------开关1----------------------------

  public void switch1On() {

    // Loading is cleared in both handleSwitch1OnResponse and handleSwitch1OnError, so each path
    // must keep its dismissLoading call or the indicator stays up.
    view.showLoading();

    // The command is handed over as a lambda, together with separate callbacks for a reply and for
    // a Throwable.
    control(
        () -> buildSwitch1OnCommand(),
        (deviceControlResponse) -> {
          handleSwitch1OnResponse(deviceControlResponse);
        },
        error -> handleSwitch1OnError(error)
    );
  }

  /**
   * Failure here means a reply arrived with isSuccess false, and the view gets its code and msg;
   * it is kept apart from handleSwitch1OnError, which only receives the Throwable from the error
   * callback.
   */
  private void handleSwitch1OnResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showSwitch1OnSuccess();
    } else {

      view.showSwitch1OnFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleSwitch1OnError(Throwable error) {

    view.dismissLoading();

    view.showSwitch1OnError(error);
  }

  /**
   * Same flow as switch1On with the false command and the Off handlers.
   */
  public void switch1Off() {
    view.showLoading();

    control(
        () -> buildSwitch1OffCommand(),
        (deviceControlResponse) -> {
          handleSwitch1OffResponse(deviceControlResponse);
        },
        error -> handleSwitch1OffError(error)
    );
  }

  private void handleSwitch1OffResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showSwitch1OffSuccess();
    } else {

      view.showSwitch1OffFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleSwitch1OffError(Throwable error) {

    view.dismissLoading();

    view.showSwitch1OffError(error);
  }

  /**
   * Reads the cached SWITCH_1 property for this feed without a request; only the exact string
   * "true" counts as on, so a missing property, a null value, "TRUE" or "1" all give false.
   */
  public boolean isSwitch1On() {
    PropertyValue value = AppDevicesPresenter.getInstance()
        .getDeviceStatusValue(mFeedId, StandardDataPoint.SWITCH_1.streamid());

    return (value != null && "true".equals(value.value));
  }

  //endregion

  //region ----------------------------开关2----------------------------

  public void switch2On() {

    // Switch 2 repeats the switch 1 pattern: loading first, lazy command, then paired handlers
    // that both clear loading.
    view.showLoading();

    control(
        () -> buildSwitch2OnCommand(),
        (deviceControlResponse) -> {
          handleSwitch2OnResponse(deviceControlResponse);
        },
        error -> handleSwitch2OnError(error));
  }

  private void handleSwitch2OnResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showSwitch2OnSuccess();
    } else {
      view.showSwitch2OnFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleSwitch2OnError(Throwable error) {

    view.dismissLoading();

    view.showSwitch2OnError(error);
  }

  /**
   * Same exact-"true" check as isSwitch1On, against SWITCH_2.
   */
  public boolean isSwitch2On() {
    PropertyValue value = AppDevicesPresenter.getInstance()
        .getDeviceStatusValue(mFeedId, StandardDataPoint.SWITCH_2.streamid());

    return (value != null && "true".equals(value.value));
  }

  public void switch2Off() {

    view.showLoading();

    control(
        () -> buildSwitch2OffCommand(),
        (deviceControlResponse) -> {
          handleSwitch2OffResponse(deviceControlResponse);
        },
        error -> handleSwitch2OffError(error));
  }

  private void handleSwitch2OffResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showSwitch2OffSuccess();
    } else {
      view.showSwitch2OffFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleSwitch2OffError(Throwable error) {

    view.dismissLoading();

    view.showSwitch2OffError(error);
  }

  //endregion

  //region ----------------------------开关3----------------------------

  public void switch3On() {

    // Switch 3 follows the same pattern with SWITCH_3B commands.
    view.showLoading();

    control(
        () -> buildSwitch3OnCommand(),
        (deviceControlResponse) -> {
          handleSwitch3OnResponse(deviceControlResponse);
        },
        error -> handleSwitch3OnError(error));
  }

  private void handleSwitch3OnResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showSwitch3OnSuccess();
    } else {
      view.showSwitch3OnFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleSwitch3OnError(Throwable error) {

    view.dismissLoading();

    view.showSwitch3OnError(error);
  }

  public boolean isSwitch3On() {
    PropertyValue value = AppDevicesPresenter.getInstance()
        .getDeviceStatusValue(mFeedId, StandardDataPoint.SWITCH_3.streamid());

    return (value != null && "true".equals(value.value));
  }

  public void switch3Off() {

    view.showLoading();

    control(
        () -> buildSwitch3OffCommand(),
        (deviceControlResponse) -> {
          handleSwitch3OffResponse(deviceControlResponse);
        },
        error -> handleSwitch3OffError(error));
  }

  private void handleSwitch3OffResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showSwitch3OffSuccess();
    } else {
      view.showSwitch3OffFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleSwitch3OffError(Throwable error) {

    view.dismissLoading();

    view.showSwitch3OffError(error);
  }


  //endregion

  //region ----------------------------开关4----------------------------

  public void switch4On() {

    // Switch 4 follows the same pattern with SWITCH_4B commands.
    view.showLoading();

    control(
        () -> buildSwitch4OnCommand(),
        (deviceControlResponse) -> {
          handleSwitch4OnResponse(deviceControlResponse);
        },
        error -> handleSwitch4OnError(error));
  }

  private void handleSwitch4OnResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showSwitch4OnSuccess();
    } else {
      view.showSwitch4OnFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleSwitch4OnError(Throwable error) {

    view.dismissLoading();

    view.showSwitch4OnError(error);
  }


  public boolean isSwitch4On() {
    PropertyValue value = AppDevicesPresenter.getInstance().
        getDeviceStatusValue(mFeedId, StandardDataPoint.SWITCH_4.streamid());

    return (value != null && "true".equals(value.value));
  }

  public void switch4Off() {

    view.showLoading();

    control(
        () -> buildSwitch4OffCommand(),
        (deviceControlResponse) -> {
          handleSwitch4OffResponse(deviceControlResponse);
        },
        error -> handleSwitch4OffError(error));
  }

  private void handleSwitch4OffResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {
      view.showSwitch4OffSuccess();

    } else {
      view.showSwitch4OffFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleSwitch4OffError(Throwable error) {

    view.dismissLoading();

    view.showSwitch4OffError(error);
  }

  //endregion

  //region ----------------------------USB开关----------------------------

  public boolean isUsb1On() {
    // The USB state uses SWITCH_USB1 with the same exact-"true" rule as the switches.
    PropertyValue value = AppDevicesPresenter.getInstance()
        .getDeviceStatusValue(mFeedId, StandardDataPoint.SWITCH_USB1.streamid());

    return (value != null && "true".equals(value.value));
  }

  /**
   * usb1Off and usb1On send SWITCH_USB1B commands and report through the Usb1 view callbacks,
   * clearing loading in every handler.
   */
  public void usb1Off() {

    view.showLoading();

    control(
        () -> buildUsb1OffCommand(),
        (deviceControlResponse) -> {
          handleUsb1OffResponse(deviceControlResponse);
        },
        error -> handleUsb1OffError(error));
  }

  private void handleUsb1OffResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {
      view.showUsb1OffSuccess();

    } else {
      view.showUsb1OffFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleUsb1OffError(Throwable error) {

    view.dismissLoading();

    view.showUsb1OffError(error);
  }

  public void usb1On() {

    view.showLoading();

    control(
        () -> buildUsb1OnCommand(),
        (deviceControlResponse) -> {
          handleUsb1OnResponse(deviceControlResponse);
        },
        error -> handleUsb1OnError(error));
  }

  private void handleUsb1OnResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showUsb1OnSuccess();
    } else {

      view.showUsb1OnFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleUsb1OnError(Throwable error) {

    view.dismissLoading();

    view.showUsb1OnError(error);
  }


  //endregion

  //region ----------------------------语音控制----------------------------

  public void querySpeechKeys(String deviceId) {

    // Unlike saveSpeechKey, an empty token is not checked here and is passed to the request as
    // returned.
    String token = mBaseAppUserInterface.getToken();

    // The request runs on the io scheduler and results arrive on the Android main thread, so the
    // handlers may touch the view; the chain is composed with mView's bindUntilDestroyEvent
    // transformer.
    mRxGsonCachedApiService.speechDeviceKeyList(token, deviceId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.bindUntilDestroyEvent())
        .subscribe(speechKeyListResponse -> {
          handleSpeechKeyListResponse(speechKeyListResponse);
        }, SlotPresenter::ignoreError);
  }

  /**
   * On success the whole response is cached first, then each item's keyStreamid is matched to a
   * switch or USB data point and its keyAlias is pushed to the view. Null items and unknown stream
   * ids are skipped. If two items share a stream id the later alias wins, so SWITCH_2 items with
   * aliases A then B leave B shown. A non-success reply changes nothing.
   */
  private void handleSpeechKeyListResponse(SpeechDeviceKeyListResponse speechKeyListResponse) {

    if (speechKeyListResponse.isSuccess()) {

      speechKeyList = speechKeyListResponse;

      List<SpeechDeviceKeyListResponse.Item> resultlist = speechKeyListResponse.resultlist;
      // An empty or null list still replaces the cached response above, so later saves fall
      // through to the add path.
      if (resultlist != null && !resultlist.isEmpty()) {

        for (SpeechDeviceKeyListResponse.Item item : speechKeyListResponse.resultlist) {

          if (item == null) {

            continue;
          }

          if (StandardDataPoint.SWITCH_1.streamid().equals(item.keyStreamid)) {

            view.setSwitch1Alias(item.keyAlias);

          } else if (StandardDataPoint.SWITCH_2.streamid().equals(item.keyStreamid)) {

            view.setSwitch2Alias(item.keyAlias);

          } else if (StandardDataPoint.SWITCH_3.streamid().equals(item.keyStreamid)) {

            view.setSwitch3Alias(item.keyAlias);

          } else if (StandardDataPoint.SWITCH_4.streamid().equals(item.keyStreamid)) {

            view.setSwitch4Alias(item.keyAlias);

          } else if (StandardDataPoint.SWITCH_USB1.streamid().equals(item.keyStreamid)) {

            view.setUsb1Alias(item.keyAlias);
          }
        }
      }
    }
  }

  /**
   * Query failures are dropped: the view keeps its current aliases and speechKeyList keeps its old
   * value.
   */
  private static void ignoreError(Throwable throwable) {

  }

  /**
   * An empty streamId, alias or token returns silently with no callback; deviceId is not checked.
   * If the cached list has an item with a non-empty id and the same keyStreamid, that item is
   * updated through speechDeviceKeyAlt; otherwise a new key is added. After a query returned a
   * SWITCH_3 item with an id, saving a SWITCH_3 alias updates it, while saving before any
   * successful query always adds.
   */
  public void saveSpeechKey(String deviceId, String alias, String streamId) {

    if (TextUtils.isEmpty(streamId)) {

      return;
    }

    if (TextUtils.isEmpty(alias)) {

      return;
    }

    String token = mBaseAppUserInterface.getToken();
    if (TextUtils.isEmpty(token)) {

      return;
    }

    if (speechKeyList != null) {

      List<SpeechDeviceKeyListResponse.Item> resultlist = speechKeyList.resultlist;
      if (resultlist != null && !resultlist.isEmpty()) {

        // 已有该按键时修改别名
        for (SpeechDeviceKeyListResponse.Item item : speechKeyList.resultlist) {

          if (item == null) {

            continue;
          }

          // An item without an id cannot be updated, so it is passed over even when its stream id
          // matches, and the save may end up adding instead.
          if (TextUtils.isEmpty(item.id)) {

            continue;
          }

          if (streamId.equals(item.keyStreamid)) {

            mRxGsonCachedApiService.speechDeviceKeyAlt(token, item.id, alias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(baseResponse -> {
                  handleSpeechKeyAltResponse(streamId, alias, baseResponse);
                }, SlotPresenter.this::handleSpeechKeyAltError);

            // Returning here keeps the add request below from also being sent.
            return;
          }
        }
      }
    }

    SpeechDeviceKeyAddRequest request =
        DeviceUtilsKt.createSpeechKeyRequest(deviceId, alias, streamId);

    Log.e("speechDeviceKeySet", "request = " + request);

    // speechDeviceKeyAdd takes a list, so the single request is wrapped in a one-element list.
    List<SpeechDeviceKeyAddRequest> requestList = new ArrayList<>(1);
    requestList.add(request);

    // speechKeyList is not refreshed after an add, so a second save for the same stream before
    // another query adds again.
    mRxGsonCachedApiService.speechDeviceKeyAdd(token, requestList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mView.bindUntilDestroyEvent())
        .subscribe(baseResponse -> {
          handleSpeechKeyAddResponse(streamId, alias, baseResponse);
        }, SlotPresenter.this::handleSpeechKeyAddError);
  }

  /**
   * Add and update errors share showSpeechKeyError, so the view cannot tell which request failed.
   */
  private void handleSpeechKeyAddError(Throwable throwable) {

    view.showSpeechKeyError(throwable);
  }

  /**
   * On success the view is told first, then the alias is shown on the control matched by stream
   * id, as in the list handler; an unknown stream id still reports success but sets no alias.
   */
  private void handleSpeechKeyAddResponse(String streamId, String alias,
      BaseResponse baseResponse) {

    if (baseResponse.isSuccess()) {

      view.onSpeechKeySaved();

      if (StandardDataPoint.SWITCH_1.streamid().equals(streamId)) {

        view.setSwitch1Alias(alias);

      } else if (StandardDataPoint.SWITCH_2.streamid().equals(streamId)) {

        view.setSwitch2Alias(alias);

      } else if (StandardDataPoint.SWITCH_3.streamid().equals(streamId)) {

        view.setSwitch3Alias(alias);

      } else if (StandardDataPoint.SWITCH_4.streamid().equals(streamId)) {

        view.setSwitch4Alias(alias);

      } else if (StandardDataPoint.SWITCH_USB1.streamid().equals(streamId)) {

        view.setUsb1Alias(alias);
      }

    } else {

      view.showSpeechKeySaveFailure(baseResponse.code, baseResponse.msg);
    }
  }

  /**
   * Same steps as handleSpeechKeyAddResponse, for the update request.
   */
  private void handleSpeechKeyAltResponse(String streamId, String alias,
      BaseResponse baseResponse) {

    if (baseResponse.isSuccess()) {

      view.onSpeechKeySaved();

      if (StandardDataPoint.SWITCH_1.streamid().equals(streamId)) {

        view.setSwitch1Alias(alias);

      } else if (StandardDataPoint.SWITCH_2.streamid().equals(streamId)) {

        view.setSwitch2Alias(alias);

      } else if (StandardDataPoint.SWITCH_3.streamid().equals(streamId)) {

        view.setSwitch3Alias(alias);

      } else if (StandardDataPoint.SWITCH_4.streamid().equals(streamId)) {

        view.setSwitch4Alias(alias);

      } else if (StandardDataPoint.SWITCH_USB1.streamid().equals(streamId)) {

        view.setUsb1Alias(alias);
      }

    } else {

      view.showSpeechKeySaveFailure(baseResponse.code, baseResponse.msg);
    }
  }

  private void handleSpeechKeyAltError(Throwable throwable) {

    view.showSpeechKeyError(throwable);
  }
  //endregion

  //region ----------------------------一键开关----------------------------

  public void turnAllOff() {

    // Sends all five off commands in one controls call with its own reply and error handlers.
    controls(
        () -> buildAllOffCommands(),
        (deviceControlResponse) -> {
          handleAllOffResponse(deviceControlResponse);
        },
        error -> handleAllOffError(error));
  }

  /**
   * Raw List in a fixed order, switches 1 to 4 then USB, each a B data point with the text
   * "false".
   */
  private static List buildAllOffCommands() {
    List commands = new ArrayList();

    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_1B.streamid(),
        "false"));
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_2B.streamid(),
        "false"));
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_3B.streamid(),
        "false"));
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_4B.streamid(),
        "false"));
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_USB1B.streamid()
        , "false"));

    return commands;
  }

  /**
   * One response covers the whole batch, so success or failure is reported for all five commands
   * together.
   */
  private void handleAllOffResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showAllOffSuccess();
    } else {

      view.showAllOffFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleAllOffError(Throwable error) {

    view.dismissLoading();

    view.showAllOffError(error);
  }

  public void turnAllOn() {

    // Mirror of turnAllOff with every value set to "true".
    controls(

        () -> buildAllOnCommands(),
        (deviceControlResponse) -> {
          handleAllOnResponse(deviceControlResponse);
        },
        error -> handleAllOnError(error));
  }

  private static List buildAllOnCommands() {

    List commands = new ArrayList();
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_1B.streamid(), "true"));
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_2B.streamid(), "true"));
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_3B.streamid(), "true"));
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_4B.streamid(), "true"));
    commands.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCH_USB1B.streamid()
        , "true"));
    return commands;
  }

  private void handleAllOnResponse(DeviceControlResponse controlResponse) {

    view.dismissLoading();

    if (controlResponse.isSuccess()) {

      view.showAllOnSuccess();

    } else {

      view.showAllOnFailure(controlResponse.code, controlResponse.msg);
    }
  }

  private void handleAllOnError(Throwable error) {

    view.dismissLoading();

    view.showAllOnError(error);
  }

  //endregion

  //region ----------------------------开关命令构造----------------------------

  private static DeviceControlRequest.Command buildSwitch1OnCommand() {
    // Each builder pairs one B data point with the text value "true" or "false"; they are static
    // because they read no presenter state.
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_1B.streamid(), "true");
  }

  private static DeviceControlRequest.Command buildSwitch2OnCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_2B.streamid(), "true");
  }

  private static DeviceControlRequest.Command buildSwitch3OnCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_3B.streamid(), "true");
  }

  private static DeviceControlRequest.Command buildSwitch4OnCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_4B.streamid(), "true");
  }

  private static DeviceControlRequest.Command buildSwitch1OffCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_1B.streamid(), "false");
  }

  private static DeviceControlRequest.Command buildSwitch2OffCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_2B.streamid(), "false");
  }

  private static DeviceControlRequest.Command buildUsb1OnCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_USB1B.streamid(), "true");
  }

  private static DeviceControlRequest.Command buildUsb1OffCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_USB1B.streamid(), "false");
  }

  private static DeviceControlRequest.Command buildSwitch3OffCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_3B.streamid(), "false");
  }

  private static DeviceControlRequest.Command buildSwitch4OffCommand() {
    return new DeviceControlRequest.Command(StandardDataPoint.SWITCH_4B.streamid(), "false");
  }
  //endregion
}
