/*
 * Touch handling runs in two stages that share downY and dragging: onInterceptTouchEvent watches a
 * gesture until it becomes a downward pull from a view at its start, and from then on onTouchEvent
 * turns the finger's travel into a header offset. Every offset goes through moveHeader, which
 * scrolls this whole layout and reports the same value to the header scroll listener. The
 * refreshing flag is raised by setRefreshing and cleared only by onRefreshComplete, and no new
 * pull can begin while it is set, so whoever runs the refresh must call onRefreshComplete when the
 * work ends.
 */
package cn.callalin.android.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view T under a header that a pull from the top reveals. Pulling past the
 * header's height and letting go refreshes; onRefreshComplete hides the header again. A subclass
 * makes the view and says when it is scrolled to its start.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnHeaderScrollListener {
        /** verticalScrollValue is negative while the header shows, 0 when it is hidden. */
        void onHeaderScroll(int horizontalScrollValue, int verticalScrollValue);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final int headerHeight;
    /**
     * Distance the finger must travel down before a pull takes over the gesture, so taps and small
     * moves still reach the wrapped view.
     */
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private OnRefreshListener<T> onRefreshListener;
    private OnHeaderScrollListener onHeaderScrollListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 56 dp in pixels; at density 2 this is 112 px.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // The negative top margin puts the header just above the top edge, hidden until the layout
        // is scrolled to a negative y.
        headerParams.topMargin = -headerHeight;
        addView(headerView, headerParams);
        // This runs inside this constructor, before any subclass constructor body, so the subclass
        // must not rely on its own fields here.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the view all the height left in the layout.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first item at the top, so a pull should reveal the header. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnHeaderScrollListener(OnHeaderScrollListener listener) {
        onHeaderScrollListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header as refreshing and tells the refresh listener. */
    public void setRefreshing() {
        refreshing = true;
        headerView.setText("正在刷新…");
        // Scrolling to exactly minus the header height shows the whole header, however far the
        // finger had pulled.
        moveHeader(-headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        moveHeader(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move counts; once dragging is set this returns true, and the
                // rest of the gesture goes to onTouchEvent.
                if (event.getY() - downY > touchSlop && isReadyForPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // The header moves at half the finger's travel and never below 0; with a 112 px header, a
        // 224 px finger move gives a pull of 112 and switches the header text.
        int pull = (int) Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                headerView.setText(pull >= headerHeight ? "松开刷新" : "下拉刷新");
                moveHeader(-pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancelled gesture never refreshes, even past the threshold, and anything short
                // of the threshold slides the header back.
                if (pull >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing();
                } else {
                    moveHeader(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveHeader(int y) {
        scrollTo(0, y);
        if (onHeaderScrollListener != null) {
            onHeaderScrollListener.onHeaderScroll(0, y);
        }
    }
}
