/*
 * Shows a scrolling menu of voice-skill groups, each a header row followed by skill rows with a
 * label, icon and sample phrase, and opens a detail screen when a skill row is tapped. getData
 * builds the rows in display order, createSkillItem takes each row's label and icon from
 * MenuResources by index, and onCreate hands the list to SkillMainAdapter and wires up the click
 * listener. The index given to a row is the number passed on to SkillMainItemActivity, so it must
 * stay within both MenuResources arrays and match a case in that screen's samples.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListItem;
import app.list.TextItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.second.base.xiaoda.skill.SkillMainAdapter;

import app.device.DeviceListItem;

import app.menu.MenuResources;

import statusbar.StatusBarHelper;

import rsd.main.lib.R;

import java.util.ArrayList;
import java.util.List;

public class SkillMainActivity extends BaseActivity {

    /**
     * 格式化数据
     */
    public List<DeviceListItem> getData() {

        // Header rows (TextItem) and skill rows share one flat list, shown in the order they are
        // added; the skill indices run from 0 to 17 without gaps across the four groups.
        List<DeviceListItem> list = new ArrayList<>();

        {
            list.add(new TextItem("娱乐"));
            list.add(createSkillItem(0, "播放李玉刚的《刚好遇见你》"));
            list.add(createSkillItem(1, "我要听头条新闻"));
            list.add(createSkillItem(2, "“讲个故事”  “讲个农夫与蛇的故事”"));
            list.add(createSkillItem(3, "“讲个笑话”"));
            list.add(createSkillItem(4, "“锄禾日当午下一句是什么？”"));
            list.add(createSkillItem(5, "“你爸爸是谁啊？”"));
        }

        {
            list.add(new TextItem("生活服务"));
            list.add(createSkillItem(6, "“今天合肥天气怎么样？”"));
            list.add(createSkillItem(7, "“为什么先看见闪电后听到雷声？”"));
            list.add(createSkillItem(8, "“附近酒店/美食/干洗店有哪些？”"));
            list.add(createSkillItem(9, "“狮子座今天运势怎么样？”"));
            list.add(createSkillItem(10, "“今天双色球的中奖号码是多少？”"));
            list.add(createSkillItem(11, "“今天历史上发生了哪些事情？”"));
        }

        {
            list.add(new TextItem("出行"));
            list.add(createSkillItem(12, "“查一下今天合肥到深圳的高铁/飞机”"));
            list.add(createSkillItem(13, "“去市府广场怎么走？”"));
        }

        {
            list.add(new TextItem("工具"));
            list.add(createSkillItem(14, "“8的8次方等于多少？”"));
            list.add(createSkillItem(15, "“今天是几号？”"));
            list.add(createSkillItem(16, "“添加一个下午两点的闹钟”"));
            list.add(createSkillItem(17, "“9点钟提醒我有个会”"));
        }

        return list;

    }

    /**
     * Reads labels[index] and iconIds[index] with the same index, so an index past the end of
     * either array throws ArrayIndexOutOfBoundsException while the list is being built.
     */
    private ListItem createSkillItem(int index, String sample){
        return new ListItem(index, MenuResources.labels[index], sample, MenuResources.iconIds[index]);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setup(this);
        setContentView(R.layout.fragment_app_simple_menu);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.menu_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SkillMainAdapter adapter = new SkillMainAdapter(getData());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Object obj = adapter.getItem(position);

                // A tap navigates only when the row is a ListItem; any other row type is ignored.
                if (obj instanceof ListItem) {
                    ListItem item = (ListItem) obj;

                    // The detail screen uses this id as its index into MenuResources and its
                    // sample cases, so it shows the matching skill only if the id carries the same
                    // number that was passed to createSkillItem.
                    SkillMainItemActivity.startWithId(SkillMainActivity.this, item.id);
                }
            }
        });

    }

    /**
     * Starts the menu with a plain Intent and no extras, because the menu needs no input.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SkillMainActivity.class);
        context.startActivity(starter);
    }

}
