/*
 * Draws a row of round dots, one for each page of the attached ViewPager, with the current page's
 * dot in blue and the others in grey. Nothing redraws on its own: setPager only stores the pager,
 * and refresh rebuilds every dot. Callers must call refresh after setting the pager and again
 * whenever the current page or the page count changes.
 */
package cn.callalin.android.saturn.owners.certification.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot a page of its pager, the current page's dot filled.
 */
public class DotViewLayout extends LinearLayout {
    private ViewPager pager;

    public DotViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public void refresh() {
        removeAllViews();
        // A missing pager or a pager with no adapter counts as zero pages.
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // The count > 1 test in the loop condition shows no dots at all for zero or one page. With
        // three pages and page 1 current, dots 0 and 2 are grey and dot 1 is blue.
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == pager.getCurrentItem() ? 0xFF3A8EE6 : 0xFFCCCCCC);
            dot.setBackground(shape);
            // Sizes and margins are raw pixels, not dp.
            LayoutParams params = new LayoutParams(16, 16);
            params.setMargins(6, 0, 6, 0);
            addView(dot, params);
        }
    }
}
