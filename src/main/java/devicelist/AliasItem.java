/*
 * Row for one speech-config alias whose did matched no cached device. bindView writes the alias,
 * or an empty string, into deviceNameTv. getDid exposes the result's did.
 */
package devicelist;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.SpeechConfigQueryResponse;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;

import rsd.main.lib.R;

/**
 * 昵称项
 *
 */
public class AliasItem implements ListItem {

    private SpeechConfigQueryResponse.Result result;

    public AliasItem(@NonNull SpeechConfigQueryResponse.Result result) {
        this.result = result;
    }


    @Override
    public void bindView(BaseViewHolder holder, RecyclerView.Adapter<BaseViewHolder> listener) {
        // The text view shows the alias, or is cleared when the alias is empty.
        if (result != null && !TextUtils.isEmpty(result.alias)) {
            holder.setText(R.id.deviceNameTv, result.alias);
        } else {
            holder.setText(R.id.deviceNameTv, "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.alias_list_item;
    }

    /**
     * Checks for null because the NonNull annotation is not enforced at run time.
     */
    public String getDid(){
        return result == null ? null : result.did;
    }
}
