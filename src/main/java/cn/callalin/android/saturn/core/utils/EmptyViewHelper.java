/*
 * Keeps at most one empty view per container, marked with TAG. The view is created and added at
 * full size only the first time, and later calls reuse and update it. Its retry tap removes the
 * empty view before calling the listener. When the container is a PullToRefreshBase, the inner
 * list is hidden while the empty view shows and made visible again by hideEmptyView.
 */
package cn.callalin.android.saturn.core.utils;

import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.ui.framework.view.EmptyView;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * Puts an empty view (text, picture, tap to retry) in place of a list's rows.
 */
public class EmptyViewHelper {
    /**
     * findViewWithTag searches the container's whole subtree for this tag, so any earlier empty
     * view is found even if it is nested.
     */
    private static final String TAG = "saturn_empty_view";

    public static void showEmptyView(ViewGroup container, String message, int imageRes, EmptyView.OnRefreshListener listener) {
        EmptyView emptyView = container.findViewWithTag(TAG);
        if (emptyView == null) {
            emptyView = new EmptyView(container.getContext());
            emptyView.setTag(TAG);
            container.addView(emptyView, new ViewGroup.LayoutParams(-1, -1));
        }
        emptyView.setMessage(message);
        // An image resource of 0 leaves the current image unchanged.
        if (imageRes != 0) {
            emptyView.setImage(imageRes);
        }
        // The empty view is removed first, so the list is visible again while the listener
        // reloads.
        emptyView.setOnRefreshListener(() -> {
            hideEmptyView(container);
            if (listener != null) {
                listener.onRefresh();
            }
        });
        if (container instanceof PullToRefreshBase) {
            ((PullToRefreshBase<?>) container).getRefreshableView().setVisibility(View.GONE);
        }
    }

    public static void hideEmptyView(ViewGroup container) {
        View emptyView = container.findViewWithTag(TAG);
        // Even when there is no empty view, the inner list of a pull-to-refresh container is still
        // made visible.
        if (emptyView != null) {
            container.removeView(emptyView);
        }
        if (container instanceof PullToRefreshBase) {
            ((PullToRefreshBase<?>) container).getRefreshableView().setVisibility(View.VISIBLE);
        }
    }
}
