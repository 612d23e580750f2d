/*
 * Builds the screen in code: a vertical layout holding a 48dp TitleView and, below it, a
 * FrameLayout that takes the remaining height and hosts the fragment passed to showFragment. The
 * title is read from getTitleText only once, during onCreate, and the back icon calls
 * onBackPressed. Subclasses reach the bar through getTitleView to add views on its right side.
 */
package cn.callalin.android.ui.framework.activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.framework.core.R;

/**
 * A screen with a title bar (back button, title, room for views on the right) over one fragment.
 */
public abstract class BaseTitleActivity extends CallalinActivity {
    /**
     * This is null until onCreate runs.
     */
    private TitleView titleView;

    protected abstract String getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TitleView(this);
        titleView.titleText.setText(getTitleText());
        titleView.backView.setOnClickListener(v -> onBackPressed());
        // Converts dp to pixels with truncation; at a density of 2.0 the bar is 96px tall.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.ui_framework__title_activity_content);
        // A height of 0 with weight 1 gives the content all the height left after the title bar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    public TitleView getTitleView() {
        return titleView;
    }

    protected void showFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // but the change is then lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ui_framework__title_activity_content, fragment)
                .commitAllowingStateLoss();
    }

    public static class TitleView extends LinearLayout {
        final ImageView backView;
        final TextView titleText;
        private final LinearLayout rightContainer;

        TitleView(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            backView = new ImageView(context);
            backView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            // SRC_ATOP tints the back arrow's opaque pixels with the same color that the title
            // text uses.
            backView.setColorFilter(getResources().getColor(R.color.core__title_bar_icon_tint_color), PorterDuff.Mode.SRC_ATOP);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            backView.setPadding(padding, 0, padding, 0);
            addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titleText = new TextView(context);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleText.setTextColor(getResources().getColor(R.color.core__title_bar_icon_tint_color));
            titleText.setSingleLine();
            // A width of 0 with weight 1 lets the title fill the space between the back icon and
            // the right-side views, which keep their own width.
            addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            rightContainer = new LinearLayout(context);
            rightContainer.setGravity(Gravity.CENTER_VERTICAL);
            addView(rightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        public void addRightView(android.view.View view, LinearLayout.LayoutParams params) {
            rightContainer.addView(view, params);
        }
    }
}
