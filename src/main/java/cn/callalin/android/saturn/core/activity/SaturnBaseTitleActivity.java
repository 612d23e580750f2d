/*
 * Builds the screen in code: a vertical layout with a 48dp title bar on top and a content frame
 * that fills the rest, into which setFragment puts the single content fragment. The text from
 * getTitleText fills the bar and is also the statistics name, and the back button runs
 * onBackPressed. addFragment and setContentFragment both go through setFragment, so all three
 * replace the content rather than stack it.
 */
package cn.callalin.android.saturn.core.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.R;

/**
 * A community screen with a title bar (back button, title, room for custom views) over one fragment.
 */
public abstract class SaturnBaseTitleActivity extends SaturnActivity {
    protected Fragment fragment;
    private TitleView titleView;

    protected abstract String getTitleText();

    @Override
    public String getStatName() {
        // SaturnActivity's page timing therefore uses the title, so two screens with the same
        // title share one name.
        return getTitleText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TitleView(this);
        titleView.setTitle(getTitleText());
        titleView.leftButton.setOnClickListener(v -> onBackPressed());
        // -1 is MATCH_PARENT, so the bar is as wide as the screen and 48dp high.
        root.addView(titleView, new LinearLayout.LayoutParams(-1, dp(48)));
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.ui_framework__title_activity_content);
        // Height 0 with weight 1 gives the content frame all the height the title bar leaves.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    private int dp(int dp) {
        // Converts dp to pixels by display density and truncates; dp(48) at density 2.75 gives
        // 132.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public TitleView getTitleView() {
        return titleView;
    }

    public View getTopView() {
        return titleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleView exists only after onCreate, so this override needs onCreate to have run.
        titleView.setTitle(title);
    }

    protected void setFragment(Fragment fragment) {
        this.fragment = fragment;
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // but the change may then be lost on recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.ui_framework__title_activity_content, fragment).commitAllowingStateLoss();
    }

    protected void addFragment(Fragment fragment) {
        setFragment(fragment);
    }

    protected void setContentFragment(Fragment fragment) {
        setFragment(fragment);
    }

    public static class TitleView extends LinearLayout {
        /**
         * Package-private so that onCreate can attach the back action.
         */
        final ImageView leftButton;
        private final TextView titleText;
        private final LinearLayout customContainer;

        TitleView(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(0xFFFFFFFF);
            leftButton = new ImageView(context);
            leftButton.setId(R.id.ui_framework__common_title_view_left_button);
            leftButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            leftButton.setColorFilter(0xFF333333);
            leftButton.setPadding(36, 0, 36, 0);
            addView(leftButton, new LayoutParams(-2, -1));
            titleText = new TextView(context);
            titleText.setTextSize(17);
            titleText.setTextColor(0xFF333333);
            titleText.setSingleLine();
            // Width 0 with weight 1 gives the title all the space between the back button and the
            // custom views, which wrap their content.
            addView(titleText, new LayoutParams(0, -2, 1));
            customContainer = new LinearLayout(context);
            customContainer.setGravity(Gravity.CENTER_VERTICAL);
            addView(customContainer, new LayoutParams(-2, -1));
        }

        public void setTitle(CharSequence title) {
            titleText.setText(title);
        }

        public void addCustomView(View view, ViewGroup.LayoutParams params) {
            customContainer.addView(view, params);
        }
    }
}
