/*
 * Collects a title, range, current value and listener through chained setters; build() then turns
 * them into a QMUI bottom list sheet with one text item per integer.
 */
package picker;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * A bottom sheet that lists the whole numbers from min to max, the current one checked; picking
 * one hands the sheet and the picked value (not its position) to the listener.
 */
public class ListPickerDialogBuilder {

    public interface OnValuePickedListener {
        void onValuePicked(QMUIBottomSheet sheet, int value);
    }

    private final Context context;
    private CharSequence title;
    /**
     * min and max both default to 0, so with neither set the sheet lists the single item 0.
     */
    private int min;
    private int max;
    /**
     * A value outside min..max, including the default 0 when the range starts above it, leaves no
     * item checked.
     */
    private int value;
    private OnValuePickedListener listener;

    public ListPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public ListPickerDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ListPickerDialogBuilder setMin(int min) {
        this.min = min;
        return this;
    }

    public ListPickerDialogBuilder setMax(int max) {
        this.max = max;
        return this;
    }

    public ListPickerDialogBuilder setValue(int value) {
        this.value = value;
        return this;
    }

    public ListPickerDialogBuilder setOnValuePickedListener(OnValuePickedListener listener) {
        this.listener = listener;
        return this;
    }

    public QMUIBottomSheet build() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context, true);
        // Both ends are included: min 1, max 5 adds the items 1 to 5, while max below min adds
        // none.
        for (int i = min; i <= max; i++) {
            builder.addItem(String.valueOf(i));
        }
        if (value >= min && value <= max) {
            // The index is the offset from min: value 3 with min 1 checks position 2, the third
            // item.
            builder.setCheckedIndex(value - min);
        }
        builder.setTitle(title);
        builder.setOnSheetItemClickListener((sheet, itemView, position, tag) -> {
            sheet.dismiss();
            if (listener != null) {
                // Position maps back by adding min, so with min 1 a tap on position 2 reports 3.
                listener.onValuePicked(sheet, min + position);
            }
        });
        return builder.build();
    }
}
