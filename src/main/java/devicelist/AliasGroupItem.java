/*
 * Header row for the group of device aliases that matched no cached device. ListBuilder puts it
 * before those alias rows. It holds the list but binds nothing.
 */
package devicelist;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import java.util.List;
import rsd.main.lib.R;

/**
 * 昵称列表分组项
 *
 */
public class AliasGroupItem implements ListItem {

    private List<AliasItem> aliases;

    public AliasGroupItem(List<AliasItem> aliases) {
        this.aliases = aliases;
    }

    @Override
    public int getLayoutId() {
        return R.layout.alias_list_item_group;
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> listener) {

    }
}
