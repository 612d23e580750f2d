/*
 * Builds three children in a fixed order: a 44 dp back image, a title that takes the leftover
 * width through its weight of 1, and a padded action text. The back image gets a click handler
 * from the constructor. The action text gets one only once setRightClickCallback is called.
 */
package cn.callalin.android.optimus.lib.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.optimus.lib.R;

/**
 * A page's title bar: back on the left (closes the activity unless a callback is set), the title,
 * and an optional action text on the right.
 */
public class TitleBar extends LinearLayout {
    public interface LeftClickCallback {
        void onLeftClicked();
    }

    public interface RightClickCallback {
        void onRightClicked();
    }

    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView left = new ImageView(context);
        left.setImageResource(R.drawable.optimus__back_grey_arrow);
        left.setScaleType(ImageView.ScaleType.CENTER);
        addView(left, new LayoutParams(DimenUtils.dip2px(44), DimenUtils.dip2px(44)));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new TextView(context);
        rightView.setPadding(DimenUtils.dip2px(12), 0, DimenUtils.dip2px(12), 0);
        addView(rightView);
        // Installs the default back behaviour so a bar with no callback still responds.
        setLeftClickCallback(null);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setShowRight(boolean show) {
        // GONE rather than INVISIBLE, so the weighted title widens into the freed space.
        rightView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setLeftClickCallback(LeftClickCallback callback) {
        // The back image is found as child 0, so nothing may be added ahead of it. With a null
        // callback, the default calls onBackPressed when the context is an Activity and does
        // nothing otherwise.
        getChildAt(0).setOnClickListener(new LeftClickListener(this, callback != null ? callback : () -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        }));
    }

    public void setRightClickCallback(RightClickCallback callback) {
        rightView.setOnClickListener(new RightClickListener(this, callback));
    }
}
