/*
 * The zan button, built in code: a frame that holds the thumb image and a hidden "+1" label,
 * followed by the count text. ZanPresenter sets the count and the selected state and animates the
 * thumb and the label.
 */
package cn.callalin.android.comment.reform.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;
import comment.android.mucang.cn.comment_core.R;

/**
 * The zan button: the thumb (selected once zanned), a "+1" that floats up, and the count.
 */
public class ZanView extends LinearLayout implements MvpView {
    public final ImageView image;
    public final TextView plugOne;
    public final TextView count;

    public ZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        image = new ImageView(context);
        image.setImageResource(R.drawable.comment__zan_selector);
        // An 18dp thumb sits at the bottom of a 22x28dp frame, which leaves room above it for the
        // "+1" to rise.
        frame.addView(image, new FrameLayout.LayoutParams(dp(18), dp(18), Gravity.BOTTOM));
        plugOne = new TextView(context);
        plugOne.setText("+1");
        plugOne.setTextSize(10);
        // ARGB value with a fully opaque alpha byte.
        plugOne.setTextColor(0xFFFF6F3D);
        // Kept hidden until ZanPresenter.playAnimation makes it visible for a zan.
        plugOne.setVisibility(INVISIBLE);
        frame.addView(plugOne);
        addView(frame, new LayoutParams(dp(22), dp(28)));
        count = new TextView(context);
        count.setTextSize(12);
        count.setTextColor(0xFF999999);
        addView(count);
    }

    private int dp(int value) {
        // Truncates the scaled value: 18dp at density 2.75 gives 49.5, which becomes 49px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView() {
        return this;
    }
}
