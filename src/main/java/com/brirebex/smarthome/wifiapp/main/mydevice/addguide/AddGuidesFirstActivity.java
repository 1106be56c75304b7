/*
 * Shows three fixed device entries in a vertical list with dividers. Tapping an entry opens
 * AddGuidesSecondActivity with that entry's uuida and snid, then closes this screen. Callers start
 * it for a result with request code 3 through launchActivity. If a result with request code 3
 * comes back OK with isSuccess true, this screen returns isSuccess true to its own caller and
 * finishes. onCreate binds the views before initView uses them and registers with RxBusUtils, and
 * onDestroy undoes that registration.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.ui.adapter.BaseRecyclerAdapter;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.base.util.decoration.LinearDividerItemDecoration;
import com.brirebex.smarthome.wifiapp.R;

import com.brirebex.smarthome.base.ui.adapter.ItemList;

import collection.ListBuilder;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import rsd.main.lib.base.DeviceAddSub;
import rsd.main.lib.menu.adapter.AddDeviceItemSub;

public class AddGuidesFirstActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView backTV;


    /**
     * This value is passed to AddGuidesSecondActivity together with the chosen entry's uuida.
     */
    String snid;

    /**
     * Fills one row with the item's name in tv_devName and its icon in iv_device. It uses only its
     * two arguments.
     */
    private static void bindItem(BaseViewHolder holder, AddDeviceItemSub item) {
        holder.setText(R.id.tv_devName, item.name);
        holder.setDrawableRes(R.id.iv_device, item.icon);
    }

    /**
     * Only the item is used; the view group, view and position are ignored. Because finish follows
     * the launch, going back from the next screen does not return here.
     */
    private void onItemClick(ViewGroup viewGroup, View view, AddDeviceItemSub item, Integer integer) {

        AddGuidesSecondActivity.launchAddGuide(AddGuidesFirstActivity.this,
                item.sub.uuida,
                snid);
        finish();
    }

    /**
     * Each entry wraps a DeviceAddSub made of an identifier and a label, and the newline splits
     * the label over two lines. The adapter inflates item_add_device for each row and fills it
     * through bindItem.
     */
    private void initView() {
        final ArrayList<AddDeviceItemSub> itemList = new ListBuilder<AddDeviceItemSub>()
                .add(new AddDeviceItemSub(new DeviceAddSub("ATARW4A2", "摄像机C2\nRSD-SXJ002C")))
                .add(new AddDeviceItemSub(new DeviceAddSub("ATARW4A3", "摄像机C6\nRSD-SXJ006C")))
                .add(new AddDeviceItemSub(new DeviceAddSub("ATARW4A5", "摄像机C1\nRSD-SXJ001C")))
                .build();

        BaseRecyclerAdapter<AddDeviceItemSub> adapter=new MvpRecyclerAdapter.Builder<AddDeviceItemSub>()
                .layout(R.layout.item_add_device)
                .data(itemList)
                .itemList(new ItemList<>())
                .build((BaseViewHolder holder, AddDeviceItemSub data) -> {
                    bindItem(holder, data);
                });
        adapter.setOnItemClickListener((viewGroup, view, item, integer) -> {
            onItemClick(viewGroup, view, item, integer);
        });

        // The divider and layout manager are set before the adapter, so the first layout already
        // has dividers and vertical stacking.
        recyclerView.addItemDecoration(new LinearDividerItemDecoration.LinearDividerItemDecorationBuilder(AddGuidesFirstActivity.this).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(AddGuidesFirstActivity.this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Always returns true. Request code 3 is the code this activity's own onActivityResult also
     * checks for.
     */
    public static boolean launchActivity(Activity context, String snid) {

        Intent intent = new Intent(context, AddGuidesFirstActivity.class);
        intent.putExtra("snid", snid);
        context.startActivityForResult(intent, 3);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions must hold: a cancelled child, or one without isSuccess true, leaves this
        // screen open.
        if (requestCode == 3) {
            if ((resultCode == Activity.RESULT_OK)
                    && data.getBooleanExtra("isSuccess", false)) {

                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The check runs before setContentView, so a false result would finish without inflating
        // any views.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);

        setContentView(R.layout.activity_add_guides_first);
        // ButterKnife.bind has to come after setContentView and before initView and the back
        // listener, because both use the bound fields.
        ButterKnife.bind(this);

        initView();

        backTV.setOnClickListener(view -> {
            finish();
        });

        RxBusUtils.register2(this);

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching register2 in onCreate.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    private boolean initIntent() {
        return true;
    }

}
