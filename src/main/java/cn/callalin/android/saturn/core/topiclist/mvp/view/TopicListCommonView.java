/*
 * Builds a topic row in code, top to bottom: title, a preview of up to three lines, a meta line, a
 * tag line, then an action bar. In the bar, the like view and three text buttons share the width
 * equally. The text() and action() helpers attach each view as they create it, so the
 * constructor's call order is the on-screen order. It binds no data and sets no listeners; the
 * getters expose each child.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.callalin.android.saturn.core.view.DetailZanViewImpl;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A topic row: title, text, writer and time, its tags, and its like, reply, manage and
 * favourite actions.
 */
public class TopicListCommonView extends LinearLayout implements MvpView {
    private final TextView title;
    private final TextView content;
    private final TextView meta;
    private final TagsView tags;
    private final DetailZanViewImpl zanView;
    private final TextView replyView;
    private final TextView manageView;
    private final TextView favoriteView;

    /** A topic's tag names in one line. */
    public static class TagsView extends TextView {
        public TagsView(Context context) {
            super(context);
        }

        public void setTagList(List<String> tagList) {
            // Puts # before each name and joins them with spaces, e.g. [a, b] becomes "#a #b"; a
            // null or empty list shows no text.
            setText(tagList == null || tagList.isEmpty() ? "" : "#" + TextUtils.join(" #", tagList));
            // GONE rather than INVISIBLE, so a row with no tags takes no space for them.
            setVisibility(tagList == null || tagList.isEmpty() ? GONE : VISIBLE);
        }
    }

    public TopicListCommonView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(32, 24, 32, 24);
        // Each text() call appends its view, so title, content and meta appear in that order.
        title = text(17, 0xFF333333);
        content = text(14, 0xFF666666);
        content.setMaxLines(3);
        meta = text(12, 0xFF999999);
        tags = new TagsView(context);
        tags.setTextColor(0xFF3E8EF7);
        // Added after meta, so the tags show below the writer and time line.
        addView(tags);
        LinearLayout actions = new LinearLayout(context);
        zanView = new DetailZanViewImpl(context);
        // Width 0 and weight 1 on the like view and each of the three buttons split the bar into
        // four equal parts.
        actions.addView(zanView, new LayoutParams(0, -2, 1));
        replyView = action(actions, "回复");
        manageView = action(actions, "管理");
        // The label is fixed here; changing it for a topic goes through getFavoriteView.
        favoriteView = action(actions, "取消收藏");
        addView(actions);
    }

    private TextView text(int size, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(size);
        view.setTextColor(color);
        addView(view);
        return view;
    }

    /**
     * Adds the button to the bar passed in, not to this layout.
     */
    private TextView action(LinearLayout actions, String label) {
        TextView view = new TextView(getContext());
        view.setText(label);
        actions.addView(view, new LayoutParams(0, -2, 1));
        return view;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    public TextView getMeta() {
        return meta;
    }

    public TagsView getTags() {
        return tags;
    }

    public DetailZanViewImpl getZanView() {
        return zanView;
    }

    public TextView getReplyView() {
        return replyView;
    }

    public TextView getManageView() {
        return manageView;
    }

    public TextView getFavoriteView() {
        return favoriteView;
    }

    @Override
    public View getView() {
        return this;
    }
}
