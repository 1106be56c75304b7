/*
 * An air-conditioner command snapshot that extends the base device record with power, temperature,
 * mode, fan speed and louvre settings, plus constant codes for each of those settings. Both
 * constructors pass the device type, remote id and device id up to the base class and copy the
 * rest into public fields. Neither constructor checks the values against these constants or the
 * temperature range.
 */
package com.brirebex.smarthome.base.entity.kk;

public class VoiceMasterIrACEntity extends VoiceMasterIrBaseEntity {

    /**温度范围16~30度**/
    public static final int TEMPERATUREMIN = 16;
    public static final int TEMPERATUREMAX = 30;
    /**
     * The default temperature, which lies inside the 16 to 30 range set by the two constants
     * above.
     */
    public static final int DEF_ACTEMPERATURE = 26;

    /** 扇叶方向 - 摆动 */
    public static final int AC_WIND_DIRECTION_AUTO = 0;
    /** 扇叶方向 - 下 */
    public static final int AC_WIND_DIRECTION_DOWN = 1;
    /** 扇叶方向 - 中 */
    public static final int AC_WIND_DIRECTION_MIDDLE = 2;
    /** 扇叶方向 - 上 */
    public static final int AC_WIND_DIRECTION_UP = 3;

    /** 模式 - 制冷 */
    public static final byte AC_MODE_COOL = 0;
    /** 模式 - 制热 */
    public static final byte AC_MODE_HEAT = 1;
    /** 模式 - 自动 */
    public static final byte AC_MODE_AUTO = 2;
    /** 模式 - 送风 */
    public static final byte AC_MODE_FAN = 3;
    /** 模式 - 除湿 */
    public static final byte AC_MODE_DRY = 4;

    /** 风速 - 自动 */
    public static final byte AC_WIND_SPEED_AUTO = 0;
    /** 风速 - 低 */
    public static final byte AC_WIND_SPEED_LOW = 1;
    /** 风速 - 中 */
    public static final byte AC_WIND_SPEED_MEDIUM = 2;
    /** 风速 - 高 */
    public static final byte AC_WIND_SPEED_HIGH = 3;

    /**0-开；
    1-关；*/
    public static final byte AC_POWER_ON = 0;
    /**
     * The power codes run opposite to a boolean reading: 0 means on and 1 means off, so an acPower
     * of zero is the on state.
     */
    public static final byte AC_POWER_OFF = 1;

    /** 开关状态 */
    public int acPower;
    /** 温度 */
    public int acTemp;
    /** 模式 */
    public int acMode;
    /** 风速 */
    public int acWindSpeed;
    /** 风向 */
    public int acWindDirection;
    /** 上下摆风（0~3） */
    public int acWindDirectionAuto;

    /**
     * Leaves acWindDirectionAuto at its default of 0. The parameters put acWindDirection before
     * acWindSpeed, the reverse of the field order, so callers passing positional ints must follow
     * this signature.
     */
    public VoiceMasterIrACEntity(String deviceId, int irDevType, int remoteId, int acPower, int acTemp, int acMode, int acWindDirection, int acWindSpeed) {
        super(irDevType, remoteId, deviceId);
        this.acPower = acPower;
        this.acTemp = acTemp;
        this.acMode = acMode;
        this.acWindDirection = acWindDirection;
        this.acWindSpeed = acWindSpeed;
    }

    public VoiceMasterIrACEntity(String deviceId, int irDevType, int remoteId, int acPower, int acTemp, int acMode, int acWindDirection, int acWindSpeed, int acWindDirectionAuto) {
        super(irDevType, remoteId, deviceId);
        this.acPower = acPower;
        this.acTemp = acTemp;
        this.acMode = acMode;
        this.acWindDirection = acWindDirection;
        this.acWindSpeed = acWindSpeed;
        this.acWindDirectionAuto = acWindDirectionAuto;
    }
}
