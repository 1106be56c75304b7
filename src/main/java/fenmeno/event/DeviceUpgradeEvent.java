/*
 * Reports a device upgrade's status for an account. It pairs the current battery and storage
 * values with their matching enough fields and adds a result value.
 */
package fenmeno.event;

/**
 * 设备升级状态, posted on the "fenmeno" tag.
 */
public class DeviceUpgradeEvent {

    public String userName;
    public String sourceId;
    public String targetId;
    public int curBattery;
    public int enoughBattery;
    public int curStorage;
    public int enoughStorage;
    public int result;

    /**
     * Takes eight positional arguments, four of them ints in current/enough pairs, so a swapped
     * pair still compiles.
     */
    public DeviceUpgradeEvent(String userName, String sourceId, String targetId, int curBattery, int enoughBattery, int curStorage, int enoughStorage, int result) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.curBattery = curBattery;
        this.enoughBattery = enoughBattery;
        this.curStorage = curStorage;
        this.enoughStorage = enoughStorage;
        this.result = result;
    }
}
