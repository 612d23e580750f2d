/*
 * Lays out one medal section in code: a header row with a title taking all spare width and an
 * action text at its right, then an empty-state text, then a four-column grid. The action and
 * empty texts start hidden; presenters built on MedalListPresenter set the texts, toggle their
 * visibility and attach an adapter to the grid.
 */
package cn.callalin.android.saturn.core.user.medal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A part of the medal wall: a title, an action text on its right, and a grid of medals.
 */
public class MedalSectionView extends LinearLayout implements MvpView {
    private final TextView titleView;
    private final TextView actionView;
    private final TextView emptyView;
    private final RecyclerView recyclerView;

    public MedalSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(32, 24, 32, 24);
        LinearLayout head = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF333333);
        // Width 0 with weight 1 lets the title fill the row and pushes the action text to the
        // right edge.
        head.addView(titleView, new LayoutParams(0, -2, 1));
        actionView = new TextView(context);
        actionView.setTextColor(0xFF3A8EE6);
        actionView.setVisibility(GONE);
        head.addView(actionView);
        addView(head);
        emptyView = new TextView(context);
        emptyView.setTextColor(0xFF999999);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // With nested scrolling off and a wrap-content height below, the grid lays out all its
        // rows and leaves scrolling to an outer container.
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(-1, -2));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getActionView() {
        return actionView;
    }

    public TextView getEmptyView() {
        return emptyView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getView() {
        return this;
    }
}
