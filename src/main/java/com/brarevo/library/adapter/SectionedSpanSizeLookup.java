/*
 * Makes header and footer rows of a sectioned adapter span the full grid width, while item rows
 * take one cell each, by asking the adapter about each position.
 */
package com.brarevo.library.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Neither field is assigned here; both must be set before the grid queries span sizes.
     */
    protected GridLayoutManager gridLayoutManager;
    protected SectionedRecyclerViewAdapter<?, ?, ?> sectionedAdapter;

    @Override
    public int getSpanSize(int position) {
        if (sectionedAdapter.isHeaderPosition(position) ||
                sectionedAdapter.isFooterPosition(position))
            return gridLayoutManager.getSpanCount();
        else
            return 1;
    }
}
