/*
 * Flattens sectioned data into one RecyclerView position list in which each section contributes a
 * header row, its child rows and an optional footer row. rebuild() counts the rows, allocates four
 * parallel arrays and fills them so each position maps to a section index, an item index and
 * header/footer flags. Binding and view-type lookups read those arrays. Subclasses supply counts,
 * holders and binding. The table is rebuilt on attach and on the whole-set onChanged notification;
 * range notifications such as notifyItemInserted do not rebuild it.
 */
package cn.callalin.android.jifen.lib.avatarwidget.widgets;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderFooterAdapter<HeaderHolder extends RecyclerView.ViewHolder,
        ChildHolder extends RecyclerView.ViewHolder,
        FooterHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These four arrays are parallel and indexed by adapter position; they stay null until the
     * first rebuild.
     */
    private int[] sectionIndexes = null;
    private int[] itemIndexes = null;
    private boolean[] isHeader = null;
    private boolean[] isFooter = null;
    /**
     * Cached total, 0 until the first rebuild, so getItemCount reports an empty list before attach
     * or a data change.
     */
    private int count = 0;

    public HeaderFooterAdapter() {
        registerAdapterDataObserver(new DataObserver());
    }

    private void allocateArrays(int count) {
        sectionIndexes = new int[count];
        itemIndexes = new int[count];
        isHeader = new boolean[count];
        isFooter = new boolean[count];
    }

    /**
     * Sections {2 children, footer} and {0 children, no footer} give (1 + 2 + 1) + (1 + 0 + 0) = 5
     * rows.
     */
    private int computeItemCount() {
        int sectionCount = getSectionCount();
        int count = 0;
        for (int sectionIndex = 0; sectionIndex < sectionCount; ++sectionIndex) {
            int headerCount = 1;
            int footerCount = hasFooter(sectionIndex) ? 1 : 0;
            count += headerCount + getChildCount(sectionIndex) + footerCount;
        }
        return count;
    }

    /**
     * This walks the sections exactly like computeItemCount, so the subclass's counts must not
     * change between the two passes or writes overrun the arrays. For the example above, position
     * 0 is the header of s0, positions 1–2 are items 0–1, position 3 is the footer and position 4
     * is the header of s1. Header and footer rows store item index 0.
     */
    private void fillPositions() {
        int sectionCount = getSectionCount();
        int position = 0;
        for (int sectionIndex = 0; sectionIndex < sectionCount; ++sectionIndex) {
            setPosition(position, true, false, sectionIndex, 0);
            position++;
            int childCount = getChildCount(sectionIndex);
            for (int itemIndex = 0; itemIndex < childCount; ++itemIndex) {
                setPosition(position, false, false, sectionIndex, itemIndex);
                position++;
            }
            if (hasFooter(sectionIndex)) {
                setPosition(position, false, true, sectionIndex, 0);
                position++;
            }
        }
    }

    private void rebuild() {
        count = computeItemCount();
        allocateArrays(count);
        fillPositions();
    }

    /**
     * Unlike isHeaderPosition, this does not rebuild lazily, so the arrays must already exist.
     */
    public int getSectionIndex(int position) {
        return sectionIndexes[position];
    }

    public int getItemIndex(int position) {
        return itemIndexes[position];
    }

    public boolean isFooterPosition(int position) {
        if (isFooter == null) {
            rebuild();
        }
        return isFooter[position];
    }

    public boolean isHeaderPosition(int position) {
        if (isHeader == null) {
            rebuild();
        }
        return isHeader[position];
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The table may not have been built yet if the RecyclerView asks before attach, so it is
        // built here on demand.
        if (sectionIndexes == null) {
            rebuild();
        }
        int sectionIndex = sectionIndexes[position];
        int itemIndex = itemIndexes[position];
        // Header is checked before footer and child. Overriding getHeaderViewType or
        // getFooterViewType needs a matching isHeaderType or isFooterType so that
        // onCreateViewHolder routes the new value.
        if (isHeaderPosition(position)) {
            return getHeaderViewType(sectionIndex);
        } else if (isFooterPosition(position)) {
            return getFooterViewType(sectionIndex);
        }
        return getChildViewType(sectionIndex, itemIndex);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rebuild();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int sectionIndex = sectionIndexes[position];
        int itemIndex = itemIndexes[position];
        if (isHeaderPosition(position)) {
            // These casts depend on onCreateViewHolder having built a holder of the right kind for
            // this position's view type.
            bindHeaderViewHolder((HeaderHolder) holder, sectionIndex);
        } else if (isFooterPosition(position)) {
            bindFooterViewHolder((FooterHolder) holder, sectionIndex);
        } else {
            bindChildViewHolder((ChildHolder) holder, sectionIndex, itemIndex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type that is neither the header value (-1 by default) nor the footer value (-2)
        // falls through to a child holder.
        if (isHeaderType(viewType)) {
            return createHeaderViewHolder(parent, viewType);
        } else if (isFooterType(viewType)) {
            return createFooterViewHolder(parent, viewType);
        } else {
            return createChildViewHolder(parent, viewType);
        }
    }

    private void setPosition(int position, boolean isHeader, boolean isFooter, int sectionIndex, int itemIndex) {
        this.isHeader[position] = isHeader;
        this.isFooter[position] = isFooter;
        sectionIndexes[position] = sectionIndex;
        itemIndexes[position] = itemIndex;
    }

    protected abstract int getChildCount(int sectionIdx);

    protected int getFooterViewType(int sectionIdx) {
        return -2;
    }

    protected abstract boolean hasFooter(int sectionIdx);

    protected int getHeaderViewType(int sectionIdx) {
        return -1;
    }

    protected boolean isFooterType(int viewType) {
        return viewType == -2;
    }

    protected int getChildViewType(int sectionIdx, int itemIdx) {
        return -3;
    }

    protected boolean isHeaderType(int viewType) {
        return viewType == -1;
    }

    protected abstract int getSectionCount();

    protected abstract void bindFooterViewHolder(FooterHolder viewHolder, int sectionIdx);

    protected abstract void bindChildViewHolder(ChildHolder viewHolder, int sectionIdx, int itemIdx);

    protected abstract void bindHeaderViewHolder(HeaderHolder viewHolder, int sectionIdx);

    protected abstract ChildHolder createChildViewHolder(ViewGroup parent, int viewType);

    protected abstract FooterHolder createFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract HeaderHolder createHeaderViewHolder(ViewGroup parent, int viewType);

    /**
     * Only onChanged is overridden, so only notifyDataSetChanged triggers a rebuild.
     */
    class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            rebuild();
        }
    }
}
