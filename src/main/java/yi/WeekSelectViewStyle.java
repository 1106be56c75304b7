package yi;

import com.brirebex.smarthome.wifiapp.R;

/**
 * The default styles of the week picker and the time wheel (R.style fields of the same name).
 */
public final class WeekSelectViewStyle {
    public static final int WeekSelectView = R.style.WeekSelectView;
    public static final int RsdTimeWheelView = R.style.RsdTimeWheelView;
}
