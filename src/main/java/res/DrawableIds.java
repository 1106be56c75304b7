/*
 * Collects twenty-one drawable ids as public static final int fields, so screens name each image
 * through one class. Every field only reads its R.drawable namesake, so a renamed or removed
 * drawable resource must be changed here too, or this class stops compiling.
 */
package res;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Drawables the offline-gateway screens show, by name (each field is the R.drawable field of the
 * same name).
 */
public final class DrawableIds {
    /**
     * Fields run in alphabetical order of name; putting a new id at its sorted place keeps
     * duplicates easy to spot.
     */
    public static final int add_atart3a3_add = R.drawable.add_atart3a3_add;
    public static final int add_atart5a2_large = R.drawable.add_atart5a2_large;
    public static final int add_atarz7a2_add = R.drawable.add_atarz7a2_add;
    public static final int add_atarz7a3_add = R.drawable.add_atarz7a3_add;
    public static final int add_atarz9a2_large = R.drawable.add_atarz9a2_large;
    public static final int atart3a4_large = R.drawable.atart3a4_large;
    public static final int atart4a4_large = R.drawable.atart4a4_large;
    public static final int atart4a6_large = R.drawable.atart4a6_large;
    public static final int atart5a1_large = R.drawable.atart5a1_large;
    public static final int atarz6a2_large = R.drawable.atarz6a2_large;
    public static final int atarz6a3_large = R.drawable.atarz6a3_large;
    public static final int device_main_sensor_alarm = R.drawable.device_main_sensor_alarm;
    public static final int device_main_sensor_door = R.drawable.device_main_sensor_door;
    public static final int device_main_sensor_human = R.drawable.device_main_sensor_human;
    public static final int device_share_433_zax_combustible_gas = R.drawable.device_share_433_zax_combustible_gas;
    public static final int device_share_433_zax_door = R.drawable.device_share_433_zax_door;
    public static final int device_share_433_zax_human = R.drawable.device_share_433_zax_human;
    public static final int device_share_433_zax_smoke = R.drawable.device_share_433_zax_smoke;
    public static final int vector_ic_arrow_back_black3 = R.drawable.vector_ic_arrow_back_black3;
    /**
     * These two differ only in their suffix, so a typo can pick the other image and still compile.
     */
    public static final int vector_rsd_ic_power_btn_greyb = R.drawable.vector_rsd_ic_power_btn_greyb;
    public static final int vector_rsd_ic_power_btn_theme = R.drawable.vector_rsd_ic_power_btn_theme;
}
