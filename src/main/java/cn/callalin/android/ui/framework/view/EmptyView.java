/*
 * Shows an image above a centered message in a vertical, centered LinearLayout; a tap anywhere on
 * the view goes to the listener set by setOnRefreshListener.
 */
package cn.callalin.android.ui.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.framework.core.R;

/**
 * An image over a message, shown when a list has nothing or failed to load. A tap asks the refresh
 * listener to load again.
 */
public class EmptyView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ImageView imageView;
    private final TextView textView;
    private OnRefreshListener onRefreshListener;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setId(R.id.ui_framework__empty_view_text);
        textView.setGravity(Gravity.CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // With no listener set, a tap does nothing.
        setOnClickListener(v -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        });
    }

    /**
     * The message has no default text, so it stays empty until set.
     */
    public void setMessage(CharSequence message) {
        textView.setText(message);
    }

    /**
     * Passing 0 hides the image, and GONE also gives up its space in the layout; any other
     * resource id shows the image.
     */
    public void setImage(int imageRes) {
        imageView.setImageResource(imageRes);
        imageView.setVisibility(imageRes == 0 ? GONE : VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }
}
