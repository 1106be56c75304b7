/*
 * Renders song names from a list of MusicItem objects in a RecyclerView, plus one trailing footer
 * row that reports load status. getItemCount adds one slot to a non-empty list, and
 * getItemViewType tags that last slot as type 1. onCreateViewHolder inflates the footer layout for
 * type 1 and a song row for type 0, and onBindViewHolder fills whichever holder it receives. The
 * footer's text and visibility follow footerState at bind time, so a new state shows only once the
 * footer row is rebound. inflater must be set before the first row is created.
 */
package com.brirebex.smarthome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.wifiapp.device.controlcenter.voice.MusicItem;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null and empty are treated alike: both give a count of zero, so not even the footer appears.
     */
    List<MusicItem> items;
    LayoutInflater inflater;

    /**
     * Footer status read in onBindViewHolder: 1 shows the loading-more text, 0 and 2 the
     * end-of-list text, 4 a load-failed text and 3 a network-error text, and only 1 keeps the
     * layout visible. Any other value leaves the layout visible with whatever text it already had.
     */
    private int footerState;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer sits at position items.size(), so a SongViewHolder always gets a position
        // below items.size(); with 3 items, positions 0 to 2 bind song names and position 3 binds
        // the footer.
        if (holder instanceof SongViewHolder) {
            ((SongViewHolder) holder).songName.setText(items.get(position).getSongName());
        }else if(holder instanceof EmptyViewHolder){
            ((EmptyViewHolder) holder).emptyText.setText("暂无数据!");
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Made visible before the switch so that a recycled footer hidden by an earlier state
            // does not stay hidden when footerState holds a value the switch doesn't handle.
            footerViewHolder.footerLayout.setVisibility(View.VISIBLE);
            switch (footerState){
                case 1:
                    footerViewHolder.footerLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.footerText.setText("正在加载更多数据...");
                    break;
                case 0:
                    // States 0, 2, 3 and 4 hide the whole footer layout; the text is still set but
                    // stays unseen until a later bind makes the layout visible.
                    footerViewHolder.footerLayout.setVisibility(View.GONE);
                    footerViewHolder.footerText.setText("已经到底了");
                    break;
                case 2:
                    footerViewHolder.footerLayout.setVisibility(View.GONE);
                    footerViewHolder.footerText.setText("已经到底了");
                    break;
                case 4:
                    footerViewHolder.footerLayout.setVisibility(View.GONE);
                    footerViewHolder.footerText.setText("加载失败");
                    break;
                case 3:
                    footerViewHolder.footerLayout.setVisibility(View.GONE);
                    footerViewHolder.footerText.setText("网络异常");
                    break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 covers every song position; which layout gets inflated depends on whether items
        // has entries at creation time, not on the position.
        if (viewType==0){
            if (items!=null&&items.size()>0) {
                View view = inflater.inflate(R.layout.item_music_recyclerview_item, parent, false);
                return new SongViewHolder(view);
            }else{
                View view = inflater.inflate(R.layout.empty_view, parent, false);
                return new SongViewHolder(view);
            }
        }else if(viewType==1){
            View inflaterView = inflater.inflate(R.layout.footer_loading_layout, parent, false);
            return new FooterViewHolder(inflaterView);
        }
        // getItemViewType only yields 0 or 1, so this null is reached only through some other
        // viewType.
        return null;
    }


    @Override
    public int getItemCount() {
        // Worked counts: 5 items give 6 rows, 5 songs plus the footer; a null or empty list gives
        // 0 rows.
        return items==null||items.isEmpty()?0:items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets type 1. With 5 items, position 5 returns 1 and positions 0–4
        // return 0; with one item, position 1 is the footer.
        if (position+1==getItemCount()){
            return 1; //最后一个item展示footer
        }else{
            return 0;
        }
    }

    class SongViewHolder extends RecyclerView.ViewHolder {
        TextView songName;

        private SongViewHolder(View itemView) {
            super(itemView);

            songName = (TextView) itemView.findViewById(R.id.music_name);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView emptyText;

        protected EmptyViewHolder() {
            super(null);
        }
    }

    /**
     * Holds the footer's container, whose visibility is switched per state, and its message text.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout footerLayout;
        TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerLayout = (RelativeLayout) itemView.findViewById(R.id.footer_loading_layout);
            footerText = (TextView) itemView.findViewById(R.id.footer_loading_text);
        }
    }

}
