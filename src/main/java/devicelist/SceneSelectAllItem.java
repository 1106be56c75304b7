/*
 * A header row that checks or unchecks every SceneItem in a shared list. Its icon comes from the
 * items' checked flags each time the row is bound.
 */
package devicelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import java.util.List;
import rsd.main.lib.R;

public class SceneSelectAllItem implements ListItem {

    private List<SceneItem> items;

    public SceneSelectAllItem(List<SceneItem> list) {
        this.items = list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.scene_list_item_db_all;
    }

    private void onSelectAllClicked(boolean isAllChecked, RecyclerView.Adapter adapter, View v) {
        // Inverts the value captured when the row was bound, then refreshes all rows so the header
        // and the items both redraw.
        setAllChecked(!isAllChecked);

        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> adapter) {
        boolean isAllChecked = isAllChecked();
        holder.setImageResource(R.id.ivSelectAll, isAllChecked ? R.drawable.devicelist_all_checked : R.drawable.devicelist_all_unchecked);
        holder.setOnClickListener(R.id.ivSelectAll, v -> onSelectAllClicked(isAllChecked, adapter, v));
    }

    public boolean isAllChecked() {
        // A null or empty list counts as not all checked.
        if (items == null || items.isEmpty()) return false;
        for (SceneItem item : items) {
            if (!item.checked) return false;
        }
        return true;
    }

    public void setAllChecked(boolean checked) {
        // Does nothing for a null or empty list; otherwise sets every item's flag without
        // redrawing, which is left to the caller.
        if (items == null || items.isEmpty()) return;
        for (SceneItem item : items) {
            item.checked = checked;
        }
    }
}
