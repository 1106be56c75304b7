/*
 * Wraps one BindInfo as a row of the bind progress list.
 */
package rsd.main.lib.bind.adapter;

public class BindInfoItem {
    public BindInfo info;

    public BindInfoItem(BindInfo info) {
        this.info = info;
    }
}
