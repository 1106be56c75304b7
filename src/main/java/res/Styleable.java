/*
 * Exposes two attribute arrays, each followed by the index constants for reading its values. An
 * index only has meaning against its own array when reading the TypedArray that
 * obtainStyledAttributes returns for it: ColorBar_ indices go with ColorBar, and ColorPicker_
 * indices go with ColorPicker.
 */
package res;

import com.brirebex.smarthome.wifiapp.R;

/**
 * The styleable attributes of the colour bars and pickers, by name (each field is the R.styleable field of the same name).
 */
public final class Styleable {
    /**
     * The field holds the same array object, not a copy, so writing into it changes what every
     * reader of ColorBar sees.
     */
    public static final int[] ColorBar = R.styleable.ColorBar;
    public static final int ColorBar_bar_length = R.styleable.ColorBar_bar_length;
    public static final int ColorBar_bar_orientation_horizontal = R.styleable.ColorBar_bar_orientation_horizontal;
    public static final int ColorBar_bar_pointer_halo_radius = R.styleable.ColorBar_bar_pointer_halo_radius;
    public static final int ColorBar_bar_pointer_radius = R.styleable.ColorBar_bar_pointer_radius;
    public static final int ColorBar_bar_thickness = R.styleable.ColorBar_bar_thickness;
    public static final int[] ColorPicker = R.styleable.ColorPicker;
    public static final int ColorPicker_color_center_radius = R.styleable.ColorPicker_color_center_radius;
    public static final int ColorPicker_color_pointer_halo_radius = R.styleable.ColorPicker_color_pointer_halo_radius;
    public static final int ColorPicker_color_pointer_radius = R.styleable.ColorPicker_color_pointer_radius;
    public static final int ColorPicker_color_wheel_radius = R.styleable.ColorPicker_color_wheel_radius;
    public static final int ColorPicker_color_wheel_thickness = R.styleable.ColorPicker_color_wheel_thickness;
}
