/*
 * Header row for the group of scene aliases whose names matched no cached scene. ListBuilder puts
 * it before those rows. It holds the list but binds nothing.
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
public class DidAliasGroupItem implements ListItem {

    private List<DidAliasItem> aliases;

    public DidAliasGroupItem(List<DidAliasItem> aliases) {
        this.aliases = aliases;
    }

    @Override
    public int getLayoutId() {
        return R.layout.did_alias_list_item_group;
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> listener) {

    }
}
