package devicelist;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import java.util.List;

/**
 * 昵称列表分组项
 *
 */
public class DidAliasGroupItem implements ListItem {

    /**
     * Header row placed before the leftover scene aliases. bindView writes nothing.
     */
    private List<DidAliasItem> aliases;

    public DidAliasGroupItem(List<DidAliasItem> aliases) {
        this.aliases = aliases;
    }

    @Override
    public int getLayoutId() {
        return 2131559337;
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> listener) {

    }
}
