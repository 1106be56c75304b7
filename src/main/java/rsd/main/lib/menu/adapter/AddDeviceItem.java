/*
 * Row contract where each item reports which of four layouts renders it.
 */
package rsd.main.lib.menu.adapter;

public interface AddDeviceItem {
     int TYPE_SUB = 0;
     int TYPE_LINE = 1;
     int TYPE_TOP = 2;
     int TYPE_BOTTOM = 3;
    int getItemViewType();
}
