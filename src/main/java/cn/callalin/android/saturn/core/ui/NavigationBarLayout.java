/*
 * Lays out a white bar at least 48 dp high, with a left and a right LinearLayout panel, each 48 dp
 * high and pinned to its side, a single-line title centred in the whole bar, and a divider on the
 * bottom edge. Callers fill a panel through setImage or setDefaultText, each of which empties the
 * panel first, so a panel holds one control at a time. The click listener goes on the whole panel,
 * not just on the control inside it.
 */
package cn.callalin.android.saturn.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar: a panel on each side (back arrow, text buttons), the title between, a divider below.
 */
public class NavigationBarLayout extends RelativeLayout {
    private final LinearLayout leftPanel;
    private final LinearLayout rightPanel;
    private final TextView titleView;
    private final View divider;

    public NavigationBarLayout(Context context) {
        this(context, null);
    }

    public NavigationBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        setMinimumHeight(dp(48));
        // The panels are added before the title and the divider, so those two are drawn over the
        // panels where they overlap.
        leftPanel = panel(ALIGN_PARENT_LEFT);
        rightPanel = panel(ALIGN_PARENT_RIGHT);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine();
        LayoutParams titleParams = new LayoutParams(-2, -2);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        // -1 is MATCH_PARENT and the height is one raw pixel, not 1 dp, so the line stays a
        // hairline on every screen density.
        LayoutParams dividerParams = new LayoutParams(-1, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    private LinearLayout panel(int rule) {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setGravity(Gravity.CENTER_VERTICAL);
        panel.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams params = new LayoutParams(-2, dp(48));
        params.addRule(rule);
        addView(panel, params);
        return panel;
    }

    /**
     * Converts dp to pixels with the display density and truncates; at a density of 2.75, 48 dp
     * gives 132 px and 12 dp gives 33 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public LinearLayout getLeftPanel() {
        return leftPanel;
    }

    public LinearLayout getRightPanel() {
        return rightPanel;
    }

    public View getDivider() {
        return divider;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The panel shows a back arrow that calls listener.
     */
    public ImageView setImage(LinearLayout panel, View.OnClickListener listener) {
        // Emptying the panel first means the arrow replaces whatever setImage or setDefaultText
        // put there before, and the new listener replaces the old one.
        panel.removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        image.setColorFilter(0xFF333333);
        panel.addView(image);
        panel.setOnClickListener(listener);
        return image;
    }

    /**
     * The panel shows a text button that calls listener; its text is the caller's to set.
     */
    public TextView setDefaultText(LinearLayout panel, View.OnClickListener listener) {
        panel.removeAllViews();
        TextView text = new TextView(getContext());
        text.setTextSize(15);
        text.setTextColor(0xFF333333);
        panel.addView(text);
        panel.setOnClickListener(listener);
        return text;
    }
}
