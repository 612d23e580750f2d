/*
 * A centred grey text row whose text follows its state. A tap calls the retry listener only while
 * the state is failed, so taps while loading or done do nothing.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The last row of an XRecyclerView: loading (0), done (1), failed, tap to retry (2), no more (3).
 */
public class LoadMoreFooter extends TextView {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_NO_MORE = 3;

    public interface OnLoadMoreClickListener {
        void onLoadMoreClick();
    }

    /**
     * Starts as complete, with empty text, until setState is called.
     */
    private int currentState = STATE_COMPLETE;

    public LoadMoreFooter(Context context, final OnLoadMoreClickListener listener) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 32, 0, 32);
        setTextColor(0xFF999999);
        // The listener is invoked only in the failed state, so a null listener fails only when a
        // failed footer is tapped.
        setOnClickListener(v -> {
            if (currentState == STATE_FAILED) {
                listener.onLoadMoreClick();
            }
        });
        setState(STATE_COMPLETE);
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setState(int state) {
        currentState = state;
        // Complete, and any value outside the four constants, shows empty text while still being
        // stored as the current state.
        setText(state == STATE_LOADING ? "正在加载..." : state == STATE_FAILED ? "加载失败，点击重试" : state == STATE_NO_MORE ? "没有更多了" : "");
    }
}
