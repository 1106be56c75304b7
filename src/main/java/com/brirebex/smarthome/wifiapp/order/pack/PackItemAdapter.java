/*
 * Renders each card pack as a fixed-width card with its month count, total price and per-month
 * price, and passes taps to the abstract onPackSelected that the owning activity implements.
 * setPacks keeps the caller's list rather than a copy, and the highlight comes from each pack's
 * isSelect flag, so the caller changes the flags and then calls notifyDataSetChanged.
 */
package com.brirebex.smarthome.wifiapp.order.pack;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.entity.http.CardPackResponse;

import java.util.List;

import rsd.main.lib.R;

import screen.ScreenUtils;

public abstract class PackItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * packs stays null until setPacks is called, and getItemCount reports 0 until then.
     */
    private List<CardPackResponse.Pack> packs;private Context context;

    public PackItemAdapter(Context context) {
        this.context = context;
    }

    public void setPacks(List<CardPackResponse.Pack> packs) {
        this.packs = packs;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardPackResponse.Pack pack = getPack(position);
        if (holder instanceof PackViewHolder) {
            PackViewHolder viewHolder = (PackViewHolder) holder;
            //卡片宽度按1080设计宽度中的280等比缩放
            int imageWidth = ScreenUtils.getScreenWidth(context) * 280 / 1080;
            //非常关键，一定要写LayoutParams的子类，才能使用margin
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(30, 0, 30, 0);
            viewHolder.itemView.setLayoutParams(layoutParams);

            //月价格
            final int durationMonth = Integer.parseInt(pack.getDuration()) * 12;
            viewHolder.monthTv.setText(durationMonth + "个月");
            viewHolder.moneyTv.setText(pack.getNowPrice());

            String monthPrice = "¥" + Math.round(Float.parseFloat(pack.getNowPrice()) / durationMonth * 100f) / 100f + "/月";
            viewHolder.monthPriceTv.setText(monthPrice);
            viewHolder.itemView.setSelected(pack.isSelect());
            // The position is captured when the row is bound and is passed unchanged to
            // onPackSelected.
            viewHolder.itemView.setOnClickListener((View v) -> onItemClick(pack, position, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pack_item_activity, parent, false);
        return new PackViewHolder(view);
    }

    private void onItemClick(CardPackResponse.Pack pack, int position, View v) {
        onPackSelected(pack, position);
    }

    public CardPackResponse.Pack getPack(int position) {
        return packs.get(position);
    }

    public abstract void onPackSelected(CardPackResponse.Pack pack, int position);

    @Override
    public int getItemCount() {
        return packs == null ? 0 : packs.size();
    }

    static class PackViewHolder extends RecyclerView.ViewHolder {
        TextView monthTv, monthPriceTv, moneyTv;//分别是xx个月，每月价格，本次缴纳金额

        PackViewHolder(View itemView) {
            super(itemView);
            monthTv = itemView.findViewById(R.id.monthTv);
            // The per-month price view is looked up by the id priceTv.
            monthPriceTv = itemView.findViewById(R.id.priceTv);
            moneyTv = itemView.findViewById(R.id.moneyTv);
        }
    }
}
