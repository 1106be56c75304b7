package res;

import com.brirebex.smarthome.wifiapp.R;

/**
 * Each field copies the int from the R.style field of the same name.
 */
public final class StyleResources {
  public static final int QMUI_BottomSheet = R.style.QMUI_BottomSheet;
  public static final int Ui_Progress_Theme = R.style.Ui_Progress_Theme;
}
