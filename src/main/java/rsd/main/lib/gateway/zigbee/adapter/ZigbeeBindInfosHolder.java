/*
 * Holds the text and status views of one bind progress row, found once when the row is inflated so
 * binding does not search the layout again.
 */
package rsd.main.lib.gateway.zigbee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rsd.main.lib.R;

public class ZigbeeBindInfosHolder extends RecyclerView.ViewHolder {

    public TextView infoTv;

    public ImageView statusIv;

    public ZigbeeBindInfosHolder(@NonNull View itemView) {
        super(itemView);

        infoTv = itemView.findViewById(R.id.infoTv);

        statusIv = itemView.findViewById(R.id.statusIv);
    }
}
