/*
 * Caches the message text view and status icon view of one inflated bind info row, so binding the
 * row needs no further view lookups.
 */
package rsd.main.lib.bind.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rsd.main.lib.R;

public class BindInfosHolder extends RecyclerView.ViewHolder {
    public TextView infoTv;
    public ImageView statusIv;

    public BindInfosHolder(@NonNull View itemView) {
        super(itemView);
        infoTv = itemView.findViewById(R.id.infoTv);
        statusIv = itemView.findViewById(R.id.statusIv);
    }
}
