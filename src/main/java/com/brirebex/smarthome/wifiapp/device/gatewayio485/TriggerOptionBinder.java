/*
 * Fills the channel and trigger dialog: five rows are labelled IO1, IO2, 按下, 单击 and 双击, with their
 * menu icons hidden. Each tap writes the owner fragment's selectChannel (1 or 2) or selectTrigger
 * (1, 2 or 3) directly, then redraws every mark through updateOptionImages. The fragment's confirm
 * button later reads those fields in refreshSelection.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import rsd.main.lib.R;

class TriggerOptionBinder extends OnBindView<BottomDialog> {

    /**
     * The fragment whose package-private selection fields this binder reads and writes.
     */
    final GatewayIO485Fragment owner;

    @Override
    public void onBind(BottomDialog dialog, View v) {
        View view10 = v.findViewById(R.id.view_dialogx_bottom_menu_item_10);
        View view20 = v.findViewById(R.id.view_dialogx_bottom_menu_item_20);
        View view30 = v.findViewById(R.id.view_dialogx_bottom_menu_item_30);
        View view31 = v.findViewById(R.id.view_dialogx_bottom_menu_item_31);
        View view32 = v.findViewById(R.id.view_dialogx_bottom_menu_item_32);
        view10.findViewById(R.id.img_dialogx_menu_icon).setVisibility(View.GONE);
        view20.findViewById(R.id.img_dialogx_menu_icon).setVisibility(View.GONE);
        view30.findViewById(R.id.img_dialogx_menu_icon).setVisibility(View.GONE);
        view31.findViewById(R.id.img_dialogx_menu_icon).setVisibility(View.GONE);
        view32.findViewById(R.id.img_dialogx_menu_icon).setVisibility(View.GONE);
        ((TextView) view10.findViewById(R.id.txt_dialogx_menu_text)).setText("IO1");
        ((TextView) view20.findViewById(R.id.txt_dialogx_menu_text)).setText("IO2");
        ((TextView) view30.findViewById(R.id.txt_dialogx_menu_text)).setText("按下");
        ((TextView) view31.findViewById(R.id.txt_dialogx_menu_text)).setText("单击");
        ((TextView) view32.findViewById(R.id.txt_dialogx_menu_text)).setText("双击");
        ImageView img101 = view10.findViewById(R.id.img_dialogx_menu_selection);
        ImageView img201 = view20.findViewById(R.id.img_dialogx_menu_selection);
        ImageView img301 = view30.findViewById(R.id.img_dialogx_menu_selection);
        ImageView img311 = view31.findViewById(R.id.img_dialogx_menu_selection);
        ImageView img321 = view32.findViewById(R.id.img_dialogx_menu_selection);

        // Draws the initial marks from the preset values, which are channel 1 and trigger 1 when
        // opened by showChannelTriggerDialog.
        owner.updateOptionImages(dialog, img101, img201, img301, img311, img321);
        // The first two rows form the channel group; tapping one sets the channel and repaints all
        // five marks.
        view10.setOnClickListener(v2 -> {
            owner.selectChannel = 1;
            owner.updateOptionImages(dialog, img101, img201, img301, img311, img321);
        });
        view20.setOnClickListener(v2 -> {
            owner.selectChannel = 2;
            owner.updateOptionImages(dialog, img101, img201, img301, img311, img321);
        });
        // The last three rows form the trigger group, mapping to trigger values 1, 2 and 3 in
        // order.
        view30.setOnClickListener(v2 -> {
            owner.selectTrigger = 1;
            owner.updateOptionImages(dialog, img101, img201, img301, img311, img321);
        });
        view31.setOnClickListener(v2 -> {
            owner.selectTrigger = 2;
            owner.updateOptionImages(dialog, img101, img201, img301, img311, img321);
        });
        view32.setOnClickListener(v2 -> {
            owner.selectTrigger = 3;
            owner.updateOptionImages(dialog, img101, img201, img301, img311, img321);
        });
    }

    TriggerOptionBinder(GatewayIO485Fragment owner, int layoutId) {
        // layoutId is handed to OnBindView as the dialog's custom layout and must contain the five
        // row ids used in onBind.
        super(layoutId);
        this.owner = owner;
    }
}
