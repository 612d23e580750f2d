// Stands in for the community's fork of the handmark pull-to-refresh library (not served): a header
// above the refreshable view; pulling down from its top past the header's height refreshes.
package com.handmark.pulltorefresh.saturn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setHeight((int) (48 * getResources().getDisplayMetrics().density));
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at its top. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The pull arrows of the library; this stand-in shows none. */
    public void setShowIndicator(boolean show) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新…");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
        if (listener2 != null) {
            listener2.onPullDownToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a pull down from the top is handled, so a PULL_FROM_END or BOTH mode never
        // refreshes by pulling up and onPullUpToRefresh is never called, unlike the handmark
        // library, which refreshes on a pull up from the end in those modes.
        boolean canPull = (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && !refreshing;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = canPull && isReadyForPullStart() ? event.getY() : -1;
        }
        return downY >= 0 && event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > 8;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downY < 0) {
            return false;
        }
        boolean far = event.getY() - downY > header.getHeight();
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            header.setText(far ? "松开刷新" : "下拉刷新");
            header.setVisibility(VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            downY = -1;
            if (far && event.getAction() == MotionEvent.ACTION_UP) {
                setRefreshing();
            } else {
                header.setVisibility(GONE);
            }
        }
        return true;
    }
}
