/*
 * Callbacks SlotPresenter uses to report switch, USB, voice alias and all-on or all-off results to
 * the screen.
 */
package app.slot;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * Each action has three outcomes: Success, Failure with the server's code and msg when the reply
 * is not successful, and Error with the Throwable from the request.
 */
public interface SlotView extends BaseView {

  void showSwitch1OnSuccess();
  void showSwitch1OnError(Throwable error);
  void showSwitch1OnFailure(String code, String msg);
  void showSwitch2OnSuccess();
  void showSwitch2OnError(Throwable error);
  void showSwitch2OnFailure(String code, String msg);
  void showSwitch3OnSuccess();
  void showSwitch3OnError(Throwable error);
  void showSwitch3OnFailure(String code, String msg);
  void showSwitch4OnSuccess();
  void showSwitch4OnError(Throwable error);
  void showSwitch4OnFailure(String code, String msg);
  void showSwitch1OffSuccess();
  void showSwitch1OffError(Throwable error);
  void showSwitch1OffFailure(String code, String msg);
  void showSwitch2OffSuccess();
  void showSwitch2OffError(Throwable error);
  void showSwitch2OffFailure(String code, String msg);
  void showUsb1OnSuccess();
  void showUsb1OnError(Throwable error);
  void showUsb1OnFailure(String code, String msg);
  void showUsb1OffSuccess();
  void showUsb1OffError(Throwable error);
  void showUsb1OffFailure(String code, String msg);
  void showSwitch3OffSuccess();
  void showSwitch3OffError(Throwable error);
  void showSwitch3OffFailure(String code, String msg);
  void showSwitch4OffSuccess();
  void showSwitch4OffError(Throwable error);
  void showSwitch4OffFailure(String code, String msg);
  /**
   * Alias setters run both when the alias list loads and after each successful save, so one
   * control may get several calls.
   */
  void setSwitch1Alias(String alias);
  void setSwitch2Alias(String alias);
  void setSwitch3Alias(String alias);
  void setSwitch4Alias(String alias);
  void setUsb1Alias(String alias);
  /**
   * On a successful save onSpeechKeySaved comes before the alias setter.
   */
  void onSpeechKeySaved();
  void showSpeechKeySaveFailure(String code, String msg);
  void showSpeechKeyError(Throwable error);

  void showAllOnSuccess();
  void showAllOnError(Throwable error);
  void showAllOnFailure(String code, String msg);
  void showAllOffSuccess();
  void showAllOffError(Throwable error);
  void showAllOffFailure(String code, String msg);
}
