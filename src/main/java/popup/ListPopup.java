package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

/**
 * A menu of the adapter's items that drops down from the view it is shown at (below it, or above
 * when there is no room).
 */
public class ListPopup {
    /**
     * setAlignment: the menu's end edge lines up with the anchor's end edge.
     */
    public static final int ALIGN_END = 1;

    private final ListPopupWindow window;
    private final ListAdapter adapter;

    public ListPopup(Context context, int direction, ListAdapter adapter) {
        window = new ListPopupWindow(context);
        this.adapter = adapter;
        window.setAdapter(adapter);
        window.setModal(true);
    }

    /**
     * Sets the width and the height in pixels and what a tap on an item does.
     */
    public void create(int width, int height, AdapterView.OnItemClickListener listener) {
        window.setWidth(width);
        window.setHeight(height);
        window.setOnItemClickListener(listener);
    }

    public void setSizeAndListener(int width, int height, AdapterView.OnItemClickListener listener) {
        create(width, height, listener);
    }

    /**
     * The show and hide animation, numbered as QMUI's popups number them: 1 grows from the left, 2
     * from the right, 3 from the centre; any other value keeps the platform's.
     */
    public void setAnimStyle(int animStyle) {
        switch (animStyle) {
            case 1:
                window.setAnimationStyle(com.qmuiteam.qmui.R.style.QMUI_Animation_PopDownMenu_Left);
                break;
            case 2:
                window.setAnimationStyle(com.qmuiteam.qmui.R.style.QMUI_Animation_PopDownMenu_Right);
                break;
            case 3:
                window.setAnimationStyle(com.qmuiteam.qmui.R.style.QMUI_Animation_PopDownMenu_Center);
                break;
            default:
                break;
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    public void setAlignment(int alignment) {
        window.setDropDownGravity(alignment == ALIGN_END ? Gravity.END : Gravity.START);
    }

    /**
     * The menu opens below the anchor, or above it when there is no room below, whatever side is
     * asked for.
     */
    public void setGravity(int gravity) {
    }

    /**
     * How the menu's width is chosen, numbered as QMUI's popups number it: 0 wraps the widest item,
     * any other value keeps the width given to create.
     */
    public void setWidthMode(int widthMode) {
        this.widthMode = widthMode;
    }

    private int widthMode = 1;

    private int measureContentWidth(ListAdapter adapter, Context context) {
        int width = 0;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        FrameLayout parent = new FrameLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, parent);
            item.measure(spec, spec);
            width = Math.max(width, item.getMeasuredWidth());
        }
        return width;
    }

    public void show(View anchor) {
        if (widthMode == 0 && adapter != null) {
            window.setContentWidth(measureContentWidth(adapter, anchor.getContext()));
        }
        window.setAnchorView(anchor);
        window.show();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
