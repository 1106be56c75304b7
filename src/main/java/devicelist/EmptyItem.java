package devicelist;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

/**
 * 空
 *
 */
public class EmptyItem implements ListItem {

    @Override
    public int getLayoutId() {
        // Trailing row that ListBuilder adds after the alias groups.
        return 2131559338;
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> listener) {

    }
}
