/*
 * Re-exports a fixed set of the app module's layout resource ids as constants of this class, so
 * callers can name them through LayoutRes2 instead of through the R class.
 */
package app.anim;

import com.brirebex.smarthome.wifiapp.R;

/**
 * The layouts the device screens inflate, by name (each field is the R.layout field of the same name).
 */
public final class LayoutRes2 {
    public static final int device_fragment_curtain_new = R.layout.device_fragment_curtain_new;
    public static final int device_fragment_error = R.layout.device_fragment_error;
    public static final int device_fragment_sliding_window = R.layout.device_fragment_sliding_window;
    public static final int device_fragment_switches_4 = R.layout.device_fragment_switches_4;
    public static final int device_fragment_switches_6 = R.layout.device_fragment_switches_6;
    public static final int device_fragment_unknown = R.layout.device_fragment_unknown;
    public static final int deviceset_spinner_item = R.layout.deviceset_spinner_item;
    public static final int deviceset_timer_item = R.layout.deviceset_timer_item;
    public static final int loading_text_view = R.layout.loading_text_view;

    /**
     * The private constructor stops the class from being instantiated, since it only carries
     * constants.
     */
    private LayoutRes2() {}
}
