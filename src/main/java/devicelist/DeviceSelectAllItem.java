/*
 * A header row that checks or unchecks every DeviceItem in a shared list at once. It stores no
 * state of its own and works out its icon from the items' checked flags on each bind.
 */
package devicelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;

public class DeviceSelectAllItem implements ListItem {

    private List<DeviceItem> items;

    public DeviceSelectAllItem(List<DeviceItem> list) {
        this.items = list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_list_item_db_all;
    }

    private void onSelectAllClicked(boolean isAllChecked, RecyclerView.Adapter adapter, View v) {
        // Uses the state captured at bind time; the full refresh afterwards rebinds this row with
        // the new value.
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
        // A null or empty list counts as not all checked, so the header shows unchecked.
        if (items == null || items.isEmpty()) return false;
        for (DeviceItem item : items) {
            if (!item.checked) return false;
        }
        return true;
    }

    public void setAllChecked(boolean checked) {
        // Changes the shared DeviceItem objects directly, so their rows change once the adapter
        // redraws.
        if (items == null || items.isEmpty()) return;
        for (DeviceItem item : items) {
            item.checked = checked;
        }
    }
}
