// Stand-in for the Kookong IR SDK (com.hzy.tvmao; the parts the app calls are not in the sources
// and no registry serves them; its IR-code cloud and key check are not rebuilt). The air conditioner's remote state: power, mode,
// temperature, wind speed and direction, changed as the app's buttons ask.
// Kookong's code library is not here: the IR pattern is a plain pulse-distance code of this
// stand-in's own, built from the remote's exts (kk/IrRemoteController.xml): tag 1 the header's
// mark and space, tag 2 a 0 bit's mark and space, tag 3 a 1 bit's, tag 4 the closing mark (each
// in microseconds, comma separated). The state's fields follow the header as bits, highest first:
// power 1 bit, mode 3, temperature above 16 4, wind speed 2, wind direction 2.
package com.hzy.tvmao;

import com.hzy.tvmao.ir.ac.ACStateV2;

import java.util.HashMap;
import java.util.List;

public class KKACManagerV2 {
    private static final int MODE_COUNT = 5;
    private static final int MIN_TEMP = 16;
    private static final int MAX_TEMP = 30;
    private static final int MAX_WIND_SPEED = 3;

    private int remoteId;
    private HashMap<Integer, String> irData;
    private boolean empty = true;
    private int power;
    private int mode;
    private int temp = 26;
    private int windSpeed;
    private int udDirect;

    public void initIRData(int remoteId, HashMap<Integer, String> irData, List<?> extra) {
        this.remoteId = remoteId;
        this.irData = irData;
        empty = false;
    }

    public boolean stateIsEmpty() {
        return empty;
    }

    /** A state saved by Kookong's library; no such string is written here, so the state is kept. */
    public void setACStateV2FromString(String state) {
    }

    /** The current state's pulses in microseconds; none for a remote whose exts hold no header. */
    public int[] getACIRPatternIntArray() {
        if (irData == null || !irData.containsKey(1)) return new int[0];
        StringBuilder pulses = new StringBuilder(irData.get(1));
        int bits = power << 11 | mode << 8 | (temp - MIN_TEMP) << 4 | windSpeed << 2 | udDirect;
        for (int bit = 11; bit >= 0; bit--) {
            pulses.append(',').append(irData.get((bits >> bit & 1) == 1 ? 3 : 2));
        }
        pulses.append(',').append(irData.get(4));
        String[] parts = pulses.toString().split(",");
        int[] pattern = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            pattern[i] = Integer.parseInt(parts[i].trim());
        }
        return pattern;
    }

    public int getPowerState() {
        return power;
    }

    public void changePowerState() {
        power = power == 1 ? 0 : 1;
    }

    public int getCurModelType() {
        return mode;
    }

    public void changeACModel() {
        mode = (mode + 1) % MODE_COUNT;
    }

    public void changeACTargetModel(int mode) {
        this.mode = mode;
    }

    public int getCurTemp() {
        return temp;
    }

    public void setTargetTemp(int temp) {
        this.temp = Math.max(MIN_TEMP, Math.min(MAX_TEMP, temp));
    }

    public boolean isTempCanControl() {
        return true;
    }

    public int getCurWindSpeed() {
        return windSpeed;
    }

    public int getMaxWindSpeedLevel() {
        return MAX_WIND_SPEED;
    }

    public void changeWindSpeed() {
        windSpeed = (windSpeed + 1) % (MAX_WIND_SPEED + 1);
    }

    public void setTargetWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public boolean isWindSpeedCanControl() {
        return true;
    }

    public int getCurUDDirect() {
        return udDirect;
    }

    public void setTargetUDWindDirect(int udDirect) {
        this.udDirect = udDirect;
    }

    public ACStateV2.UDWindDirectType getCurUDDirectType() {
        return ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING;
    }
}
