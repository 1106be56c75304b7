/*
 * Turns a millisecond count into a zero-padded clock string for the music screens, and declares
 * the callbacks a music view gets from its presenter.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.BaseView;

public class MusicTimeFormatter {

  public static String format(long mis) {
    // Zero or negative input, such as the -1 default for a missing track time, gives 00:00.
    if (mis <= 0) {
      return "00:00";
    }
    // Example: 3,725,000 ms is 3725 s, so hour 1, min 2 and sec 5 give 01:02:05. For 65,000 ms the
    // hour is 0, so it is dropped and the result is 01:05.
    long seconds = mis / 1000;
    int hour = (int) ((seconds / 60) / 60);
    int min = (int) ((seconds - hour * 60 * 60) / 60);
    int sec = (int) (seconds % 60);

    String hourStr;
    String minStr;
    String secStr;
    if (hour >= 10) {
      hourStr = String.valueOf(hour);
    } else {
      hourStr = "0" + String.valueOf(hour);
    }
    if (min >= 10) {
      minStr = String.valueOf(min);
    } else {
      minStr = "0" + String.valueOf(min);
    }
    if (sec >= 10) {
      secStr = String.valueOf(sec);
    } else {
      secStr = "0" + String.valueOf(sec);
    }
    if (hour > 0) {
      return hourStr + ":" + minStr + ":" + secStr;
    } else {
      return minStr + ":" + secStr;
    }
  }

  public interface VelleDexView extends BaseView {
    void onMusicListReceived(String result);

    void onPlayStarted();
    void onPlayStopped();

    void onReloadMusic(String result);

    void onReloadMusicList();

    void onFail(String message);

    void onVolumeSet();

    void saveMusicMd5(String result);
  }

}
