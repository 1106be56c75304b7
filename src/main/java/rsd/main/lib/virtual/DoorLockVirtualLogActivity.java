/*
 * Shows a fixed door-lock log as a portrait list with a top bar and a back button. onCreate locks
 * the orientation, inflates the layout and binds recyclerView through ButterKnife. It then sets up
 * the top bar, parses a JSON array into DoorLockLogItem objects and hands them to
 * DoorLockVirtualLogAdapter, which draws date-header rows and log rows from that one list. Nothing
 * is read from the Intent or the network, so every launch shows the same entries.
 */
package rsd.main.lib.virtual;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;

import java.util.List;

import app.json.JsonUtil;

import rsd.main.lib.R;

import statusbar.StatusBarHelper;

public class DoorLockVirtualLogActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DoorLockVirtualLogAdapter adapter;

    /**
     * Starts the screen with a bare Intent and no extras, so a caller only needs a Context that
     * can start activities.
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, DoorLockVirtualLogActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxBusUtils.register2(this);
        StatusBarHelper.init(this);

        //强制为竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //强制为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_door_lock_virtual_log);
        // Must come after setContentView, because the generated binding searches the window's
        // decor view for recyclerView and throws if that id is not there yet.
        ButterKnife.bind(this);

        // The back button only calls onBackPressed, and the title is a fixed string.
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        //返回上一级页面
        topbar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3,
                R.id.action_back).setOnClickListener(v -> onBackPressed());
        //标题
        topbar.setTitle("虚拟日志");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new DoorLockVirtualLogAdapter();
        recyclerView.setAdapter(adapter);
        // Fifteen entries, newest first. A type 1 entry holds month, day and week with an empty
        // time and message, and the type 0 entries after it, for that day, hold time and message
        // with empty date fields. The values 1 and 0 equal StreamsLogItem.TYPE_LOG_TITLE and
        // TYPE_DOOR_LOCK, which the adapter uses to pick each row's layout.
        String string = "[{\"day\":\"02\",\"message\":\"\",\"month\":\"1\",\"time\":\"\",\"type\":1,\"week\":\"星期四\"},{\"day\":\"\",\"message\":\"远程开门失败\",\"month\":\"\",\"time\":\"10:25:27\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"远程开门\",\"month\":\"\",\"time\":\"10:25:26\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"刷卡开门\",\"month\":\"\",\"time\":\"10:25:24\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"密码开门\",\"month\":\"\",\"time\":\"10:25:23\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"指纹开门\",\"month\":\"\",\"time\":\"10:25:22\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"远程开门\",\"month\":\"\",\"time\":\"10:25:21\",\"type\":0,\"week\":\"\"},{\"day\":\"01\",\"message\":\"\",\"month\":\"1\",\"time\":\"\",\"type\":1,\"week\":\"星期三\"},{\"day\":\"\",\"message\":\"刷卡验证错误报警\",\"month\":\"\",\"time\":\"10:15:37\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"指纹验证错误报警\",\"month\":\"\",\"time\":\"10:15:36\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"常开报警\",\"month\":\"\",\"time\":\"10:15:35\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"防撬报警\",\"month\":\"\",\"time\":\"10:15:34\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"劫持报警\",\"month\":\"\",\"time\":\"10:15:33\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"门未锁好报警\",\"month\":\"\",\"time\":\"10:15:32\",\"type\":0,\"week\":\"\"},{\"day\":\"\",\"message\":\"密码验证错误报警\",\"month\":\"\",\"time\":\"10:15:31\",\"type\":0,\"week\":\"\"}]\n";
        List<DoorLockLogItem> doorLockLogItems = JsonUtil.listFromJsonString(DoorLockLogItem.class, string);
        // The adapter keeps this list as it is and refreshes every row.
        adapter.setNewItems(doorLockLogItems);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
