/*
 * Shows the remote as a 3-column grid of 15 keys, where each key index is the item's adapter
 * position. initContentView builds the adapter and an item decoration that spreads buttons across
 * the screen, using sizes from initSizes. Taps and long presses on items go to the base send and
 * learn paths, and onSendKeyCmd writes a saved name into the matching item. When learnHelper
 * reports network, waitForLayout waits until the first item is measured and then refreshes every
 * item that has an entry in keyMap.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.ui.adapter.BaseViewHolder;
import com.brirebex.smarthome.base.ui.adapter.MvpRecyclerAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;

import app.util.DensityUtils;
import app.doorlock.DimensionUtils;
import com.brirebex.smarthome.base.ui.adapter.ItemList;

import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设备遥控板模块模板选择1
 */
public class Template1Fragment extends BaseTemplateFragment {

    RecyclerView recyclerView;
    int columnCount;
    MvpRecyclerAdapter<Object> adapter;

    /**
     * Measured from the first laid-out item by checkItemSize; refreshItems acts only once both are
     * positive.
     */
    int itemWidth, itemHeight;
    int leftMargin, rowSpacing;
    /**
     * Pixel sizes from initSizes; firstColumnOffset is the gap before the first button, and the
     * gap between buttons is that plus columnSpacing.
     */
    int columnSpacing, firstColumnOffset, screenWidth;

    public static Template1Fragment newInstance() {
        Bundle args = new Bundle();
        Template1Fragment fragment = new Template1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ir_template1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    void initSizes() {
        Context context = AppContext.getContext();

        screenWidth = DimensionUtils.getScreenWidth();
        columnSpacing = DensityUtils.dpToPx(context, 12.5f);
        leftMargin = DensityUtils.dpToPx(context, 26);
        final int btnWidth = DensityUtils.dpToPx(context, 65);
        final int totalColumnSpacing = (columnCount - 1) * columnSpacing;
        // Leftover width is split into columnCount + 1 shares. Example: 1080 px screen, 195 px
        // buttons and 37 px spacing give (1080 - 585 - 74) / 4 = 105.25, stored as 105; a negative
        // result becomes 0.
        firstColumnOffset = (int) ((screenWidth - btnWidth * columnCount - totalColumnSpacing) / (float) (columnCount + 1));
        if(firstColumnOffset < 0) {
            firstColumnOffset = 0;
        }
        rowSpacing = DensityUtils.dpToPx(context, 43);
    }

    @Override
    protected void initContentView(@Nullable Bundle savedInstanceState) {
        adapter = new MvpRecyclerAdapter.Builder<>()
                .layout(R.layout.item_ir_template1_key)
                .items(new ItemList<>())
                .bind((holder, item) -> bindItemView(holder, item));

        recyclerView.setAdapter(adapter);

        columnCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Must follow columnCount = 3, because initSizes uses the column count.
        initSizes();
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Holds the right inset of the previous item between calls. The next column's left
            // inset subtracts it, and the value from the last call is kept when the previous
            // holder can't be found.
            int lastDecorationWidth;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                if (columnCount == 1) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                int columnIndex = position % columnCount;
                if (columnIndex >= 1) {
                    BaseViewHolder baseViewHolder = (BaseViewHolder) parent.findViewHolderForAdapterPosition(position - 1);
                    if (baseViewHolder != null) {
                        int rightDecorationWidth = parent.getLayoutManager().getRightDecorationWidth(baseViewHolder.itemView);
                        if (rightDecorationWidth > 0) {
                            lastDecorationWidth = rightDecorationWidth;
                        }
                    }
                }
                int width = view.getWidth();
                if (width <= 0) {
                    // A view that is not measured yet falls back to its layout width.
                    width = view.getLayoutParams().width;
                }

                // Example on a 360 px cell with a 195 px item: column 0 gets left 105 and right
                // 60. Column 1 gets left 105 + 37 - 60 = 82, so buttons stand 142 px apart, and
                // right 83.
                int offset = columnIndex == 0 ? firstColumnOffset : firstColumnOffset + columnSpacing - lastDecorationWidth;

                outRect.left = offset;
                lastDecorationWidth = outRect.right = (screenWidth / columnCount) - (width + offset);
                // The first row gets leftMargin above it; other rows get half of rowSpacing above
                // and below, so rows end up rowSpacing apart.
                outRect.top = position / columnCount == 0 ? leftMargin : rowSpacing / 2;
                outRect.bottom = rowSpacing / 2;

            }
        });

        // Fifteen placeholder keys with empty names; positions 0 to 14 are the key indices.
        for (int i = 0; i < 15; i++) {
            adapter.getItemList().add("");
        }

        adapter.setOnItemClickListener((v, viewHolder, item, position) -> onItemClick(v, viewHolder, item, position));
        adapter.setOnItemLongClickListener((v, viewHolder, item, position) -> bindItemTag(v, viewHolder, item, position));
        learnHelper.setCheckListener(hasNet -> {
            waitForLayout(hasNet);
        });
    }

    private void onItemClick(ViewGroup parent, View holder, Object item, Integer position) {
        keyClickView.onClick(holder);
    }

    private Boolean bindItemTag(ViewGroup parent, View holder, Object item, Integer position) {
        if(item != null) {
            holder.setTag(R.id.uuid, item.toString());
        }
        return onKeyViewLongClick(holder);
    }

    private void waitForLayout(Boolean hasNet) {
        if(hasNet) {
            // Polls every 250 ms on the main thread until the first item is measured and gives up
            // after 2 seconds, where the error is only printed. It then waits 120 ms more and
            // stops if the fragment is destroyed.
            Observable.interval(250, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .takeFirst(time -> checkItemSize(time))
                    .timeout(2, TimeUnit.SECONDS)
                    .map(time -> getReadyAdapter(time))
                    .delay(120, TimeUnit.MILLISECONDS)
                    .compose(this.bindUntilDestoryEvent())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(adapter -> refreshItems(adapter), Throwable::printStackTrace);
        }
    }

    private Boolean checkItemSize(Long time) {
        // Ready only when item 0 has a holder with positive width and no layout pass is running;
        // the size is recorded only then.
        if (adapter.getDataCount() > 0) {
            boolean computingLayout = adapter.recyclerView.isComputingLayout();
            RecyclerView.ViewHolder viewHolder = adapter.recyclerView.findViewHolderForAdapterPosition(0);
            boolean ready = viewHolder != null && viewHolder.itemView.getWidth() > 0 && !computingLayout;
            if (ready) {
                itemWidth = viewHolder.itemView.getWidth();
                itemHeight = viewHolder.itemView.getHeight();
            }

            return ready;
        }
        return false;
    }

    private MvpRecyclerAdapter getReadyAdapter(Long time) {
        if (itemWidth > 0 && itemHeight > 0) {
            return adapter;
        }
        return null;
    }

    private void refreshItems(MvpRecyclerAdapter adapter) {
        if (adapter != null) {
            // Reads keyMap, which onDestroy sets to null; the destroy binding on the chain stops
            // it before that.
            for (Integer keyIndex : keyMap.keySet()) {
                IrKeyData irKeyData = keyMap.get(keyIndex);
                int delay = irKeyData.delay;
                notifyItemChangedAt(keyIndex, delay);
            }
        }
    }

    protected void notifyItemChangedAt(int keyIndex, int delay) {
        // Keys outside the adapter range are ignored; with 15 items only indices 0 to 14 refresh.
        if (keyIndex < 0 || keyIndex >= adapter.getDataCount()) {
            return;
        }
        adapter.notifyItemChanged(keyIndex);
    }

    private void bindItemView(BaseViewHolder holder, Object item) {
        int position = holder.getAdapterPosition();
        holder.setText(R.id.contentTv, item.toString());

        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(R.id.extra, position);

        TextView countTv = (TextView) holder.getView(R.id.countTv);
        if (countTv != null) {
            int count = 0;
            boolean countVisible = false;
            if (countMap != null) {
                // countMap keys are 1-based, so position 0 reads key 1.
                int index = position + 1;
                if (countMap.containsKey(index)) {
                    count = countMap.get(index);
                    countVisible = true;
                }
            }
            countTv.setVisibility(countVisible ? View.VISIBLE : View.GONE);
            countTv.setText(String.valueOf(count));
        }
    }

    @Override
    public int getKeyIndex(View view) {
        // Uses the position cached by bindItemView. Otherwise it finds the containing holder and
        // caches its position, or returns -1 if the view is not in the grid.
        Object extra = view.getTag(R.id.extra);
        if (extra instanceof Integer) {
            return (int) extra;
        }

        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findContainingViewHolder(view);
        if (viewHolder != null) {
            int position = viewHolder.getAdapterPosition();
            view.setTag(R.id.extra, position);
            return position;
        }
        return -1;
    }

    @Override
    public int mapKeyIndex(int keyIndex) {
        // Positions are already key indices, so no mapping is needed.
        return keyIndex;
    }

    @Override
    @Subscribe
    public void onEvent(IrLearnWebMessage message) {
        super.onEvent(message);
    }

    @Override
    protected void onSendKeyCmd(int key, String keyName) {
        // Replaces the label at that position; called after a save and from the presenter's
        // key-name callback.
        adapter.getItemList().updateAt(key, keyName);
    }
}
