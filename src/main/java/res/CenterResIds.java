package res;

import com.brirebex.smarthome.wifiapp.R;

/**
 * View ids of the offline-gateway scene rows, by name (each field is the R.id field of the same
 * name).
 */
public final class CenterResIds {
    public static final int arrowIv = R.id.arrowIv;
    public static final int compareTv = R.id.compareTv;
    public static final int filterTv = R.id.filterTv;
    public static final int iconIv = R.id.iconIv;
    public static final int inputTv = R.id.inputTv;
    public static final int itemView = R.id.itemView;
    public static final int nameTv = R.id.nameTv;
    public static final int selectedTv = R.id.selectedTv;
    public static final int titleTv = R.id.titleTv;
    public static final int unSelectBgView = R.id.unSelectBgView;
    public static final int valueTv = R.id.valueTv;
    public static final int zoneTv = R.id.zoneTv;
}
