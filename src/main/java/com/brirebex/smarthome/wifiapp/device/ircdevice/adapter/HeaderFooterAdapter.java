/*
 * Wraps another RecyclerView adapter so that header views come before its items and footer views
 * come after them, and presents all three as one list. Outer positions and view types fall into
 * three ranges: headers first, then the wrapped items offset by the header count, then footers.
 * getItemViewType encodes which range a position is in, createHeaderFooterHolder decodes that type
 * to build a holder, and bindItem forwards only wrapped positions to the inner adapter. An
 * observer registered on the wrapped adapter shifts its notifications by the header count so the
 * outer list stays in step. GridSpanSizeLookup lets a grid give the first position a full row when
 * headers exist, and the last position a full row when footers exist.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and adds header and footer views.
 * <p>
 * Header view types start at Integer.MIN_VALUE, footer view types at -Integer.MAX_VALUE,
 * and the wrapped adapter's view types are shifted by Integer.MAX_VALUE / 2.
 */
public class HeaderFooterAdapter<T extends RecyclerView.Adapter<ViewHolder>>
        extends RecyclerView.Adapter {

    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    private T wrappedAdapter;

    /**
     * Relays the wrapped adapter's change, insert and remove events, adding getHeaderCount() to
     * each start position while counts pass through unchanged; for example, with two headers an
     * insert at inner position 0 becomes an outer insert at position 2.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            HeaderFooterAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            HeaderFooterAdapter.this.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            HeaderFooterAdapter.this.notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }
    };

    public HeaderFooterAdapter(T adapter) {
        setWrappedAdapter(adapter);
    }

    /**
     * Appends the footer after any existing ones and refreshes the whole list, since its position
     * follows all wrapped items.
     */
    public void addFooterView(View footerView) {
        footerViews.add(footerView);
        notifyDataSetChanged();
    }

    /**
     * Positions in [headerCount, headerCount + inner count) are bound by the wrapped adapter at
     * the inner position. Header and footer views get no data binding, only a full-width span when
     * the layout uses StaggeredGridLayoutManager params.
     */
    public void bindItem(ViewHolder holder, int position) {
        int headersCount = getHeaderCount();
        if (position >= headersCount && position < headersCount + wrappedAdapter.getItemCount()) {
            wrappedAdapter.onBindViewHolder(holder, position - headersCount);
        } else {
            //header or footer
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * Same split as the two-argument bindItem, but it passes the payloads through for partial
     * rebinds of wrapped items.
     */
    public void bindItem(ViewHolder holder, int position, List<Object> payloads) {
        int headersCount = getHeaderCount();
        if (position >= headersCount && position < headersCount + wrappedAdapter.getItemCount()) {
            wrappedAdapter.onBindViewHolder(holder, position - headersCount, payloads);
        } else {
            //header or footer
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * Wrapped items sit between headers and footers; for example, 1 header, 3 items and 1 footer
     * give 5.
     */
    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int count = wrappedAdapter.getItemCount();
        int hCount = getHeaderCount();
        int viewType;
        // The header at index i gets Integer.MIN_VALUE + i, so each header view has its own type.
        if (position < hCount) {
            viewType = Integer.MIN_VALUE + position;
        } else if (hCount <= position && position < hCount + count) {
            int wType = wrappedAdapter.getItemViewType(position - hCount);
            // Inner types are shifted up by Integer.MAX_VALUE / 2 (1073741823), and
            // createHeaderFooterHolder subtracts the same amount. Inner types at or above that
            // value are rejected with an exception.
            if (wType >= Integer.MAX_VALUE / 2) {
                throw new IllegalArgumentException("your adapter's return value of getViewTypeCount() must < Integer.MAX_VALUE / 2");
            }
            viewType = wType + Integer.MAX_VALUE / 2;
        } else {
            // The footer index counts from the end of the wrapped items; for example, with 1
            // header and 3 items, position 4 is footer 0 and gets -Integer.MAX_VALUE.
            viewType = -Integer.MAX_VALUE + (position - hCount - count);
        }
        return viewType;
    }

    /**
     * True only for the last outer position, and only when at least one footer exists;
     * GridSpanSizeLookup relies on it.
     */
    public boolean isFooter(int position) {
        int fCount = getFooterCount();
        int lastPosition = getItemCount() - 1;
        return fCount > 0 && position == lastPosition;
    }

    /**
     * True only for position 0, and only when at least one header exists.
     */
    public boolean isHeader(int position) {
        int hCount = getHeaderCount();
        return hCount > 0 && position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderFooterHolder(parent, viewType);
    }

    /**
     * Types below Integer.MIN_VALUE + header count pick a header by their offset from MIN_VALUE.
     * Types from -Integer.MAX_VALUE up to Integer.MAX_VALUE / 2 pick a footer by their offset from
     * -Integer.MAX_VALUE. Larger types are un-shifted and handed to the wrapped adapter.
     */
    public ViewHolder createHeaderFooterHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType < Integer.MIN_VALUE + getHeaderCount()) {
            holder = new ViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));
        } else if (viewType >= -Integer.MAX_VALUE && viewType < Integer.MAX_VALUE / 2) {
            holder = new ViewHolder(footerViews.get(viewType - -Integer.MAX_VALUE));
        } else {
            holder = wrappedAdapter.onCreateViewHolder(parent, viewType - Integer.MAX_VALUE / 2);
        }
        return holder;
    }

    /**
     * The cast holds because createHeaderFooterHolder returns ViewHolder instances for every
     * branch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        bindItem((ViewHolder) holder, position, list);
    }

    /**
     * The old adapter's items are announced as removed at the header offset and its observer is
     * detached before the new one is attached and its items are announced as inserted. The
     * constructor runs this with no previous adapter, so only the second half applies, and the
     * argument must be non-null because an observer is registered on it.
     */
    public void setWrappedAdapter(T adapter) {
        if (this.wrappedAdapter != null) {
            notifyItemRangeRemoved(getHeaderCount(), this.wrappedAdapter.getItemCount());
            this.wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.wrappedAdapter = adapter;
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
        notifyItemRangeInserted(getHeaderCount(), this.wrappedAdapter.getItemCount());
    }

    /**
     * Positions that isHeader or isFooter accept take the whole spanCount of a GridLayoutManager
     * and every other position takes one span; for example, with spanCount 3 the first position
     * fills a row when headers exist.
     */
    public static class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private HeaderFooterAdapter headerFooterAdapter;
        private int spanCount = 1;

        public GridSpanSizeLookup(HeaderFooterAdapter headerFooterAdapter, int spanCount) {
            this.headerFooterAdapter = headerFooterAdapter;
            this.spanCount = spanCount;
        }

        @Override
        public int getSpanSize(int position) {

            if (headerFooterAdapter.isHeader(position) || headerFooterAdapter.isFooter(position)) {
                return spanCount;
            } else {
                return 1;
            }
        }
    }

}
