/*
 * Shows a list of device and key name entries for selection and turns the chosen entries into one
 * upload request. setDatas stores the list, and each row's layout follows the item's own
 * itemViewType: 0 for a sub-device row, 1 for a local key row, 2 for a header row. Tapping an
 * enabled row flips that item's isSelect flag in place, redraws every row and passes the new count
 * from getSelectSize to the presenter. getUpList later reads the same flags to sort selected items
 * into the key-add, key-update and device lists.
 */
package rsd.main.lib.gateway.sync;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.SyncDeviceNameSelectRequest;
import com.brirebex.smarthome.base.entity.sync.SyncDeviceNameItemBean;

import java.util.ArrayList;
import java.util.List;
import rsd.main.lib.R;

public class SyncDeviceNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the selected-row count after every tap, through getSelectSize.
     */
    private SyncNamePresenter mPresenter;

    SyncDeviceNameAdapter(SyncNamePresenter presenter) {
        mPresenter = presenter;
    }
    /**
     * Held by reference, not copied, so taps change isSelect on the caller's own beans. It stays
     * null until setDatas is called.
     */
    private List<SyncDeviceNameItemBean> datas;

    @Override
    public int getItemViewType(int position) {
        // Uses the type stored on the item, so every item must carry 0, 1 or 2, or
        // onCreateViewHolder throws.
        return getItem(position).itemViewType;
    }

    /**
     * Walks the whole list and counts items whose isSelect is set; a null or empty list gives 0.
     */
    int getSelectSize(){
        int size = 0;
        if(datas != null && !datas.isEmpty()){
            for (SyncDeviceNameItemBean item : datas){
                if(item.isSelect){
                    size ++;
                }
            }
        }
        return size;
    }

    /**
     * Builds the request from selected items only. Each flag is checked on its own, so one item
     * can land in several lists: a selected item with isKeyListAdd and isDeviceListUpdate set
     * appears in both keyListAdd and deviceList. Returns null, not an empty request, when the list
     * is null or empty.
     */
    SyncDeviceNameSelectRequest getUpList(){
        if(datas != null && !datas.isEmpty()){
            List<SyncDeviceNameItemBean> keyListAdd = new ArrayList<>();
            List<SyncDeviceNameItemBean> keyListUpdate = new ArrayList<>();
            List<SyncDeviceNameItemBean> deviceList = new ArrayList<>();
            for (SyncDeviceNameItemBean item : datas){
                if(item.isSelect){
                    if(item.isKeyListAdd){
                        // Key entries are new beans that carry keyStreamid and keyNum along with
                        // the name and ids.
                        keyListAdd.add(new SyncDeviceNameItemBean(item.uuid, item.localName, item.id, item.keyStreamid, item.keyNum, item.deviceId));
                    }
                    if(item.isKeyListUpdate){
                        keyListUpdate.add(new SyncDeviceNameItemBean(item.uuid, item.localName, item.id, item.keyStreamid, item.keyNum, item.deviceId));
                    }
                    if(item.isDeviceListUpdate){
                        // Device entries use the four-argument constructor, so they carry no key
                        // fields.
                        deviceList.add(new SyncDeviceNameItemBean(item.uuid, item.localName, item.id, item.deviceId));
                    }
                }

            }
            // A non-empty list with nothing selected still yields a request whose three lists are
            // empty.
            return new SyncDeviceNameSelectRequest(keyListAdd, keyListUpdate, deviceList);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SyncDeviceNameItemBean item = getItem(position);

        // Both the holder class and the item's type must match, so a header row (type 2) gets
        // nothing bound.
        if(holder instanceof SubViewHolder){
            SubViewHolder subViewHolder = (SubViewHolder) holder;
            if(item.itemViewType == 0) {
                // Only items flagged isDeviceListUpdate can be chosen. Other rows are disabled,
                // and their select mark is hidden but still takes its space (INVISIBLE, not GONE).
                subViewHolder.itemView.setEnabled(item.isDeviceListUpdate);
                subViewHolder.selectIv.setVisibility(item.isDeviceListUpdate ? View.VISIBLE : View.INVISIBLE);
                subViewHolder.selectIv.setImageResource(item.isSelect ? R.drawable.vector_rsd_ic_singal_select_theme : R.drawable.vector_rsd_ic_singal_unselect_grey9);
                // The listener captures this bind's item. notifyDataSetChanged rebinds every row,
                // which refreshes each select icon and replaces the listeners, and then the fresh
                // count goes to the presenter.
                subViewHolder.itemView.setOnClickListener(view -> {
                    item.isSelect = !item.isSelect;
                    notifyDataSetChanged();
                    mPresenter.getSelectSize(getSelectSize());
                });
                subViewHolder.iconIv.setImageResource(item.icon);
                subViewHolder.onlineNameTv.setText(item.onlineName);
                subViewHolder.localNameTv.setText(item.localName);
            }
        }else if (holder instanceof LocalViewHolder){
            LocalViewHolder localViewHolder = (LocalViewHolder) holder;
            if(item.itemViewType == 1){
                // A key row can be chosen only when it needs adding or updating.
                localViewHolder.itemView.setEnabled((item.isKeyListUpdate || item.isKeyListAdd) ? true : false);
                localViewHolder.selectIv.setVisibility((item.isKeyListUpdate || item.isKeyListAdd) ? View.VISIBLE: View.INVISIBLE );
                localViewHolder.selectIv.setImageResource(item.isSelect ? R.drawable.vector_rsd_ic_singal_select_theme : R.drawable.vector_rsd_ic_singal_unselect_grey9);
                // Key rows never show an icon, so no image resource is set for them.
                localViewHolder.iconIv.setVisibility(View.INVISIBLE);
                localViewHolder.onlineNameTv.setText(item.onlineName);
                localViewHolder.localNameTv.setText(item.localName);
                localViewHolder.itemView.setOnClickListener(view -> {
                    item.isSelect = !item.isSelect;
                    notifyDataSetChanged();
                    mPresenter.getSelectSize(getSelectSize());
                });
            }
        }

    }


    /**
     * Creates a holder for types 0, 1 and 2; any other type throws IllegalArgumentException.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0: sub-device row, 1: local key row, 2: header row
        if(viewType == 0) {
            View itemTop = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_sync_device_name_sub, parent, false);
            return new SubViewHolder(itemTop);
        }else if(viewType == 1){
            View itemTop = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_sync_device_name_local, parent, false);
            return new LocalViewHolder(itemTop);
        }else if(viewType == 2){
            View itemTop = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_sync_device_name_top, parent, false);
            return new TopViewHolder(itemTop);
        }else {
            throw new IllegalArgumentException("未定义的viewType："+viewType);
        }

    }

    /**
     * Replaces the whole list and redraws all rows. The selection state shown comes from each
     * bean's own isSelect flag.
     */
    public void setDatas(List<SyncDeviceNameItemBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Calls datas.get directly. RecyclerView asks only for positions below getItemCount, and that
     * count is 0 while datas is null.
     */
    public SyncDeviceNameItemBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Header row; it has no views to bind.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        TopViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holds the four views of a sub-device row, looked up once when the row is created.
     */
    static class SubViewHolder extends RecyclerView.ViewHolder {
        ImageView selectIv;
        ImageView iconIv;
        TextView onlineNameTv;
        TextView localNameTv;
        SubViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iconIv);
            selectIv = itemView.findViewById(R.id.selectIv);
            onlineNameTv = itemView.findViewById(R.id.onlineNameTv);
            localNameTv = itemView.findViewById(R.id.localNameTv);
        }
    }

    /**
     * Looks up the same four view ids as SubViewHolder, but in the local key layout; iconIv is
     * hidden on bind.
     */
    static class LocalViewHolder extends RecyclerView.ViewHolder {
        ImageView selectIv;
        ImageView iconIv;
        TextView onlineNameTv;
        TextView localNameTv;
        LocalViewHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.iconIv);
            selectIv = itemView.findViewById(R.id.selectIv);
            onlineNameTv = itemView.findViewById(R.id.onlineNameTv);
            localNameTv = itemView.findViewById(R.id.localNameTv);
        }
    }
}
