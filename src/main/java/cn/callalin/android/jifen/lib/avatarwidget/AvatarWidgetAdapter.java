/*
 * Feeds grouped avatar widgets into a RecyclerView through the header/footer base adapter. Each
 * section contributes one title row followed by its widget items, and no section has a footer.
 * Sections are replaced as a whole by setData or setDataWithSelection. Neither method calls a
 * notify method, so the caller has to refresh the list itself. The three selected fields are
 * shared with ItemClickListener, which reads and rewrites them on each tap so it can clear the
 * previous selection. Click and long-click listeners are attached to each bound item only when the
 * matching interface is set.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.avatarwidget.widgets.HeaderFooterAdapter;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

import java.util.ArrayList;
import java.util.List;

public class AvatarWidgetAdapter extends HeaderFooterAdapter<TitleViewHolder, ItemViewHolder, RecyclerView.ViewHolder> {

    /**
     * Owned list. The set methods copy the given section references into it rather than keeping
     * the caller's list, but the section and widget objects themselves are shared with the caller.
     */
    List<AvatarWidgetSectionInfo> sections;

    /**
     * Kept so ItemClickListener can look up the holder of the previously selected row by its
     * layout position.
     */
    RecyclerView recyclerView;

    /**
     * A value of -1 means no selection. ItemClickListener only clears an old selection when both
     * the group and child values are non-negative. selectedLayoutPosition is an adapter position
     * that counts title rows. The group and child values index into sections and their widget
     * lists.
     */
    int selectedLayoutPosition = -1;
    int selectedGroupPosition = -1;
    int selectedChildPosition = -1;

    OnItemClickListener mOnItemClickListener;
    /**
     * While this is null, bindChildViewHolder attaches no long-click handler.
     */
    OnItemLongClickListener onItemLongClickListener;

    private LayoutInflater mInflater;

    public AvatarWidgetAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.sections = new ArrayList<>();
        // The inflater uses the context from CallalinConfig, not the parent view passed to the
        // create methods.
        mInflater = LayoutInflater.from(CallalinConfig.getContext());
    }

    @Override
    protected int getSectionCount() {
        return sections.size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the hashCode of the widget at this position, found through the base
        // class's section and item index for the flat position. Ids are only as distinct as those
        // hash values.
        int sectionIndex = getSectionIndex(position);
        return sections.get(sectionIndex).getAvatarWidgetList().get(getItemIndex(position)).hashCode();
    }

    @Override
    protected boolean hasFooter(int sectionIndex) {
        // Footers are off for every section, which is why the footer create and bind methods do
        // nothing.
        return false;
    }


    @Override
    protected int getChildCount(int i) {
        return sections.get(i).getAvatarWidgetList().size();
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    protected TitleViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(mInflater.inflate(R.layout.jifen__avatar_widget_recylerview_title,
                parent, false));
    }

    @Override
    protected ItemViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.jifen__avatar_widget_recylerview_item,
                parent, false));
    }

    @Override
    protected void bindHeaderViewHolder(final TitleViewHolder holder, final int groupPosition) {
        // The first title hides its divider so the list does not open with a separator. Every
        // later title shows its divider to split the groups.
        if (groupPosition == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(sections.get(groupPosition).getGroupName());
    }

    @Override
    protected void bindFooterViewHolder(final RecyclerView.ViewHolder holder, final int groupPosition) {
    }

    @Override
    protected void bindChildViewHolder(final ItemViewHolder holder, final int groupPosition, final int childPosition) {
        final List<AvatarWidgetInfo> widgetList = sections.get(groupPosition).getAvatarWidgetList();
        AvatarWidgetInfo avatarWidget = widgetList.get(childPosition);
        holder.newBadge.setVisibility(avatarWidget.isNewCreated() ? View.VISIBLE : View.GONE);
        // The avatar falls back to the default avatar drawable, while the widget image below
        // passes 0 as its placeholder.
        holder.avatarView.displayImage(avatarWidget.getModelAvatar(), R.drawable.message__generic_avatar_default);

        // 设置挂件
        holder.widgetImage.displayImage(avatarWidget.getIconUrl(), 0);

        holder.nameView.setText(avatarWidget.getName());
        // The selected state is taken from the widget data, so a recycled holder shows its current
        // row and not the row it held before.
        holder.itemLayout.setSelected(avatarWidget.isSelected());
        // A new listener is built on each bind. It captures this bind's group index, child index
        // and the section's widget list, so a recycled view always reports its current row.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder, groupPosition, childPosition, widgetList));
        }

        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder,
                    groupPosition, childPosition));
        }
    }

    /**
     * Null input is ignored and the current data stays. The selection fields are left unchanged.
     */
    public void setData(final List<AvatarWidgetSectionInfo> sectionList) {
        if (sectionList == null) {
            return;
        }
        this.sections.clear();
        this.sections.addAll(sectionList);
    }

    /**
     * Works like setData but first records the selection to restore. For example, it can take
     * group 1, child 2 and a flat position like the one computeFlatPosition returns, so the next
     * tap can clear that item.
     */
    public void setDataWithSelection(final List<AvatarWidgetSectionInfo> sectionList, final int selectedPosition,
                                     final int selectedChildPosition, final int selectedLayoutPosition) {
        if (sectionList == null) {
            return;
        }
        this.selectedGroupPosition = selectedPosition;
        this.selectedChildPosition = selectedChildPosition;
        this.selectedLayoutPosition = selectedLayoutPosition;
        this.sections.clear();
        this.sections.addAll(sectionList);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int groupPosition, int childPosition);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int groupPosition, int childPosition);
    }
}
