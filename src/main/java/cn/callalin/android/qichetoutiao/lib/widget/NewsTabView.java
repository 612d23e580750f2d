/*
 * Extends TabView so that it remembers the tab titles and the click listener, which lets selectTab
 * run the same listener a user tap would. setTabs also gives every tab title view one shared id.
 */
package cn.callalin.android.qichetoutiao.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.callalin.android.optimus.lib.views.TabView;
import cn.callalin.android.qichetoutiao.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The news home's channel tabs: selecting a tab from code can also report it, as a tap does.
 */
public class NewsTabView extends TabView {
    private List<String> titles = new ArrayList<>();
    private OnTabClickListener listener;

    public NewsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTabs(List<String> titles) {
        // The titles kept here bound selectTab's index check. Before setTabs the list is empty, so
        // every index is ignored.
        this.titles = titles;
        super.setTabs(titles);
        // Expects TabView to put the tab views in one row at child 0. Every child gets the same
        // id, so a lookup by that id from this view returns the first tab.
        ViewGroup row = (ViewGroup) getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setId(R.id.optimuslib__tabViewTitle);
        }
    }

    @Override
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
        super.setOnTabClickListener(listener);
    }

    public void selectTab(int index, boolean notify) {
        if (index < 0 || index >= titles.size()) {
            return;
        }
        setSelectedIndex(index);
        // With notify false only the selection moves and no listener is called; setCurrentTab
        // always notifies.
        if (notify && listener != null) {
            listener.onTabClick(this, index, titles.get(index));
        }
    }

    public int getCurrentTab() {
        return getSelectedIndex();
    }

    public void setCurrentTab(int index) {
        selectTab(index, true);
    }
}
