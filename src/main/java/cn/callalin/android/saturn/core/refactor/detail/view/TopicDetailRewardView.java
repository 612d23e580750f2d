/*
 * A vertical block with a heading and a list of rewards, hidden until something makes it visible.
 * Its list measures to its full height so it can sit inside another scrolling container.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The rewards a topic brought, under a heading, one row each.
 */
public class TopicDetailRewardView extends LinearLayout implements MvpView {
    public final ListView rewardListView;

    public TopicDetailRewardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView heading = new TextView(context);
        heading.setText("奖励");
        addView(heading, new LayoutParams(-2, -2));
        rewardListView = new FullListView(context);
        addView(rewardListView, new LayoutParams(-1, -2));
        // Starts GONE, so a topic without rewards takes no space until a caller shows it.
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    /** A list inside a scrolling row: as tall as all its items. */
    static class FullListView extends ListView {
        FullListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passes the largest size a MeasureSpec can hold, with AT_MOST, so the ListView
            // measures every row and takes that total height instead of one row's height. The
            // width spec passes through unchanged.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
