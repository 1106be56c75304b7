/*
 * Flattens a list of sections into the single position range RecyclerView expects, where each
 * section contributes one header, its items and an optional footer. Subclasses report section and
 * item counts, and refreshMappings turns these into four parallel arrays. For each adapter
 * position, those arrays record the section, the index within it, and whether the row is a header
 * or footer. Creation dispatches on view type, and binding dispatches through the arrays to the
 * typed header, item and footer hooks. An observer registered in the constructor rebuilds the
 * arrays on every change notification, so subclasses must call a notify method after changing what
 * their counts report.
 */
package com.brarevo.library.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are parallel arrays indexed by adapter position, all sized to itemCount;
     * positionsInSection holds 0 for headers and footers.
     */
    private int sectionIndexes[] = null;
    private int positionsInSection[] = null;
    private boolean headerFlags[] = null;
    private boolean footerFlags[] = null;
    /**
     * Cached total row count from the last rebuild; getItemCount returns it without recounting.
     */
    private int itemCount = 0;

    public SectionedRecyclerViewAdapter() {
        // Registering the observer here means any notify call on this adapter rebuilds the
        // mappings.
        registerAdapterDataObserver(new SectionedAdapterObserver());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Builds the mappings as soon as a RecyclerView attaches, so getItemCount is accurate
        // before the first layout.
        refreshMappings();
    }

    /**
     * Invoked by Android RecyclerView to create a new View holder based on
     * passed view type.
     *
     * @param parent RecyclerView requesting new view holder.
     * @param type   Integer indicating what type of view holder we're to generate.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Header and footer holders are recognized by the reserved types -1 and -2; every other
        // type goes to the item factory.
        if (isHeaderViewType(type))
            return onCreateHeaderViewHolder(parent, type);

        else if (isFooterViewType(type))
            return onCreateFooterViewHolder(parent, type);

        else
            return onCreateItemViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Relies on the mappings already being built; unlike getItemViewType, this method does not
        // rebuild them when they are null.
        final int section = sectionIndexes[position];
        final int relativePosition = positionsInSection[position];

        if (isHeaderPosition(position))
            onBindHeaderViewHolder((H) holder, section);

        else if (isFooterPosition(position))
            onBindFooterViewHolder((F) holder, section);

        else
            onBindItemViewHolder((VH) holder, section, relativePosition);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Builds the mappings lazily if nothing has done so yet.
        if (sectionIndexes == null)
            refreshMappings();

        final int section = sectionIndexes[position];
        final int relativePosition = positionsInSection[position];

        if (isHeaderPosition(position))
            return getHeaderViewType(section);

        else if (isFooterPosition(position))
            return getFooterViewType(section);

        else
            return getChildViewType(section, relativePosition);
    }

    public boolean isFooterPosition(int position) {
        if (footerFlags == null)
            refreshMappings();

        return footerFlags[position];
    }

    public boolean isHeaderPosition(int position) {
        if (headerFlags == null)
            refreshMappings();

        return headerFlags[position];
    }

    protected abstract
    void onBindItemViewHolder(VH holder, int section, int position);

    protected abstract
    void onBindHeaderViewHolder(H holder, int section);

    protected abstract
    void onBindFooterViewHolder(F holder, int section);

    protected abstract
    VH onCreateItemViewHolder(ViewGroup parent, int type);

    protected abstract
    H onCreateHeaderViewHolder(ViewGroup parent, int type);

    protected abstract
    F onCreateFooterViewHolder(ViewGroup parent, int type);

    protected abstract
    int getSectionCount();

    protected abstract
    int getItemCountForSection(int section);

    protected abstract
    boolean hasFooter(int section);

    /**
     * The defaults are -1 for headers, -2 for footers and -3 for items. Overriding
     * getHeaderViewType or getFooterViewType without also overriding the matching isHeaderViewType
     * or isFooterViewType would route those holders to the item factory.
     */
    protected
    int getHeaderViewType(int sections) {
        return -1;
    }

    protected
    int getFooterViewType(int sections) {
        return -2;
    }

    protected
    int getChildViewType(int section, int position) {
        return -3;
    }

    protected
    boolean isHeaderViewType(int viewType) {
        return viewType == -1;
    }

    protected
    boolean isFooterViewType(int viewType) {
        return viewType == -2;
    }

    /**
     * Each section counts as one header, plus its items, plus one more if it has a footer. For
     * example, sections with 2 and 0 items and no footers give 3 + 1 = 4 rows.
     */
    private int countItems() {
        int itemCount = 0;
        final int numSections = getSectionCount();

        for (int i = 0; i < numSections; i++)
            itemCount +=  (1 // For header view
                           + getItemCountForSection(i) // For section items
                           + ((hasFooter(i)) ? 1 : 0)); // For footer view if we have one

        return itemCount;
    }

    private void allocateMappings(int itemCount) {
        sectionIndexes = new int[itemCount];
        positionsInSection = new int[itemCount];
        headerFlags = new boolean[itemCount];
        footerFlags = new boolean[itemCount];
    }

    /**
     * Walks the sections in order, writing header, items, then footer at consecutive indexes. For
     * the 2-and-0 example this yields header(0), item(0,0), item(0,1), header(1). It must write
     * exactly as many entries as countItems returned, so the subclass counts must not change
     * between the two calls.
     */
    private void computeMappings() {
        int itemIndex = 0;
        final int numSections = getSectionCount();

        for (int section = 0; section < numSections; section++) {
            setMapping(itemIndex, true, false, section, 0);
            itemIndex++;

            for (int i = 0; i < getItemCountForSection(section); i++) {
                setMapping(itemIndex, false, false, section, i);
                itemIndex++;
            }

            if (hasFooter(section)) {
                setMapping(itemIndex, false, true, section, 0);
                itemIndex++;
            }
        }
    }

    private void setMapping(int index, boolean isHeader, boolean isFooter, int section, int position) {
        headerFlags[index] = isHeader;
        footerFlags[index] = isFooter;
        sectionIndexes[index] = section;
        positionsInSection[index] = position;
    }

    /**
     * Counts first, allocates fresh arrays of that size, then fills them; the order matters
     * because computeMappings writes into the arrays sized from the count.
     */
    private void refreshMappings() {
        itemCount = countItems();
        allocateMappings(itemCount);
        computeMappings();
    }

    /**
     * Every change notification, whatever its range, triggers a full rebuild rather than a partial
     * update.
     */
    class SectionedAdapterObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            refreshMappings();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refreshMappings();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshMappings();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refreshMappings();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshMappings();
        }
    }
}
