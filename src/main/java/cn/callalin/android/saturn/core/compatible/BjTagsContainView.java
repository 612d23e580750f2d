/*
 * Builds one TextView per tag string and wraps them in rows through FlowLayout. Each view's colour
 * follows its selected state, so the colour changes only when selectTag or deselectTag changes
 * that state. A tap only reports the tag to the listener and recolours the view; it does not
 * toggle selection itself. getAllSelectedTags reads the selection back from the child views.
 */
package cn.callalin.android.saturn.core.compatible;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.core.compatible.flowlayout.FlowLayout;

/**
 * Tags to pick, wrapped in rows; a picked tag is shown selected.
 */
public class BjTagsContainView extends FlowLayout {
    public interface OnTagClickListener {
        void onTagClick(View view, int index, String tag);
    }

    private OnTagClickListener onTagClickListener;

    public BjTagsContainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every call removes all earlier views, so any selection made before is lost.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int index = i;
            final TextView view = new TextView(getContext());
            view.setText(tags.get(i));
            view.setPadding(24, 8, 24, 8);
            // The listener runs before mark, so a listener that calls selectTag or deselectTag on
            // this index sees the new colour right away.
            view.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    // The lambda keeps the caller's list itself, so the tag reported is whatever
                    // that list holds at this index when the tap happens.
                    onTagClickListener.onTagClick(v, index, tags.get(index));
                }
                mark(view);
            });
            // A new view is not selected, so it starts in the grey colour.
            mark(view);
            addView(view);
        }
    }

    private static void mark(TextView view) {
        view.setTextColor(view.isSelected() ? 0xFF3A8EE6 : 0xFF666666);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public List<String> getAllSelectedTags() {
        List<String> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                // The cast holds as long as the children are the TextViews that setTags adds; tags
                // come back in child order.
                selected.add(((TextView) getChildAt(i)).getText().toString());
            }
        }
        return selected;
    }

    public void selectTag(int index) {
        // An index outside the children is ignored.
        if (index >= 0 && index < getChildCount()) {
            getChildAt(index).setSelected(true);
            mark((TextView) getChildAt(index));
        }
    }

    public void deselectTag(int index) {
        if (index >= 0 && index < getChildCount()) {
            getChildAt(index).setSelected(false);
            mark((TextView) getChildAt(index));
        }
    }
}
