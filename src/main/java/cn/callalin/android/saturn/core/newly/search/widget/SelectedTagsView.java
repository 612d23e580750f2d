/*
 * Flow layout of tag chips, each inflated from a layout and keyed by the tag's toString value,
 * both in tagMap and as the chip view's tag. addTag rejects duplicates by that key, removeTag
 * finds the chip by it, and the layout is hidden whenever it has no chips. A click on a chip is
 * passed through TagClickListener to the OnTagClickListener set on this view.
 */
package cn.callalin.android.saturn.core.newly.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ViewUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.compatible.flowlayout.FlowLayout;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SelectedTagsView extends FlowLayout {

    OnTagClickListener tagClickListener;

    /**
     * Keyed by a tag's toString(), so two tags that print the same string count as one.
     */
    private Map<String, TagDetailJsonData> tagMap = new HashMap<String, TagDetailJsonData>();

    public SelectedTagsView(Context context) {
        super(context);
    }

    private ViewGroup createTagView() {
        return (ViewGroup) ViewUtils.inflate(this, getTagViewLayoutId());
    }

    /**
     * Subclasses may override this together with bindTagView. The layout must contain a TextView
     * with id tag; the delete view is optional.
     */
    protected int getTagViewLayoutId() {
        return R.layout.saturn__view_selected_tag;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts hidden until the first tag is added.
        setVisibility(View.GONE);
    }

    public void addTags(Collection<TagDetailJsonData> tagDetailJsonDataList) {
        for (TagDetailJsonData t : tagDetailJsonDataList) {
            addTag(t);
        }
    }

    public void addTag(TagDetailJsonData t) {
        // Skips null tags, tags whose string is empty, and tags already shown, so adding the same
        // tag twice still gives one chip.
        if (t == null || StringUtils.isEmpty(t.toString()) || tagMap.containsKey(t.toString())) {
            return;
        }
        tagMap.put(t.toString(), t);
        final ViewGroup tagView = createTagView();
        bindTagView((TextView) tagView.findViewById(R.id.tag), tagView.findViewById(R.id.delete), t);
        tagView.setOnClickListener(new TagClickListener(this, t));
        // This view tag is what removeTag later looks up with findViewWithTag.
        tagView.setTag(t.toString());
        this.addView(tagView);
        setVisibility(VISIBLE);
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    protected void bindTagView(TextView tagView, View deleteView, TagDetailJsonData t) {
        tagView.setText(t.getLabelName());
        if (deleteView != null) {
            // The delete icon is shown only for removable tags.
            deleteView.setVisibility(t.isRemovable() ? VISIBLE : GONE);
        }
    }

    public SelectedTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        void onTagClick(TagDetailJsonData tagData);
    }

    public void removeTags(Collection<TagDetailJsonData> removedList) {
        if (removedList != null) {
            for (TagDetailJsonData t : removedList) {
                removeTag(t);
            }
        }
    }

    public void removeTag(TagDetailJsonData t) {
        if (t == null || StringUtils.isEmpty(t.toString())) {
            return;
        }

        // Removing a tag that is not shown does nothing: the map removal and the view lookup both
        // find nothing.
        tagMap.remove(t.toString());
        final View view = findViewWithTag(t.toString());
        if (view != null) {
            this.removeView(view);
        }

        // Hides the layout once its last chip is gone, which matches its hidden starting state.
        if (getChildCount() == 0) {
            setVisibility(GONE);
        }
    }

}
