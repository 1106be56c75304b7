/*
 * Renders the infrared remote screen, made of appliance cells, an add-appliance cell and a row of
 * example voice-command tags. convert picks the binder by view type and item class. The Activity
 * passed in is kept for inflating tag views and resolving tag colors. Taps go through private
 * handlers to the abstract onApplianceClick and onAddApplianceClick, and updateDeviceName edits a
 * listed appliance's name in place and redraws.
 */
package com.brirebex.smarthome.second.base.xiaoda.infrared;

import android.app.Activity;
import android.text.TextUtils;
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
import itemtype.DefaultItemType;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

/**
 * 小达智能红外遥控器列表适配器
 */
public abstract class XiaoDaInfraredQuickAdapter extends BaseMultiItemQuickAdapter<DeviceListItem, BaseViewHolder> {

    /**
     * Used to inflate tag views and read colors, so it must be non-null whenever a tags row is
     * bound.
     */
    Activity activity;

    public XiaoDaInfraredQuickAdapter(List<DeviceListItem> data, Activity activity) {
        super(data);
        this.activity = activity;

        // These codes match getItemType of ApplianceItem and AddApplianceItem; the third layout is
        // bound for DefaultItemType items in convert.
        addItemType(18071022, R.layout.item_xiaoda_appliance);
        addItemType(18071021, R.layout.item_xiaoda_appliance_add);
        addItemType(18071023, R.layout.item_xiaoda_appliance_tags);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceListItem item) {

        switch (holder.getItemViewType()) {
            case 18071022: {
                if (item instanceof ApplianceItem) {
                    convertAppliance(holder, (ApplianceItem) item);
                }
                break;
            }

            case 18071021: {
                if (item instanceof AddApplianceItem) {
                    convertAddAppliance(holder, (AddApplianceItem) item);
                }
                break;
            }

            case 18071023: {
                if (item instanceof DefaultItemType) {
                    convertTags(holder, (DefaultItemType) item);
                }
                break;
            }
        }
    }

    private void convertAddAppliance(BaseViewHolder holder, AddApplianceItem item) {

        holder.setText(R.id.nameTv, "添加家电");
        holder.setImageResource(R.id.logoImageView, R.drawable.xiaoda_add_sub);

        holder.getView(R.id.itemView).setOnClickListener(v -> {
            handleAddApplianceClick(item, v);
        });
        //每排分割线是否显示
        holder.setVisible(R.id.lineView, item.index % 4 != 3);
    }

    private void convertAppliance(BaseViewHolder holder, ApplianceItem item) {

        // Name and icon come straight from the item, so a rename made through updateDeviceName
        // shows on the next bind.
        holder.setText(R.id.nameTv, item.device.devName);
        holder.setImageResource(R.id.logoImageView, item.iconRes);

        holder.getView(R.id.itemView).setOnClickListener(v -> {
            handleApplianceClick(item, v);
        });

        //每排分割线是否显示
        holder.setVisible(R.id.lineView, item.position % 4 != 3);
    }

    private void convertTags(BaseViewHolder helper, DefaultItemType item) {

        TagFlowLayout viewHolder = (TagFlowLayout) helper.getView(R.id.tagFlowLayout);

        // Each bind sets a new TagAdapter over a freshly built tag list, so tag text and selection
        // come from createDefaultTags and not from the bound item.
        viewHolder.setAdapter(new TagAdapter<TagItem>(createDefaultTags()) {
            @Override
            public View getView(FlowLayout parent, int position, TagItem s) {
                TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_xiaoda_appliance_tag,
                        parent, false);
                tv.setText(s.text);

                // Selection changes only the text color, which is resolved through the stored
                // activity.
                if (s.selected) {
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.xiaoda_tag_selected));
                } else {
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.xiaoda_tag_normal));
                }
                return tv;
            }
        });
    }

    /**
     * Builds a fixed list of six example commands, two of them marked selected; every call returns
     * the same content.
     */
    private List<TagItem> createDefaultTags() {

        List<TagItem> tags = new ArrayList<>();

        TagItem tagItem = new TagItem("打开电视");
        tags.add(tagItem);

        tagItem = new TagItem("空调制冷模式");
        tags.add(tagItem);

        tagItem = new TagItem("将电视音量调大一点");
        tags.add(tagItem);

        tagItem = new TagItem("电视下一个频道", true);
        tags.add(tagItem);

        tagItem = new TagItem("空调制冷模式");
        tags.add(tagItem);

        tagItem = new TagItem("将空调调到25度", true);
        tags.add(tagItem);

        return tags;
    }

    private void handleApplianceClick(ApplianceItem item, View view) {
        onApplianceClick(item);
    }

    public abstract void onApplianceClick(ApplianceItem item);

    private void handleAddApplianceClick(AddApplianceItem item, View view) {
        onAddApplianceClick(item);
    }

    public abstract void onAddApplianceClick(AddApplianceItem item);


    /**
     * Holds the text and selection flag for one tag; the one-argument constructor makes the tag
     * unselected.
     */
    public static class TagItem {

        public String text;
        public boolean selected;

        public TagItem(String text) {
            this(text, false);
        }

        public TagItem(String text, boolean selected) {
            this.text = text;
            this.selected = selected;
        }
    }

    /**
     * 直接通过遥控器对象更新名字即可
     *
     * @param id         遥控器id
     * @param deviceName 遥控器新名字
     */
    public void updateDeviceName(String id, String deviceName) {
        // Stops at the first appliance whose device id equals id, sets its name and redraws once;
        // if nothing matches, nothing is redrawn. TextUtils.equals treats two nulls as equal, so a
        // null id matches an appliance whose device id is null.
        for (DeviceListItem deviceListItem : mData) {
            if (!(deviceListItem instanceof ApplianceItem)) {
                continue;
            }

            ApplianceItem applianceItem = (ApplianceItem) deviceListItem;
            if (TextUtils.equals(applianceItem.device.id, id)) {
                applianceItem.device.devName = deviceName;
                notifyDataSetChanged();
                break;
            }
        }
    }
}
