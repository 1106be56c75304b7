/*
 * Carries one bind progress message and the status flag that picks its icon.
 */
package rsd.main.lib.bind.adapter;

public class BindInfo {
    public static final int FLAG_DOING = 0;
    public static final int FLAG_SUCCESS = 1;
    public static final int FLAG_FAIL = 2;
    public String info;
    /**
     * Holds FLAG_DOING, FLAG_SUCCESS or FLAG_FAIL; BindInfosAdapter sets no icon for any other
     * value.
     */
    public int flag;

    public BindInfo() {
    }

    public BindInfo(String info, int flag) {
        this.info = info;
        this.flag = flag;
    }
}
