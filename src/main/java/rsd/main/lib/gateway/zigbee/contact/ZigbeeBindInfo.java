/*
 * Mutable holder pairing a text line with a status code that marks a bind step as in progress,
 * succeeded or failed.
 */
package rsd.main.lib.gateway.zigbee.contact;

public class ZigbeeBindInfo {

    /**
     * These three values are the intended contents of flag. The no-argument constructor leaves
     * flag at 0, which equals FLAG_DOING.
     */
    public static final int FLAG_DOING = 0;
    public static final int FLAG_SUCCESS = 1;
    public static final int FLAG_FAIL = 2;

    public String info;
    public int flag;

    public ZigbeeBindInfo(){
    }

    public ZigbeeBindInfo(String info, int flag) {
        this.info = info;
        this.flag = flag;
    }
}
