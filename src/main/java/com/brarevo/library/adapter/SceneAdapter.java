/*
 * Shows scenes as collapsible sections on top of SectionedRecyclerViewAdapter: each scene becomes
 * a header row, and its facilities become item rows. The base class asks getSectionCount and
 * getItemCountForSection to build its position mapping, then calls the header and item binders
 * with section indexes. checkedStates records which sections are expanded. Clicking a header or a
 * facility row flips that flag and calls notifyDataSetChanged, which makes the base class rebuild
 * its mapping so the section's rows appear or vanish. Until setScenes supplies a list, scenes is
 * null and no sections are shown.
 */
package com.brarevo.library.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevo.library.bean.Dev_attr;
import com.brarevo.library.bean.FacilityBean;
import com.brarevo.library.bean.SceneBean;

import java.util.List;

import app.network.DeviceHelper;
import app.res.LayoutIds;
import util.ListUtils;

public class SceneAdapter extends SectionedRecyclerViewAdapter<
        sceneTitleHolder,
        sceneFacilityHolder,
        RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Binders read this list by index; assigning it directly instead of through setScenes skips
     * the refresh.
     */
    public List<SceneBean> scenes;
    private LayoutInflater inflater;
    // Expanded state per section; collapsed sections show no facility rows
    private SparseBooleanArray checkedStates;
    private String tag = "cxl";
    /**
     * houseId and ownerId are passed unchanged to DeviceHelper.sendControl when a scene's open
     * button is pressed.
     */
    private String houseId;
    private long ownerId;

    public SceneAdapter(Context context, String houseId, long ownerId) {
        this.context = context;
        this.houseId = houseId;
        this.ownerId = ownerId;
        inflater = LayoutInflater.from(context);
        checkedStates = new SparseBooleanArray();
    }

    @Override
    protected sceneTitleHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        final View view = inflater.inflate(LayoutIds.scene_item, parent, false);
        return new sceneTitleHolder(view);
    }

    @Override
    protected sceneFacilityHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        final View view = inflater.inflate(LayoutIds.scene_facility, parent, false);
        return new sceneFacilityHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        // No footer holder is ever requested, because hasFooter returns false for every section
        // and the base class only maps footer positions where hasFooter is true.
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(final sceneTitleHolder holder, final int position) {
        // Here position is the section index, because the base class passes the section to
        // onBindHeaderViewHolder. The click flips that section's expanded flag, and since absent
        // entries read as false, sections start collapsed. notifyDataSetChanged then triggers a
        // full mapping rebuild.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean expanded = checkedStates.get(position);
                checkedStates.put(position,!expanded);
                notifyDataSetChanged();
            }
        });


        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a control request tagged "scene" with this scene's id, using the adapter's
                // house and owner ids.
                DeviceHelper.sendControl(context, houseId, ownerId, "scene", scenes.get(position).getScene_id());
            }
        });
        // Type "1" keeps the open button visible and prefixes the name with a scene label. Types
        // "2" and "3" hide the button and use their own labels, and any other type shows the
        // button with the bare name. Every branch sets both visibility and title, so a recycled
        // holder keeps nothing from its previous row.
        if (scenes.get(position).getType().equals("1")) {
            holder.openButton.setVisibility(View.VISIBLE);
            holder.titleText.setText("场景：" + scenes.get(position).getScene_name());
        } else if (scenes.get(position).getType().equals("2")) {
            holder.openButton.setVisibility(View.GONE);
            holder.titleText.setText("联动：" + scenes.get(position).getScene_name());
        } else if (scenes.get(position).getType().equals("3")) {
            holder.openButton.setVisibility(View.GONE);
            holder.titleText.setText("联动套场景：" + scenes.get(position).getScene_name());
        } else {
            holder.openButton.setVisibility(View.VISIBLE);
            holder.titleText.setText(scenes.get(position).getScene_name());
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(sceneFacilityHolder holder, final int section, int position) {
        // Tapping any facility row toggles its own section the same way the header does, so
        // tapping a row in an expanded section collapses it.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean expanded = checkedStates.get(section);
                checkedStates.put(section, !expanded);
                notifyDataSetChanged();
            }
        });
        // Here position is relative to the section, meaning it indexes into that scene's facility
        // list.
        holder.nameText.setText(scenes.get(section).getFacilityBeanList().get(position).getName());
        Dev_attr dev_attr = scenes.get(section).getFacilityBeanList().get(position).getDev_attr();
        // The model code decides what the action text shows: models "1" and "2" show power, "3"
        // shows percent, "4" shows two light levels and "5" shows colour temperature plus percent.
        // A missing attribute or an unknown model clears the text, so recycled rows show nothing
        // stale.
        if (dev_attr != null && dev_attr.getModel() != null) {
            String model = dev_attr.getModel();
            if (model.equals("1")) {
                holder.attrText.setText("执行动作：" + dev_attr.getPower());
            } else if (model.equals("2")) {
                holder.attrText.setText("执行动作：" + dev_attr.getPower());
            } else if (model.equals("3")) {
                holder.attrText.setText("执行动作：" + dev_attr.getPercent());
            } else if (model.equals("4")) {
                holder.attrText.setText("执行动作：暖光：" + dev_attr.getWhite_level() + ",白光" + dev_attr.getYellow_level());
            } else if (model.equals("5")) {
                holder.attrText.setText("执行动作：色温：" + dev_attr.getColourTemperature() + ",亮度：" + dev_attr.getPercent());
            } else {
                holder.attrText.setText("");
            }
        } else {
            holder.attrText.setText("");
        }


    }

    @Override
    protected int getSectionCount() {
        // A null or empty scene list yields zero sections, so the base class maps no rows at all.
        return ListUtils.isNullOrEmpty(this.scenes) ? 0 : scenes.size();
    }

    /**
     * For example, a scene with 3 facilities returns 0 while its flag is false and 3 once it is
     * expanded. With one such scene, the base class maps 1 row when collapsed and 4 rows (the
     * header plus 3 items) when expanded. A null or empty facility list always returns 0.
     */
    @Override
    protected int getItemCountForSection(int section) {
        int itemCount = 0;
        if (scenes.get(section).getFacilityBeanList() != null) {
            itemCount = scenes.get(section).getFacilityBeanList().size();
        }
        if (itemCount > 0 && !checkedStates.get(section)) {
            itemCount = 0;
        }
        itemCount = ListUtils.isNullOrEmpty(scenes.get(section).getFacilityBeanList()) ? 0 : itemCount;
        return itemCount;
    }

    @Override
    protected boolean hasFooter(int section) {
        return false;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, which the base observer turns into a
     * mapping rebuild. Expanded flags are keyed by section index and are not cleared, so they
     * carry over to whichever scene lands at the same index.
     */
    public void setScenes(List<SceneBean> scenes) {
        this.scenes = scenes;
        notifyDataSetChanged();
    }


}
