/*
 * Contract for list rows: each gives its layout id and binds a holder, receiving the adapter as
 * well.
 */
package devicelist;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

/**
 * 列表项
 *
 */
public interface ListItem {

    int getLayoutId();

    void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> listener);

}
