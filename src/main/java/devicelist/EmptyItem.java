/*
 * Placeholder row that inflates list_item_empty and binds nothing. ListBuilder appends it after
 * the alias groups.
 */
package devicelist;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import rsd.main.lib.R;

/**
 * 空
 *
 */
public class EmptyItem implements ListItem {

    @Override
    public int getLayoutId() {
        return R.layout.list_item_empty;
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> listener) {

    }
}
