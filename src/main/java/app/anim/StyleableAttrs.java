package app.anim;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Styleable attribute arrays and the indices into them, as the resource build gives them.
 */
public final class StyleableAttrs {

    public static final int[] CouponDisplayView = R.styleable.CouponDisplayView;
    public static final int CouponDisplayView_circleColor = R.styleable.CouponDisplayView_circleColor;
    public static final int CouponDisplayView_dividerColor = R.styleable.CouponDisplayView_dividerColor;

    private StyleableAttrs() {
    }
}
