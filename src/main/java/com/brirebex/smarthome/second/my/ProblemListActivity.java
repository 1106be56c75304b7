/*
 * Shows a fixed, in-code list of common questions and answers as expandable rows. onCreate builds
 * the list once with buildProblemList and hands it to ProblemListAdapter, which keeps each row's
 * expand state from then on.
 */
package com.brirebex.smarthome.second.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;

import app.device.DeviceListItem;

import app.item.flag.FlaggedItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

/**
 * explain：常见问题列表
 */
public class ProblemListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ProblemListAdapter adapter;

    /**
     * Starts the screen from any Context; it reads no extras, so nothing has to be set on the
     * intent first.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ProblemListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a new list on each call: eight question and answer pairs, each a FlaggedItem whose
     * third argument is true. The adapter renders true as expanded, so every answer starts
     * visible. The order added here is the order shown.
     */
    public List<DeviceListItem> buildProblemList() {
        List<DeviceListItem> probs = new ArrayList<>();
        probs.add(new FlaggedItem("设备无法入网？", "请先确保设备处于入网状态，设备已经执行过退网操作，网关处于允许入网状态，设备方可入网！", true));
        probs.add(new FlaggedItem("设备在离线状态不对？", "设备会有上报网关数据时间，当设备上报给网关状态3-4次离线，网关会返回该设备处于离线状态，设备列表会显示该设备离线！", true));
        probs.add(new FlaggedItem("摄像头历史信息存储", "当摄像头处于全天录像和有人时录像，记录存储在sd卡中；当摄像头拍照和录像，记录存储在当前手机中。", true));
        probs.add(new FlaggedItem("家项中的常用设备是按照什么排序的？", "按照设备使用频率由高到低排列。", true));
        probs.add(new FlaggedItem("如何将设备添加到房间里？", "先添加相应房间，进入添加房间设备列表，勾选需要添加到该房间的设备。", true));
        probs.add(new FlaggedItem("如何将设备从一个房间移动到另一个房间？", "家>设置房间>选择目的房间，进入编辑，勾选您需要移动的设备即可。", true));
        probs.add(new FlaggedItem("华为EMUI系统绑定WIFI设备时，获取不到SSID？", "请到手机设置中打开GPS。", true));
        probs.add(new FlaggedItem("Android手机收不到推送？", "请到设置-权限中打开应用自启动、设置中打开通知。", true));

        return probs;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        setContentView(R.layout.act_problem_list);
        recyclerView = (RecyclerView) findViewById(R.id.list_problems_rv);
        // The vertical layout manager must be set before the adapter, or RecyclerView lays out no
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProblemListAdapter(buildProblemList());
        recyclerView.setAdapter(adapter);
    }
}
