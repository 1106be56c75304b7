/*
 * Gives code a class of constant names for colour resource ids, each copied one to one from
 * R.color, and no behaviour beyond that.
 */
package app.res;

import com.brirebex.smarthome.wifiapp.R;

/**
 * The colours the screens set from code, by name (each field is the R.color field of the same name).
 */
public final class ColorRes {
    /**
     * Each value is a resource id, not a colour; it has to be resolved through a context's
     * resources before it can be painted.
     */
    public static final int black60 = R.color.black60;
    public static final int center_item_device_name = R.color.center_item_device_name;
    public static final int center_scene_add_tip = R.color.center_scene_add_tip;
    public static final int center_scene_filter_color = R.color.center_scene_filter_color;
    public static final int device_433_bind_scene_color = R.color.device_433_bind_scene_color;
    public static final int device_433_unbind_scene_color = R.color.device_433_unbind_scene_color;
    public static final int deviceset_text_select = R.color.deviceset_text_select;
    public static final int deviceset_text_unselect = R.color.deviceset_text_unselect;
    public static final int deviceset_timer_item_textcolor = R.color.deviceset_timer_item_textcolor;
    public static final int deviceset_timer_item_textcolor_un = R.color.deviceset_timer_item_textcolor_un;
    public static final int main_center_bottom_text_color = R.color.main_center_bottom_text_color;
    public static final int main_center_bottom_text_color_select = R.color.main_center_bottom_text_color_select;
    public static final int rsdGrey9Color = R.color.rsdGrey9Color;
    public static final int white = R.color.white;

    /**
     * The private constructor stops instances from being made, so the class is used only through
     * its static fields.
     */
    private ColorRes() {}
}
