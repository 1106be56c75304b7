/*
 * Copies the app's generated R.styleable entries into public constants, so code can read these
 * views' XML attributes through this class. Each int[] is the attribute set to pass to
 * obtainStyledAttributes. Each int field named after it is the index of one attribute in the
 * TypedArray that call returns.
 */
package yi;

import com.brirebex.smarthome.wifiapp.R;

/**
 * The styleable attributes of the app's own views (each field is the R.styleable field of the same
 * name).
 */
public final class ImageViewStyleables {
    /**
     * The WeekSelectView set. The indexes below read its values, for example WeekSelectView_ws_pad
     * after obtainStyledAttributes with this array.
     */
    public static final int[] WeekSelectView = R.styleable.WeekSelectView;
    public static final int WeekSelectView_ws_text_bg_h = R.styleable.WeekSelectView_ws_text_bg_h;
    public static final int WeekSelectView_ws_pad = R.styleable.WeekSelectView_ws_pad;
    public static final int WeekSelectView_ws_triangle_w = R.styleable.WeekSelectView_ws_triangle_w;
    public static final int WeekSelectView_ws_triangle_h = R.styleable.WeekSelectView_ws_triangle_h;
    public static final int WeekSelectView_ws_weekday_r = R.styleable.WeekSelectView_ws_weekday_r;
    public static final int WeekSelectView_ws_color_select = R.styleable.WeekSelectView_ws_color_select;
    public static final int WeekSelectView_ws_color_unselect = R.styleable.WeekSelectView_ws_color_unselect;
    public static final int WeekSelectView_ws_textsize = R.styleable.WeekSelectView_ws_textsize;
    public static final int WeekSelectView_ws_textsize_weekday = R.styleable.WeekSelectView_ws_textsize_weekday;
    /**
     * The RsdWheelView set. Its six indexes follow.
     */
    public static final int[] RsdWheelView = R.styleable.RsdWheelView;
    public static final int RsdWheelView_rsd_cyclic = R.styleable.RsdWheelView_rsd_cyclic;
    public static final int RsdWheelView_rsd_itemHeight = R.styleable.RsdWheelView_rsd_itemHeight;
    public static final int RsdWheelView_rsd_textSize = R.styleable.RsdWheelView_rsd_textSize;
    public static final int RsdWheelView_rsd_selectedColor = R.styleable.RsdWheelView_rsd_selectedColor;
    public static final int RsdWheelView_rsd_unselectedColor = R.styleable.RsdWheelView_rsd_unselectedColor;
    public static final int RsdWheelView_rsd_divider = R.styleable.RsdWheelView_rsd_divider;
    /**
     * The HasDrawableImageView set, with two drawable indexes. The names are kept exactly as they
     * are in R.
     */
    public static final int[] HasDrawableImageView = R.styleable.HasDrawableImageView;
    public static final int HasDrawableImageView_selectDrawable = R.styleable.HasDrawableImageView_selectDrawable;
    public static final int HasDrawableImageView_normaoDrawable = R.styleable.HasDrawableImageView_normaoDrawable;
    /**
     * The IndicatorLinLayout set. Its three indexes are valid only in a TypedArray obtained with
     * this array.
     */
    public static final int[] IndicatorLinLayout = R.styleable.IndicatorLinLayout;
    public static final int IndicatorLinLayout_indicatorNum = R.styleable.IndicatorLinLayout_indicatorNum;
    public static final int IndicatorLinLayout_selectDr = R.styleable.IndicatorLinLayout_selectDr;
    public static final int IndicatorLinLayout_normalDr = R.styleable.IndicatorLinLayout_normalDr;
}
