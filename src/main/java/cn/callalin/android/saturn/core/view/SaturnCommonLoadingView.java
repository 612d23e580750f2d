/*
 * A view holding one centered spinner, switched between visible and gone; it only shows or hides
 * the spinner and never starts or stops it itself.
 */
package cn.callalin.android.saturn.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over the page while it loads.
 */
public class SaturnCommonLoadingView extends FrameLayout {
    public SaturnCommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -2 is WRAP_CONTENT, so the spinner keeps its own size, centered by the gravity.
        addView(new ProgressBar(context), new LayoutParams(-2, -2, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
