/*
 * Contract for rows that give a layout id and fill a holder without an adapter.
 */
package devicelist;

import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

public interface HolderItem {

    int getLayoutId();

    void bindView(BaseViewHolder holder);

}
