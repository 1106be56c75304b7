/*
 * Holds the name and selection icon views of one found device row, found once at inflation so
 * onBindViewHolder only sets their content.
 */
package rsd.main.lib.gateway.zigbee.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rsd.main.lib.R;

public class ZigbeeSearchDeviceHolder extends RecyclerView.ViewHolder {

    public TextView nameTv;

    public ImageView selectIv;

    public ZigbeeSearchDeviceHolder(@NonNull View itemView) {
        super(itemView);

        nameTv = itemView.findViewById(R.id.nameTv);
        selectIv = itemView.findViewById(R.id.selectIv);
    }
}
