/*
 * Row for a leftover scene alias. ListBuilder passes the unmatched scene name in as did, and
 * bindView shows that name in deviceNameTv.
 */
package devicelist;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import rsd.main.lib.R;

/**
 * 场景昵称项
 *
 */
public class DidAliasItem implements ListItem{

    private String did;
    private SpeechConfigQueryResponse.Result result;

    public DidAliasItem(@NonNull String did, @NonNull SpeechConfigQueryResponse.Result result) {
        this.did = did;
        this.result = result;
    }

    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> listener) {
        // An empty name leaves the text view unchanged, so it keeps whatever text the view already
        // had.
        if (!TextUtils.isEmpty(did)) {
            holder.setText(R.id.deviceNameTv, did);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.did_alias_list_item;
    }
}
