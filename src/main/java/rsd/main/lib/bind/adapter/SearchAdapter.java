/*
 * Lists devices found during a bind search, each row showing an icon from the device type, a title
 * and a subtitle. Rows come from four calls: a UDP discovery add, a Wi-Fi scan batch that updates
 * rows with a matching SSID and appends the rest, a plain name add, and setItem, which replaces
 * the list with a copy of one entry. When the connect button is shown, a click hands that row's
 * entity to the registered Callback, found through the view tag set at bind time.
 */
package rsd.main.lib.bind.adapter;

import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.databinding.BindDeviceSearchItemViewBinding;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
    private List<SearchItemEntity> mData = new ArrayList<>();
    private Callback callback;
    /**
     * Fixed at construction; when true, rows are inflated without the connect button's listener,
     * so no click reaches the callback.
     */
    private final boolean hideConnect;

    public SearchAdapter() {
        this(false);
    }

    public void addItem(UUIDA uuida, long feedId, String id, String key, String mac) {
        SearchItemEntity entity = new SearchItemEntityByUdp(uuida, feedId, id, key, mac);
        mData.add(entity);
        notifyDataSetChanged();
    }

    public void addItems(UUIDA uuida, List<ScanResult> results) {
        if (results != null && !results.isEmpty()) {
            final int size = results.size();
            for (int i = 0; i < size; i++) {
                final ScanResult result = results.get(i);
                // has stays true only when no existing row's key equals this SSID, and then a new
                // Wi-Fi row is appended.
                boolean has = true;
                for (SearchItemEntity item : mData) {
                    // Keys are compared against every row whatever its subclass; a Wi-Fi row takes
                    // the newer result and subtitle, while the other subclasses ignore it. For
                    // example, a batch holding the same SSID twice appends one row for the first
                    // result and updates that row for the second.
                    if (TextUtils.equals(result.SSID, item.key)) {
                        has = false;
                        item.setScanResult(result);
                        break;
                    }
                }
                if (has) {
                    SearchItemEntity entity = new SearchItemEntityByWifi(uuida, result);
                    mData.add(entity);
                }
            }
            // One full refresh per non-empty batch; a null or empty batch changes nothing and
            // sends no refresh.
            notifyDataSetChanged();
        }
    }

    public void addItem(UUIDA uuida, String name) {
        SearchItemEntity entity = new SearchItemEntityTuya(uuida, name);
        mData.add(entity);
        notifyDataSetChanged();
    }

    public void setItem(SearchItemEntity entity) {
        // Leaves exactly one row, a copy, so later changes to the passed entity do not reach this
        // list.
        mData.clear();
        mData.add(entity.copyItem());
        notifyDataSetChanged();
    }

    public SearchAdapter(boolean hide) {
        hideConnect = hide;
    }

    /**
     * One listener shared by all holders reads the entity from the clicked view's tag, so no
     * position lookup is needed; a tag of any other type is ignored.
     */
    private final View.OnClickListener connectClick = (View v) -> {
        if (callback != null) {
            Object o = v.getTag();
            if (o instanceof SearchItemEntity) {
                callback.onConnectClick((SearchItemEntity) o);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        final SearchItemEntity item = getItem(position);
        // Set on every bind, so a recycled holder's button always carries its current row's
        // entity.
        holder.binding.connectTv.setTag(item);
        holder.binding.iconIv.setImageResource(item.uuida.iconId);
        holder.binding.titleTv.setText(item.title);
        holder.binding.subTitleTv.setText(item.subTitle);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindDeviceSearchItemViewBinding binding = BindDeviceSearchItemViewBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Decided once per inflated holder, since hideConnect cannot change after construction.
        if (hideConnect) {
            binding.connectTv.setVisibility(View.GONE);
            binding.bottomLine.setVisibility(View.GONE);
        } else {
            binding.connectTv.setVisibility(View.VISIBLE);
            binding.bottomLine.setVisibility(View.VISIBLE);
            binding.connectTv.setOnClickListener(connectClick);
        }
        return new SearchViewHolder(binding);
    }

    private SearchItemEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface Callback {
        void onConnectClick(SearchItemEntity item);
    }
}
