package res;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Colours of the offline-gateway scene condition rows, by name (each field is the R.color field
 * of the same name).
 */
public final class CenterColorRes {
    public static final int center_scene_filter_color = R.color.center_scene_filter_color;
    public static final int center_scene_value_filter = R.color.center_scene_value_filter;
    public static final int center_scene_value_filter_un = R.color.center_scene_value_filter_un;
    public static final int white = R.color.white;
}
