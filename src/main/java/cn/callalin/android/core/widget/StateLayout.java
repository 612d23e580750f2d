/*
 * Frame layout that covers its content children with one lazily built state view. setState adds
 * that view on first use, shows it and hides the other state views. Before hiding each content
 * child it saves that child's visibility in hiddenContent, and restores it when the content state
 * returns. Default state views are a centred spinner or centred text views; custom ones may be
 * set. Every state view except loading calls the refresh listener when tapped, and content added
 * while a state shows is hidden at once.
 */
package cn.callalin.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows either its content children or one state view: loading, error, no network or empty.
 * Tapping the error, no-network or empty view asks the refresh listener to load again.
 */
public class StateLayout extends FrameLayout {
    /**
     * STATE_CONTENT has no state view: stateView returns null for it and for any unknown code,
     * which setState treats as showing content.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_CONTENT = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NET_ERROR = 4;
    public static final int STATE_EMPTY = 5;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View loadView;
    private View errorView;
    private View netErrorView;
    private View emptyView;
    /**
     * Starts as content, so children inflated from XML are visible.
     */
    private int state = STATE_CONTENT;
    private OnRefreshListener onRefreshListener;
    /** Content children hidden by a state, with the visibility they get back on showContent. */
    private final Map<View, Integer> hiddenContent = new HashMap<>();
    /**
     * Shared by every refreshable state view; does nothing while no listener is set.
     */
    private final OnClickListener refreshClick = v -> {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    };

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Built lazily as a spinner centred in a frame, with no click listener since loading cannot be
     * retried.
     */
    public View getLoadView() {
        if (loadView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadView = frame;
        }
        return loadView;
    }

    public void setLoadView(View view) {
        // Each setter goes through replace, which removes the old view from this layout and shows
        // the new one at once if its state is current.
        loadView = replace(loadView, view, STATE_LOADING);
    }

    public void setErrorView(View view) {
        errorView = replace(errorView, view, STATE_ERROR);
    }

    public void setNetErrorView(View view) {
        netErrorView = replace(netErrorView, view, STATE_NET_ERROR);
    }

    public void setEmptyView(View view) {
        emptyView = replace(emptyView, view, STATE_EMPTY);
    }

    /** Sets the text of the default empty view. */
    public void setEmptyText(String text) {
        // Creates the default empty view if none exists yet; a custom empty view that is not a
        // TextView is left unchanged.
        if (emptyView == null) {
            emptyView = createTextView(text);
        } else if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(text);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Example: content child A is visible and setState(STATE_ERROR) runs. The error text view is
     * created and added, A's VISIBLE is saved and A is set to GONE. showContent then gets null
     * from stateView, hides every state view and restores A to VISIBLE.
     */
    public void setState(int state) {
        this.state = state;
        View shown = stateView(state);
        // A state view is added only once; later calls find it already a child.
        if (shown != null && shown.getParent() == null) {
            addView(shown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                child.setVisibility(child == shown ? VISIBLE : GONE);
            } else if (shown == null) {
                Integer visibility = hiddenContent.remove(child);
                if (visibility != null) {
                    child.setVisibility(visibility);
                }
            } else {
                hideContent(child);
            }
        }
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    public void showNetError() {
        setState(STATE_NET_ERROR);
    }

    public void showNoNetwork() {
        setState(STATE_NET_ERROR);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    /**
     * Also runs for setState's own addView of a state view; its field is set before the add, so
     * isStateView keeps it from being hidden as content.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Content added while a state is shown stays hidden until showContent.
        if (state != STATE_CONTENT && !isStateView(child)) {
            hideContent(child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Drops the saved visibility so the map never holds detached views.
        hiddenContent.remove(child);
    }

    private void hideContent(View child) {
        // Only the first hide saves a visibility, so going from error to empty does not overwrite
        // the real value with GONE.
        if (!hiddenContent.containsKey(child)) {
            hiddenContent.put(child, child.getVisibility());
        }
        child.setVisibility(GONE);
    }

    private boolean isStateView(View view) {
        return view == loadView || view == errorView || view == netErrorView || view == emptyView;
    }

    private View stateView(int state) {
        switch (state) {
            case STATE_LOADING:
                return getLoadView();
            case STATE_ERROR:
                if (errorView == null) {
                    errorView = createTextView("加载失败，点击重试");
                }
                return errorView;
            case STATE_NET_ERROR:
                if (netErrorView == null) {
                    netErrorView = createTextView("网络连接失败，点击重试");
                }
                return netErrorView;
            case STATE_EMPTY:
                if (emptyView == null) {
                    emptyView = createTextView("暂无数据");
                }
                return emptyView;
            default:
                return null;
        }
    }

    /**
     * When the new view's state is current it is added here before the caller stores it in its
     * field. So onViewAdded sees it as content and hides it, and the two following lines undo
     * that.
     */
    private View replace(View old, View view, int viewState) {
        if (old != null && old.getParent() == this) {
            removeView(old);
        }
        if (view != null && viewState != STATE_LOADING) {
            view.setOnClickListener(refreshClick);
        }
        if (view != null && state == viewState) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            hiddenContent.remove(view);
            view.setVisibility(VISIBLE);
        }
        return view;
    }

    /**
     * Default state views are tappable and call the refresh listener.
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setOnClickListener(refreshClick);
        return textView;
    }
}
