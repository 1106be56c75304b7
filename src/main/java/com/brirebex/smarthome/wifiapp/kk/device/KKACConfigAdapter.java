/*
 * Renders each IrACEntity in the config list as its name plus a check image shown only for the
 * selected entry.
 */
package com.brirebex.smarthome.wifiapp.kk.device;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.BaseRecyclerAdapter;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrACEntity;

import java.util.ArrayList;

import rsd.main.lib.R;

public class KKACConfigAdapter extends BaseRecyclerAdapter<IrACEntity> {

    KKACConfigAdapter(int layoutResId, ArrayList<IrACEntity> datas) {
        super(layoutResId, datas);
    }

    @Override
    public void bindItem(ViewHolder holder, IrACEntity item) {
        holder.setText(R.id.name, item.getName());
        // GONE rather than INVISIBLE, so unselected rows keep no space for the image.
        holder.getView(R.id.imageView).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
    }
}
