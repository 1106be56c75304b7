package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

/**
 * One key learned for a scene: the delay before it is sent, the key code, its index on the remote,
 * the IR code to send and, for the models that take it, the AC state for the "stream_ir_control"
 * stream.
 */
public class IrKeyData {
    /** 延时 */
    public int delay;
    /** 按键 */
    public int cmd;
    /** 按键序号 */
    public int index;
    /** 红外码 */
    public String code;
    /** 空调状态 */
    public String irControlCode;

    public IrKeyData(int delay, int cmd, int index) {
        this.delay = delay;
        this.cmd = cmd;
        this.index = index;
    }
}
