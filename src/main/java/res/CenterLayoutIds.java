/*
 * Gives callers eight layout ids for the scene condition rows through one class. Each field reads
 * its R.layout namesake, so renaming a layout resource means renaming the reference here as well,
 * or this class stops compiling.
 */
package res;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Layouts of the offline-gateway scene condition rows, by name (each field is the R.layout field
 * of the same name).
 */
public final class CenterLayoutIds {
    /**
     * Fields are in alphabetical order of name.
     */
    public static final int center_item_view_cond_device = R.layout.center_item_view_cond_device;
    public static final int center_item_view_cond_device_item = R.layout.center_item_view_cond_device_item;
    public static final int center_item_view_cond_timer = R.layout.center_item_view_cond_timer;
    public static final int center_item_view_cond_title = R.layout.center_item_view_cond_title;
    public static final int center_item_view_cond_touch = R.layout.center_item_view_cond_touch;
    public static final int center_item_view_device_cond_input = R.layout.center_item_view_device_cond_input;
    public static final int center_item_view_device_cond_value = R.layout.center_item_view_device_cond_value;
    public static final int center_item_view_device_cond_value_title = R.layout.center_item_view_device_cond_value_title;
}
