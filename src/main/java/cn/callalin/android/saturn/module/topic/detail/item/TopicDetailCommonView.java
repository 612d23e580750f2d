/*
 * Lays out the topic row as one vertical column of text views, the like view and the reward view,
 * stacked in the order they are built. Its fields are public so presenters write text, visibility
 * and listeners straight into them.
 */
package cn.callalin.android.saturn.module.topic.detail.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailRewardView;
import cn.callalin.android.saturn.core.view.DetailZanViewImpl;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The topic at the top of its detail page: writer, title, text, tags, reply count, the
 * moderator's manage button, the reply button, its likes (a tap likes it), whether the reader
 * keeps it, and the rewards it brought.
 */
public class TopicDetailCommonView extends LinearLayout implements MvpView {
    public final TextView author;
    public final TextView title;
    public final TextView content;
    public final TextView tags;
    public final TextView commentCount;
    public final TextView manage;
    public final TextView reply;
    public final DetailZanViewImpl zanView;
    public final TextView favor;
    public final TopicDetailRewardView rewardView;

    public TopicDetailCommonView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Padding is in pixels, not dp.
        setPadding(32, 24, 32, 24);
        author = add(context);
        title = add(context);
        // 18 is in scaled pixels, the default unit of setTextSize.
        title.setTextSize(18);
        content = add(context);
        tags = add(context);
        commentCount = add(context);
        manage = add(context);
        manage.setText("管理");
        reply = add(context);
        reply.setText("回复");
        zanView = new DetailZanViewImpl(context);
        // -2 gives the like view WRAP_CONTENT in both directions.
        addView(zanView, new LayoutParams(-2, -2));
        favor = add(context);
        favor.setText("已收藏");
        rewardView = new TopicDetailRewardView(context);
        // -1 makes the reward view MATCH_PARENT wide while its height wraps.
        addView(rewardView, new LayoutParams(-1, -2));
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getContent() {
        return content;
    }

    /**
     * Each call appends below everything added so far. A subclass calling it from its own
     * constructor adds rows under the reward view, since this constructor has finished by then.
     */
    protected TextView add(Context context) {
        TextView view = new TextView(context);
        addView(view, new LayoutParams(-2, -2));
        return view;
    }

    @Override
    public View getView() {
        return this;
    }
}
