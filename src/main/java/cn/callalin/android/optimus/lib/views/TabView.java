/*
 * A horizontally scrolling strip of text tabs held in one inner row. setTabs rebuilds the tabs
 * from a list of titles and selects the first. A tap selects the tapped tab before telling the
 * listener its index and title. Selection recolours every tab and scrolls the strip so the chosen
 * tab sits centred.
 */
package cn.callalin.android.optimus.lib.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.callalin.android.core.utils.DimenUtils;

/**
 * A row of text tabs that scrolls sideways; a tapped tab becomes the selected one and is reported.
 */
public class TabView extends HorizontalScrollView {
    public interface OnTabClickListener {
        void onTabClick(TabView tabView, int index, String title);
    }

    private final LinearLayout row;
    private OnTabClickListener listener;
    /**
     * -1 means no tab is selected, which is also what remains after setTabs with an empty list.
     */
    private int selected = -1;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabs(List<String> titles) {
        row.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(DimenUtils.dip2px(12), 0, DimenUtils.dip2px(12), 0);
            tab.setOnClickListener(v -> {
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onTabClick(this, index, titles.get(index));
                }
            });
            row.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Reset before selecting 0; with no tabs the call below returns early and the index stays
        // -1.
        selected = -1;
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored, leaving the current selection as it is.
        if (index < 0 || index >= row.getChildCount()) {
            return;
        }
        selected = index;
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tab = (TextView) row.getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? Color.parseColor("#FF4A25") : Color.parseColor("#333333"));
        }
        // Centres the tab. Example: a tab at left 500 and 100 wide in a 400-wide strip scrolls to
        // 500 - 200 + 50 = 350.
        smoothScrollTo(row.getChildAt(index).getLeft() - getWidth() / 2 + row.getChildAt(index).getWidth() / 2, 0);
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
