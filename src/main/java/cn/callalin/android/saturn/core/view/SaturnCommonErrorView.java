/*
 * A full-page error state: a centered text with an image above it, and the whole view acting as
 * the retry button; callers fill it with show and put it away with hide.
 */
package cn.callalin.android.saturn.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with its picture in place of the page; a tap on it runs the given retry.
 */
public class SaturnCommonErrorView extends LinearLayout {
    private final TextView messageView;

    public SaturnCommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        // -2 is WRAP_CONTENT both ways, so the text keeps its own size and sits in the middle of
        // this layout.
        addView(messageView, new LayoutParams(-2, -2));
    }

    public void show(String message, int imageRes, OnClickListener retry) {
        messageView.setText(message);
        // The image goes above the text; an imageRes of 0 shows the message with no picture.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
        // Each call replaces the previous retry listener, so only the latest one runs on a tap.
        setOnClickListener(retry);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
