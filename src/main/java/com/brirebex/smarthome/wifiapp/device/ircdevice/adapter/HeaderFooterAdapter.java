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
public class HeaderFooterAdapter<T extends RecyclerView.a_2<ViewHolder>>
        extends RecyclerView.a_2 {

    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    private T wrappedAdapter;

    /**
     * Forwards wrapped-adapter events with positions shifted by the header count. With 2 headers,
     * wrapped item 0 is reported at position 2.
     */
    private RecyclerView.c_2 dataObserver = new RecyclerView.c_2() {
        @Override
        public void a() {
            super.a();
            HeaderFooterAdapter.this.e();
        }

        @Override
        public void a(int positionStart, int itemCount) {
            super.a(positionStart, itemCount);
            HeaderFooterAdapter.this.a(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void a(int positionStart, int itemCount, Object payload) {
            super.a(positionStart, itemCount, payload);
            HeaderFooterAdapter.this.a(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void b(int positionStart, int itemCount) {
            super.b(positionStart, itemCount);
            HeaderFooterAdapter.this.b(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void c(int positionStart, int itemCount) {
            super.c(positionStart, itemCount);
            HeaderFooterAdapter.this.c(positionStart + getHeaderCount(), itemCount);
        }
    };

    public HeaderFooterAdapter(T adapter) {
        setWrappedAdapter(adapter);
    }

    public void addFooterView(View footerView) {
        footerViews.add(footerView);
        e();
    }

    /**
     * Only positions between the headers and the footers reach the wrapped adapter, re-indexed
     * from 0. Header and footer rows are not bound; they only get a flag set on staggered-grid
     * layout params.
     */
    public void bindItem(ViewHolder holder, int position) {
        int headersCount = getHeaderCount();
        if (position >= headersCount && position < headersCount + wrappedAdapter.a()) {
            wrappedAdapter.a(holder, position - headersCount);
        } else {
            //header or footer
            ViewGroup.LayoutParams layoutParams = holder.a.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).a(true);
            }
        }
    }

    /**
     * Same split as the two-argument form, with payloads passed through to the wrapped adapter.
     */
    public void bindItem(ViewHolder holder, int position, List<Object> payloads) {
        int headersCount = getHeaderCount();
        if (position >= headersCount && position < headersCount + wrappedAdapter.a()) {
            wrappedAdapter.a(holder, position - headersCount, payloads);
        } else {
            //header or footer
            ViewGroup.LayoutParams layoutParams = holder.a.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).a(true);
            }
        }
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public int a() {
        // Outer count is headers, then wrapped items, then footers.
        return getHeaderCount() + getFooterCount() + wrappedAdapter.a();
    }

    /**
     * Maps a position to a view type in three separate ranges. With 1 header and 3 items, position
     * 0 gives Integer.MIN_VALUE. Position 2 gives wrapped item 1's type plus Integer.MAX_VALUE /
     * 2. Position 4 gives -Integer.MAX_VALUE.
     */
    @Override
    public int b(int position) {
        int count = wrappedAdapter.a();
        int hCount = getHeaderCount();
        int viewType;
        if (position < hCount) {
            viewType = Integer.MIN_VALUE + position;
        } else if (hCount <= position && position < hCount + count) {
            int wType = wrappedAdapter.b(position - hCount);
            // Keeping wrapped types below Integer.MAX_VALUE / 2 means adding the offset cannot
            // overflow past Integer.MAX_VALUE.
            if (wType >= Integer.MAX_VALUE / 2) {
                throw new IllegalArgumentException("your adapter's return value of getViewTypeCount() must < Integer.MAX_VALUE / 2");
            }
            viewType = wType + Integer.MAX_VALUE / 2;
        } else {
            viewType = -Integer.MAX_VALUE + (position - hCount - count);
        }
        return viewType;
    }

    /**
     * True only for the last position, and only when at least one footer exists.
     */
    public boolean isFooter(int position) {
        int fCount = getFooterCount();
        int lastPosition = a() - 1;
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
    public RecyclerView.v b(ViewGroup parent, int viewType) {
        return createHeaderFooterHolder(parent, viewType);
    }

    /**
     * Reverses the offsets from b(int). The header index is viewType minus Integer.MIN_VALUE, and
     * the footer index is viewType plus Integer.MAX_VALUE. Wrapped types drop the
     * Integer.MAX_VALUE / 2 shift.
     */
    public ViewHolder createHeaderFooterHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType < Integer.MIN_VALUE + getHeaderCount()) {
            holder = new ViewHolder(headerViews.get(viewType - Integer.MIN_VALUE));
        } else if (viewType >= -Integer.MAX_VALUE && viewType < Integer.MAX_VALUE / 2) {
            holder = new ViewHolder(footerViews.get(viewType - -Integer.MAX_VALUE));
        } else {
            holder = wrappedAdapter.b(parent, viewType - Integer.MAX_VALUE / 2);
        }
        return holder;
    }

    @Override
    public void a(RecyclerView.v holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public void a(RecyclerView.v holder, int position, List list) {
        bindItem((ViewHolder) holder, position, list);
    }

    /**
     * The old adapter's count is read before the field is replaced, because afterwards only the
     * new adapter is reachable. Both ranges start after the headers.
     */
    public void setWrappedAdapter(T adapter) {
        if (this.wrappedAdapter != null) {
            c(getHeaderCount(), this.wrappedAdapter.a());
            this.wrappedAdapter.b(dataObserver);
        }
        this.wrappedAdapter = adapter;
        this.wrappedAdapter.a(dataObserver);
        b(getHeaderCount(), this.wrappedAdapter.a());
    }

    /**
     * Header and footer rows take spanCount columns, while every other row takes one.
     */
    public static class GridSpanSizeLookup extends GridLayoutManager.b_2 {

        private HeaderFooterAdapter headerFooterAdapter;
        private int spanCount = 1;

        public GridSpanSizeLookup(HeaderFooterAdapter headerFooterAdapter, int spanCount) {
            this.headerFooterAdapter = headerFooterAdapter;
            this.spanCount = spanCount;
        }

        @Override
        public int a(int position) {

            if (headerFooterAdapter.isHeader(position) || headerFooterAdapter.isFooter(position)) {
                return spanCount;
            } else {
                return 1;
            }
        }
    }

}
