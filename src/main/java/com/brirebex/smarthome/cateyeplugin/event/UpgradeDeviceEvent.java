/*
 * Reply to a device upgrade request, carrying from and to endpoints, current and sufficient
 * battery and SD-card storage levels, and an integer result. The paired current and sufficient
 * values let a caller compare what the device has against what it needs, and the isResultN helpers
 * each test result for one value from 0 to 4.
 */
package com.brirebex.smarthome.cateyeplugin.event;

public class UpgradeDeviceEvent extends BaseEvent {

    public String from;
    public String to;
    /**
     * 当前电量
     */
    public int curBattery;
    /**
     * 充足电量
     */
    public int enoughBattery;
    /**
     * 当前SD卡容量
     */
    public int curStorage;
    /**
     * 充足SD卡容量
     */
    public int enoughStorage;

    public int result;

    public UpgradeDeviceEvent() {
    }

    public UpgradeDeviceEvent(String userName, String from, String to, int curBattery, int enoughBattery, int curStorage, int enoughStorage, int result) {
        super(userName);
        this.from = from;
        this.to = to;
        this.curBattery = curBattery;
        this.enoughBattery = enoughBattery;
        this.curStorage = curStorage;
        this.enoughStorage = enoughStorage;
        this.result = result;
    }

    /**
     * Each helper is an exact equality test, so at most one returns true; a result outside 0 to 4
     * makes all five false.
     */
    public boolean isResult0() {
        return this.result == 0;
    }

    public boolean isResult1() {
        return this.result == 1;
    }

    public boolean isResult2() {
        return this.result == 2;
    }

    public boolean isResult3() {
        return this.result == 3;
    }

    public boolean isResult4() {
        return this.result == 4;
    }

    @Override
    public String toString() {
        return "BrivaroUpgradeDeviceEvent{" +
                "userName='" + userName + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", cur_battery=" + curBattery +
                ", enough_battery=" + enoughBattery +
                ", cur_storage=" + curStorage +
                ", enough_storage=" + enoughStorage +
                ", result=" + result +
                '}';
    }
}
