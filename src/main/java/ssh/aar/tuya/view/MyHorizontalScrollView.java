/*
 * Shows the adapter's item views in one horizontal row that scrolls. Every item view is built up
 * front in setAdapter. Clicking an item marks it selected through setItemSelected and then tells
 * the listener.
 */
package ssh.aar.tuya.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of the adapter's item views that scrolls sideways; one item at a time is marked selected.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * This row is the scroll view's single child. It is added in the constructor and holds every
     * item view.
     */
    private final LinearLayout row;
    private OnItemClickListener listener;

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Clears any earlier items, so a second call replaces the row instead of appending to it.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null here, so no item view is reused.
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(v -> {
                setItemSelected(position);
                if (listener != null) listener.onItemClick(v, position);
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A position with no child, such as -1, leaves every item unselected.
     */
    public void setItemSelected(int position) {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(i == position);
        }
    }
}
