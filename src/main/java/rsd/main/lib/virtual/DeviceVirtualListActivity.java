package rsd.main.lib.virtual;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.R2;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

/**
 * Shows the virtual devices in a two-column grid. Tapping an item opens DeviceVirtualActivity.
 */
public class DeviceVirtualListActivity extends BaseActivity {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    DeviceVirtualListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceVirtualListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册Bus
        RxBusUtils.register2(this);

        // 透明状态栏
        StatusBarHelper.setTransparent(this);

        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 固定竖屏方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(rsd.main.lib.R.layout.activity_virtual_device_list);
        // Binding must come after setContentView, because it looks up recyclerView in the inflated
        // layout.
        ButterKnife.bind(this);

        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.i(R.drawable.icon_topbar_left_cancel, R.id.qmui_topbar_item_left_cancel)
                .setOnClickListener(v -> onBackPressed());
        topBar.q("虚拟体验");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(DeviceVirtualListActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new DeviceVirtualListAdapter() {
            @Override
            public void onItemClick(HomeDeviceItemDevice item) {
                // Only ATARNaA3 opens a page, always with feedId 0. Clicks on other items are
                // ignored.
                if(TextUtils.equals("ATARNaA3", item.uuid)){
                    DeviceVirtualActivity.start(DeviceVirtualListActivity.this, item.uuid, 0);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // View type 0 is a device cell and fills one of the two spans. Every other row fills both,
        // so the footer or empty row spans the full width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 设备项占一列，其余占整行
                return adapter.getItemViewType(position) == 0 ? 1 : 2;
            }
        });

        // setNewItems adds a footer row, so this one device gives two rows.
        adapter.setNewItems(getData());
    }


    /**
     * Fixed list holding a single entry.
     */
    private List<HomeDeviceItemDevice> getData() {
        List<HomeDeviceItemDevice> devices = new ArrayList<>();
        devices.add(new HomeDeviceItemDevice("ATARNaA3", 0,0, "", false));
        return devices;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
