/*
 * Wraps each layout a subclass inflates under a white title bar built in code, then runs the
 * initData, initView and initListeners hooks in that order. Calling setTitleBarEnabled(false)
 * beforehand skips the bar. The bar's back image and right text view share one click listener.
 * When the activity implements View.OnClickListener, the activity itself is that listener;
 * otherwise a lambda sends the back image to onLeftClick and any other view to onRightClick. The
 * title and right-button setters act on the views built here. Before setContentView, or with the
 * bar off, they only change the window title or do nothing.
 */
package cn.callalin.android.qichetoutiao.lib;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinActivity;

/**
 * Base of the news screens with a title bar: back on the left, a title, an optional text button on
 * the right. setContentView puts the layout under the bar, then runs initData, initView and
 * initListeners.
 */
public abstract class BaseActivity extends CallalinActivity {
    protected ImageView leftButton;
    protected TextView rightButton;
    protected TextView titleView;
    /**
     * Read only inside setContentView, so changing it afterwards neither adds nor removes a bar
     * that is already built.
     */
    private boolean titleBarEnabled = true;

    public void initData() {
    }

    public void initView() {
    }

    public void initListeners() {
    }

    public void onLeftClick() {
        onBackPressed();
    }

    public void onRightClick() {
    }

    public void onRetry() {
    }

    public void onLoadMoreComplete() {
    }

    /**
     * Takes effect only if called before setContentView.
     */
    public void setTitleBarEnabled(boolean enabled) {
        titleBarEnabled = enabled;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root's own layout params are dropped; the bar
        // path gives it new ones below.
        View content = getLayoutInflater().inflate(layoutResID, null);
        if (!titleBarEnabled) {
            super.setContentView(content);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            FrameLayout bar = new FrameLayout(this);
            bar.setBackgroundColor(Color.WHITE);
            // One dimension sets the bar height, the square back cell and the right text's side
            // padding; e.g. 48 px gives a 48x48 back cell and 12 px padding on each side.
            int height = getResources().getDimensionPixelSize(R.dimen.core__title_bar_height);
            leftButton = new ImageView(this);
            leftButton.setImageResource(R.drawable.toutiao__title_back);
            leftButton.setScaleType(ImageView.ScaleType.CENTER);
            bar.addView(leftButton, new FrameLayout.LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
            titleView = new TextView(this);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            rightButton = new TextView(this);
            rightButton.setPadding(height / 4, 0, height / 4, 0);
            rightButton.setTextColor(Color.BLACK);
            // Stays hidden until showRightButton is called.
            rightButton.setVisibility(View.GONE);
            bar.addView(rightButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            // An activity that implements View.OnClickListener receives both bar clicks itself,
            // and onLeftClick and onRightClick are then not called from the bar.
            View.OnClickListener listener = this instanceof View.OnClickListener ? (View.OnClickListener) this
                    : v -> {
                        if (v == leftButton) {
                            onLeftClick();
                        } else {
                            onRightClick();
                        }
                    };
            leftButton.setOnClickListener(listener);
            rightButton.setOnClickListener(listener);
            root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, height);
            // Height 0 with weight 1 makes the content take all the height left below the bar.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            super.setContentView(root);
        }
        // The hooks run after the content is set on both paths, so findViewById works inside them.
        initData();
        initView();
        initListeners();
    }

    public void setTitleText(String title) {
        // Null when the bar is disabled or setContentView has not run yet; the window title is
        // still set below.
        if (titleView != null) {
            titleView.setText(title);
        }
        super.setTitle(title);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setActivityTitle(String title) {
        setTitleText(title);
    }

    public void setRightText(String text) {
        if (rightButton != null) {
            rightButton.setText(text);
        }
    }

    public void showRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }
}
