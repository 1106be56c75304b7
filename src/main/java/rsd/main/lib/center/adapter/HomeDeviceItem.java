/*
 * The common type for home list rows; getItemViewType returns one of these three constants.
 */
package rsd.main.lib.center.adapter;

public interface HomeDeviceItem {

    int TYPE_DEVICE = 0;
    int TYPE_BOTTOM = 1;
    int TYPE_EMPTY = 2;

    int getItemViewType();

}
