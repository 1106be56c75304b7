/*
 * Caches the name text and selection icon views of one bind-device row, so the adapter can bind
 * them without looking them up each time.
 */
package rsd.main.lib.gateway.g433.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rsd.main.lib.R;

public class G433BindDeviceHolder extends RecyclerView.ViewHolder {
    public TextView nameTv;
    public ImageView selectIv;

    public G433BindDeviceHolder(@NonNull View itemView) {
        super(itemView);

        // Both ids must exist in the inflated layout, or the fields stay null.
        nameTv = itemView.findViewById(R.id.nameTv);
        selectIv = itemView.findViewById(R.id.selectIv);
    }
}
