/*
 * Shows the group candidate devices as rows with an icon, a name, an optional zone and a check
 * icon. It holds the caller's list by reference. Tapping an editable row flips that item's
 * selection and redraws all rows, and the activity reads the result through getSelectedIds and
 * getSelectSize.
 */
package com.brirebex.smarthome.wifiapp.device.group;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.GroupAdapterItemBean;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  static class ItemViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;
    ImageView selectIcon;
    TextView nameText;
    TextView zoneText;

    ItemViewHolder(View itemView) {
      super(itemView);

      icon = (ImageView) itemView.findViewById(R.id.icon);
      selectIcon = (ImageView) itemView.findViewById(R.id.selectIcon);
      nameText = (TextView) itemView.findViewById(R.id.nameText);
      zoneText = (TextView) itemView.findViewById(R.id.zoneText);
    }
  }


  private List<GroupAdapterItemBean> items;

  /**
   * Refreshes every row rather than just the tapped one.
   */
  private void toggleSelect(GroupAdapterItemBean item, View v) {
    item.setSelect(!item.isSelect());
    notifyDataSetChanged();
  }

  /**
   * 获取已选择设备的id
   */
  ArrayList<String> getSelectedIds() {
    ArrayList<String> ids = new ArrayList<>();
    for (GroupAdapterItemBean item : items) {
      if (item.isSelect()) {
        ids.add(item.getDeviceId());
      }
    }
    return ids;
  }

  @Override public int getItemViewType(int position) {
    // The item decides its view type; onCreateViewHolder accepts only type 1.
    return getItem(position).getItemViewType();
  }

  /**
   * 获取已选择设备的数量
   */
  int getSelectSize() {
    // A null or empty list counts as zero, so submit shows its toast before any data arrives.
    if (items == null || items.isEmpty()) {
      return 0;
    }
    int count = 0;
    for (GroupAdapterItemBean item : items) {
      if (item.isSelect()) {
        count++;
      }
    }
    return count;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    GroupAdapterItemBean item = getItem(position);
    if (holder instanceof ItemViewHolder) {
      ItemViewHolder viewHolder = (ItemViewHolder) holder;
      viewHolder.icon.setImageResource(item.getIconId());

      viewHolder.nameText.setText(item.getDeviceName());

      if (!TextUtils.isEmpty(item.getZoneName())) {
        viewHolder.zoneText.setVisibility(View.VISIBLE);
        viewHolder.zoneText.setText(item.getZoneName());
      } else {
        viewHolder.zoneText.setVisibility(View.GONE);
      }

      // Uneditable rows hide the check icon and lose their click listener; editable rows regain
      // clickability because setOnClickListener makes a recycled, previously unclickable row
      // clickable again.
      if (!item.isUneditable()) {
        viewHolder.selectIcon.setVisibility(View.VISIBLE);
        viewHolder.selectIcon.setImageResource(
            item.isSelect() ? R.drawable.ic_cb_group_select_1 : R.drawable.ic_cb_group_select_0);
        // The listener captures this position's item, and each rebind replaces it, so a recycled
        // row never toggles its old item.
        viewHolder.itemView.setOnClickListener(v -> {
          toggleSelect(item, v);
        });
      } else {
        viewHolder.selectIcon.setVisibility(View.GONE);
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.itemView.setClickable(false);
      }
    }
  }

  @NonNull
  @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    // Any type other than 1 throws, naming the type in the message.
    if (viewType != 1) {
      throw new IllegalArgumentException("未定义的viewType：" + viewType);
    }
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_device_1,
            parent, false);
    return new ItemViewHolder(view);
  }

  /**
   * Keeps the passed list itself, so later changes to it by the caller show after the next notify.
   */
  public void setDatas(List<GroupAdapterItemBean> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public GroupAdapterItemBean getItem(int position) {
    return items.get(position);
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }
}
