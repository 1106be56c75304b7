/*
 * Binds a list of washer modes to list rows, each showing a name, a time, an icon and a detail
 * label, coloured by whether the mode is selected. A tap on a row or on its detail label marks
 * that mode selected, clears the flag on entries with other ids, redraws the list and reports the
 * event. Reporting goes through the abstract onModeSelected, which subclasses implement to act on
 * the choice. The detail label also reports taps on a mode that was already selected.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brirebex.smarthome.base.entity.WasherModeListEntity;

import java.util.List;

import rsd.main.lib.R;

public abstract class WasherModeAdapter extends BaseMultiItemQuickAdapter<WasherModeListEntity, BaseViewHolder> {

    /**
     * List given to the constructor; the selection methods walk it to clear other entries' flags
     * before redrawing.
     */
    private List<WasherModeListEntity> modes;

    public WasherModeAdapter(List<WasherModeListEntity> modes) {
        super(modes);
        this.modes = modes;
        // Only entities whose item type equals 18052400 are given the item_washer_mode layout.
        addItemType(18052400, R.layout.item_washer_mode);
    }

    /**
     * Runs for each row as it is bound and resets the texts, icon, colours, selected state and
     * both click listeners from the current item.
     */
    @SuppressLint("ResourceAsColor")
    @Override protected void convert(BaseViewHolder helper, WasherModeListEntity item) {
        helper.setText(R.id.modeTv, item.getName());
        helper.setText(R.id.timeTv, item.getTime());
        // Ids are matched as strings. A selected mode shows the drawable without the _select
        // suffix, and an unselected one shows the _select variant. Ids not listed, such as "8" or
        // "12", set no image, so the image view keeps whatever it showed before.
        switch (item.getId()) {
            case "0":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_0 : R.drawable.washer_icon_mode_0_select);
                break;
            case "1":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_1 : R.drawable.washer_icon_mode_1_select);
                break;
            case "2":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_2 : R.drawable.washer_icon_mode_2_select);
                break;
            case "3":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_3 : R.drawable.washer_icon_mode_3_select);
                break;
            case "4":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_4 : R.drawable.washer_icon_mode_4_select);
                break;
            case "5":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_5 : R.drawable.washer_icon_mode_5_select);
                break;
            case "6":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_6 : R.drawable.washer_icon_mode_6_select);
                break;
            case "7":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_7 : R.drawable.washer_icon_mode_7_select);
                break;
            case "9":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_9 : R.drawable.washer_icon_mode_9_select);
                break;
            case "10":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_10 : R.drawable.washer_icon_mode_10_select);
                break;
            case "11":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_11 : R.drawable.washer_icon_mode_11_select);
                break;
            case "13":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_13 : R.drawable.washer_icon_mode_13_select);
                break;
            case "14":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_14 : R.drawable.washer_icon_mode_14_select);
                break;
            case "15":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_15 : R.drawable.washer_icon_mode_15_select);
                break;
            case "16":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_16 : R.drawable.washer_icon_mode_16_select);
                break;
            case "18":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_18 : R.drawable.washer_icon_mode_18_select);
                break;
            case "19":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_19 : R.drawable.washer_icon_mode_19_select);
                break;
            case "20":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_20 : R.drawable.washer_icon_mode_20_select);
                break;
            case "21":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_21 : R.drawable.washer_icon_mode_21_select);
                break;
            case "26":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_26 : R.drawable.washer_icon_mode_26_select);
                break;
            case "27":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_27 : R.drawable.washer_icon_mode_27_select);
                break;
            case "44":
                helper.setImageResource(R.id.modeIv, item.isSelected() ? R.drawable.washer_icon_mode_44 : R.drawable.washer_icon_mode_44_select);
                break;
        }

        // Selected rows draw the mode, time and detail labels and the background of the view with
        // id view in white; other rows use the fixed colour #9ebcbf.
        if (item.isSelected()) {
            helper.setTextColor(R.id.modeTv, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.timeTv, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundColor(R.id.view, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.detailTv, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setTextColor(R.id.modeTv, Color.parseColor("#9ebcbf"));
            helper.setTextColor(R.id.timeTv, Color.parseColor("#9ebcbf"));
            helper.setBackgroundColor(R.id.view, Color.parseColor("#9ebcbf"));
            helper.setTextColor(R.id.detailTv, Color.parseColor("#9ebcbf"));
        }

        LinearLayout layout = helper.getView(R.id.layout);
        // The row's selected state mirrors the flag, so state-dependent drawables on the layout
        // follow it.
        layout.setSelected(item.isSelected());
        // Listeners are replaced on every bind and capture this item, so a reused row acts on the
        // entity it currently shows.
        layout.setOnClickListener(v -> {
            selectMode(item, v);
        });

        TextView detailTv = helper.getView(R.id.detailTv);
        // The detail label has its own listener, so a tap on it runs toggleMode instead of the
        // row's selectMode.
        detailTv.setOnClickListener(v -> {
            toggleMode(item, v);
        });
    }

    /**
     * 处理模式的选择
     */
    private void selectMode(WasherModeListEntity mode, View view) {
        // Tapping an already selected row does nothing: there is no redraw and no callback.
        if (!mode.isSelected()) { //选择之前没被选择的
            mode.setSelected(true);
            for (WasherModeListEntity mode1 : modes) {
                // Entries are compared by id, not by reference. TextUtils.equals treats two null
                // ids as equal, so another entry sharing the chosen id keeps its flag. Example:
                // with ids 0, 1, 2 and 1 selected, tapping 2 leaves only 2 selected.
                if (!TextUtils.equals(mode.getId(), mode1.getId())) {
                    mode1.setSelected(false);
                }
            }
            // A full redraw is needed, because the previously selected row elsewhere in the list
            // must lose its colours too.
            notifyDataSetChanged();
            // selected true marks a new choice; withFlash false says the row itself, not the
            // detail label, was tapped.
            onModeSelected(mode, true, false);
        }
    }

    /**
     * 处理模式的选择和详情的切换
     */
    private void toggleMode(WasherModeListEntity mode, View view) {

        // An unselected mode goes through the same steps as in selectMode but is reported with
        // withFlash true. An already selected mode skips the redraw and is only reported with
        // selected false and withFlash true.
        if (!mode.isSelected()) { //选择之前没被选择的
            mode.setSelected(true);
            for (WasherModeListEntity mode1 : modes) {
                if (!TextUtils.equals(mode.getId(), mode1.getId())) {
                    mode1.setSelected(false);
                }
            }
            notifyDataSetChanged();
            onModeSelected(mode, true, true);
        } else {
            //之前已经被选择
            onModeSelected(mode, false, true);
        }
    }

    /**
     * 处理模式的选择
     *
     * @param selected  是否选择之前没被选择的
     * @param withFlash 是否由详情按钮触发
     */
    public abstract void onModeSelected(WasherModeListEntity mode, boolean selected, boolean withFlash);
}
