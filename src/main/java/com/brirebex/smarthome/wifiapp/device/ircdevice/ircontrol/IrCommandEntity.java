package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

/**
 * One command of a learned remote put in a scene: the delay before it is sent, the key index, its
 * position on the remote and the IR data to send.
 */
public class IrCommandEntity {
    /** 延时 */
    public int delay;
    /** 按键序号 */
    public int index;
    /** 位置 */
    public int position;
    /** 红外数据 */
    public String data;

    public IrCommandEntity(int delay, int index, int position) {
        this.delay = delay;
        this.index = index;
        this.position = position;
    }
}
