/*
 * Draws the given sub-tabs as a horizontal row of text views, highlights the selected one, and
 * hides the row when there is at most one tab. setTabs rebuilds the row and marks the initial tab
 * without calling the listener. Only select, reached from a tap, reports a change, and only when
 * the position differs from the current one.
 */
package cn.callalin.android.saturn.shared.tag.view.subtab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.core.topiclist.mvp.subtab.SubTab;

/**
 * A row of sub-tabs over a topic list; tapping one selects it and tells the listener.
 */
public class SubTabBar extends LinearLayout {
    public interface OnSubTabSelectedListener {
        void onSubTabSelected(SubTab tab, int position);
    }

    private final List<SubTab> tabs = new ArrayList<>();
    private OnSubTabSelectedListener listener;
    private int selected;

    public SubTabBar(Context context) {
        this(context, null);
    }

    public SubTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These padding values are raw pixels, not scaled by density.
        setPadding(16, 8, 16, 8);
    }

    public void setOnSubTabSelectedListener(OnSubTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabs(List<? extends SubTab> list, int selectedIndex) {
        tabs.clear();
        tabs.addAll(list);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(tabs.get(i).getName());
            view.setPadding(24, 8, 24, 8);
            view.setOnClickListener(v -> select(position));
            addView(view);
        }
        setVisibility(tabs.size() > 1 ? VISIBLE : GONE);
        mark(selectedIndex);
    }

    public void select(int position) {
        // Tapping the tab already selected does nothing: with tab 2 selected, a tap on 2 brings no
        // redraw and no listener call.
        if (position == selected) {
            return;
        }
        mark(position);
        if (listener != null) {
            listener.onSubTabSelected(tabs.get(position), position);
        }
    }

    private void mark(int position) {
        selected = position;
        // A position outside the row leaves every tab in the plain color.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xFF3A8EE6 : 0xFF666666);
        }
    }
}
