/*
 * Groups the VelleDex view and presenter interfaces with a static helper that turns milliseconds
 * into clock text.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class VelleDexContract {

    public interface VelleDexViewContract extends DeviceContract.DeviceView {
        void showAlbum(String album);

        void showArtist(String artist);

        void showCover(String cover);

        void showPaused();

        void showPlaying();

        void showProgress();

        void showStopped();

        void showTitle(String title);
    }

    public interface VelleDexPresenterContract extends DeviceContract.DeviceDataSource {
    }

    // Formats a duration in milliseconds as mm:ss, or hh:mm:ss once it reaches an hour.
    public static String formatTime(long millis) {
        // Zero and negative durations both come out as 00:00.
        if (millis <= 0) {
            return "00:00";
        }
        // Whole seconds are taken first, so any part of a second is dropped. For example, 3725000
        // ms is 3725 s, giving hours 1, minutes (3725 - 3600) / 60 = 2, seconds 3725 % 60 = 5, and
        // the result 01:02:05.
        int hours = (int) ((millis / 1000) / 60 / 60);
        int minutes = (int) (((millis / 1000) - hours * 60 * 60) / 60);
        int seconds = (int) ((millis / 1000) % 60);
        // Each part gets one leading zero below ten, and 100 hours or more prints all of its
        // digits.
        String hourText = "0" + hours;
        if (hours >= 10) {
            hourText = String.valueOf(hours);
        }
        String minuteText = "0" + minutes;
        if (minutes >= 10) {
            minuteText = String.valueOf(minutes);
        }
        String secondText = "0" + seconds;
        if (seconds >= 10) {
            secondText = String.valueOf(seconds);
        }
        // Under an hour the hour part is left out, so 65000 ms gives 01:05.
        if (hours > 0) {
            return hourText + ":" + minuteText + ":" + secondText;
        }
        return minuteText + ":" + secondText;
    }

    /**
     * The music pad screen as VelleDexPresenter sees it.
     */
    public interface ContractView extends MusicTimeFormatter.VelleDexView {
    }
}
