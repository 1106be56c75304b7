/*
 * Builds a skill screen from five row types: command, scene and device rows that each show an icon
 * and title, and two tag rows that fill a TagFlowLayout with fixed example phrases. Each tap
 * becomes one of the abstract callbacks, so the subclass receives either an ItemData or a bare
 * edit, speak or more request. The activity given at construction supplies the inflater and the
 * colors for every tag view.
 */
package com.brirebex.smarthome.second.base.xiaoda;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.device.DeviceListItem;
import app.listitem.ButtonItem;
import app.listitem.DividerItem;
import app.listitem.ItemData;
import app.listitem.LabelItem;
import app.listitem.SpacerItem;
import app.listitem.ToggleItem;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public abstract class XiaodaSkillQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Used only inside the tag adapters to inflate tag views and resolve their colors, so it has
     * to stay usable while these rows are bound.
     */
    private Activity activity;

    protected XiaodaSkillQuickAdapter(Activity activity, List<DeviceListItem> data) {
        super(data);
        this.activity = activity;

        addItemType(18070401, R.layout.item_xiaoda_skill_button);
        addItemType(18070402, R.layout.item_xiaoda_skill_toggle);
        addItemType(18070403, R.layout.item_xiaoda_skill_label);
        // 18070405 uses the pieces layout and binds SpacerItem rows with the default tags;
        // 18070404 uses pieces2 and binds DividerItem rows with the full tags.
        addItemType(18070405, R.layout.item_xiaoda_skill_pieces);
        addItemType(18070404, R.layout.item_xiaoda_skill_pieces2);
    }

    private void bindTagFlowItem(BaseViewHolder helper, SpacerItem item) {

        TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.layoutFlow);
        // A new TagAdapter is set on every bind, so the flow layout rebuilds its tags from a
        // freshly built default list each time the row is shown.
        flowLayout.setAdapter(new TagAdapter<TagItem>(buildDefaultTags()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItem item) {
                // Inflating with attachToRoot false leaves it to the flow layout to add and place
                // each returned view.
                TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_xiaoda_flow_tag, parent, false);
                view.setText(item.text);
                // Highlighted tags take one color resource and all others another; both are
                // resolved through the activity.
                if (item.highlighted) {
                    view.setTextColor(ContextCompat.getColor(activity, R.color.color_4700FE));
                } else {
                    view.setTextColor(ContextCompat.getColor(activity, R.color.color_707070));
                }
                return view;
            }
        });

        // Edit and more call the callbacks directly, without passing the row's item.
        helper.getView(R.id.editTv).setOnClickListener(v -> onEdit());
        helper.getView(R.id.moreTv).setOnClickListener(v -> onMore());
    }

    private void bindCommandItem(BaseViewHolder helper, ButtonItem item) {
        helper.setImageResource(R.id.iconIv, item.data.iconRes);
        // The command row shows the data's icon resource and title; the scene and device rows
        // below bind the same two fields.
        helper.setText(R.id.titleTv, item.data.title);

        helper.getView(R.id.itemView).setOnClickListener( v -> {
            onSkillClick(item, v);
        });

    }

    private void bindSceneItem(BaseViewHolder helper, ToggleItem item) {
        helper.setImageResource(R.id.iconIv, item.data.iconRes);
        helper.setText(R.id.titleTv, item.data.title);

        helper.getView(R.id.itemView).setOnClickListener( v -> {
            onSceneClick(item, v);
        });
    }

    private void bindDeviceItem(BaseViewHolder helper, LabelItem item) {
        helper.setImageResource(R.id.iconIv, item.data.iconRes);
        helper.setText(R.id.titleTv, item.data.title);

        helper.getView(R.id.itemView).setOnClickListener( v -> {
            onDeviceClick(item, v);
        });
    }

    private void bindQuickTagItem(BaseViewHolder helper, DividerItem item) {

        TagFlowLayout flowLayout = (TagFlowLayout) helper.getView(R.id.layoutFlow);
        flowLayout.setAdapter(new TagAdapter<TagItem>(buildFullTags()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItem item) {
                TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_xiaoda_flow_tag, parent, false);
                view.setText(item.text);
                if (item.highlighted) {
                    view.setTextColor(ContextCompat.getColor(activity, R.color.color_4700FE));
                } else {
                    view.setTextColor(ContextCompat.getColor(activity, R.color.color_707070));
                }
                return view;
            }
        });

        // The full-tag row has speak and more buttons instead of edit and more; its more button
        // reaches the same onMore as the default row's.
        helper.getView(R.id.speakIv).setOnClickListener( v -> {
            handleSpeakClick(v);
        });
        helper.getView(R.id.moreTv).setOnClickListener( v -> {
            handleMoreClick(v);
        });
    }

    /**
     * Returns a new list of 11 tags in display order, 2 of them highlighted.
     */
    private List<TagItem> buildDefaultTags() {
        List<TagItem> list = new ArrayList<>();

        list.add(new TagItem("打开电视"));
        list.add(new TagItem("空调制冷模式"));

        list.add(new TagItem("我想听歌"));
        list.add(new TagItem("今天天气怎么样？"));
        list.add(new TagItem("去市府广场怎么走？"));

        list.add(new TagItem("将电视音量调大一点"));
        list.add(new TagItem("电视下一个频道", true));
        list.add(new TagItem("空调制冷模式"));
        list.add(new TagItem("将空调调到25度", true));
        list.add(new TagItem("打开电磁炉"));
        list.add(new TagItem("附近有什么酒店"));

        return list;
    }

    /**
     * Starts with the same 11 tags as buildDefaultTags and appends 12 more, giving 23 tags, 5 of
     * them highlighted.
     */
    private List<TagItem> buildFullTags() {
        List<TagItem> list = new ArrayList<>();

        list.add(new TagItem("打开电视"));
        list.add(new TagItem("空调制冷模式"));

        list.add(new TagItem("我想听歌"));
        list.add(new TagItem("今天天气怎么样？"));
        list.add(new TagItem("去市府广场怎么走？"));

        list.add(new TagItem("将电视音量调大一点"));
        list.add(new TagItem("电视下一个频道", true));
        list.add(new TagItem("空调制冷模式"));
        list.add(new TagItem("将空调调到25度", true));
        list.add(new TagItem("打开电磁炉"));
        list.add(new TagItem("附近有什么酒店"));

        list.add(new TagItem("打开窗帘", true));
        list.add(new TagItem("8的20次方是多少"));
        list.add(new TagItem("附近有什么美食"));
        list.add(new TagItem("酒店英文怎么说"));
        list.add(new TagItem("提醒我上午10点开会", true));
        list.add(new TagItem("合肥庐阳区邮编是多少"));
        list.add(new TagItem("今天双色球中奖号码"));
        list.add(new TagItem("讲个故事", true));
        list.add(new TagItem("下午2点定个闹钟"));
        list.add(new TagItem("几个号码185..."));
        list.add(new TagItem("查一下去南京的高铁"));
        list.add(new TagItem("查一下去曼谷的机票"));

        return list;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListItem item) {

        // Dispatches by view type and binds only when the item's class matches; three of the types
        // feed onSkillSelected through their click handlers.
        switch (helper.getItemViewType()) {

            case 18070401:
                if (item instanceof ButtonItem) {
                    ButtonItem buttonItem = (ButtonItem) item;
                    bindCommandItem(helper, buttonItem);
                }
                break;

            case 18070402:
                if (item instanceof ToggleItem) {
                    ToggleItem toggleItem = (ToggleItem) item;
                    bindSceneItem(helper, toggleItem);
                }
                break;

            case 18070403:
                if (item instanceof LabelItem) {
                    LabelItem deviceItem = (LabelItem) item;
                    bindDeviceItem(helper, deviceItem);
                }
                break;

            case 18070404:
                if (item instanceof DividerItem) {
                    DividerItem groupItem = (DividerItem) item;
                    bindQuickTagItem(helper, groupItem);
                }
                break;

            case 18070405:
                if (item instanceof SpacerItem) {
                    SpacerItem groupItem = (SpacerItem) item;
                    bindTagFlowItem(helper, groupItem);
                }
                break;
        }
    }

    private void onSkillClick(ButtonItem item, View v) {
        // Command, scene and device taps all reduce to the item's data, so this call alone does
        // not tell the subclass which kind of row was tapped.
        onSkillSelected(item.data);
    }

    private void onSceneClick(ToggleItem item, View v) {
        onSkillSelected(item.data);
    }

    private void onDeviceClick(LabelItem item, View v) {
        onSkillSelected(item.data);
    }

    private void handleSpeakClick(View v) {
        onSpeak();
    }
    private void handleMoreClick(View v) {
        onMore();
    }

    /**
     * Subclass hooks: onSkillSelected gets the tapped row's data, and the other three take no
     * arguments.
     */
    public abstract void onSkillSelected(ItemData item);

    public abstract void onEdit();

    public abstract void onSpeak();

    public abstract void onMore();

    public static class TagItem {
        public String text;
        public boolean highlighted;
        /**
         * A tag built from text alone is not highlighted.
         */
        public TagItem(String text) {
            this(text, false);
        }
        public TagItem(String text, boolean highlighted) {
            this.text = text;
            this.highlighted = highlighted;
        }
    }
}
