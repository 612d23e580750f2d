/*
 * setViewPager listens for page changes and builds one TextView per adapter page in a LinearLayout
 * inside this scroll view. select marks a position by coloring its tab's text, scrolling that tab
 * toward the center and storing the position for onDraw, which paints the underline beneath it. A
 * tap on a tab only sets the pager's current item, and the pager's page-change callback then calls
 * select. notifyDataSetChanged must be called again whenever the adapter's pages change.
 */
package cn.callalin.android.ui.framework.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs for a ViewPager, one per page titled by the adapter's page title, with
 * a line under the selected one. Tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** A tab's id and text, as a tabbed pager's page list describes its tabs. */
    public static class TabInfo {
        private final String id;
        private final String text;

        public TabInfo(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private int currentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        // The same blue colors the selected tab's text in select.
        indicatorPaint.setColor(0xFF3D8BFF);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // With no pager or no adapter, the strip is left empty.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // A width of 0 with weight 1 splits the row's width equally between the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the pager's current page after a rebuild, because the new tabs have not been
        // colored yet.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? 0xFF3D8BFF : Color.DKGRAY);
        }
        // getChildAt returns null for a position with no tab, so an out-of-range position leaves
        // every tab gray and skips the scroll.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so that the tab's center lines up with the strip's center. For example, a
            // tab at left 300 that is 100 wide, in a strip 400 wide, gives 300 - (400 - 100) / 2 =
            // 150.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // Requests a redraw so that onDraw moves the underline to the newly selected tab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // The underline is indicatorHeight (2dp) tall, sits at the strip's bottom edge and
            // spans exactly from the tab's left edge to its right edge.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
