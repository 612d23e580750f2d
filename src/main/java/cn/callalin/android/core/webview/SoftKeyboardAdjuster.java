/*
 * Shrinks the activity's first content child when the soft keyboard covers enough of the window.
 * The constructor registers a LayoutListener on that view's tree observer, so each layout pass
 * calls adjustForKeyboard. That method sets the layout height either to the uncovered height or
 * back to MATCH_PARENT. release unregisters the listener.
 */
package cn.callalin.android.core.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ScreenUtils;

public class SoftKeyboardAdjuster {

    private int lastVisibleHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;

    private ViewTreeObserver.OnGlobalLayoutListener listener = new LayoutListener(this);

    public SoftKeyboardAdjuster(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = rootView.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    final void adjustForKeyboard() {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The value named screenHeight comes from getNavigationBarHeight and is subtracted from
        // the root view's height below.
        int screenHeight = ScreenUtils.getNavigationBarHeight(activity.getWindowManager());
        int visibleHeight = getVisibleHeight(screenHeight);
        // Work is skipped unless the visible height has changed. Since requestLayout causes
        // another layout pass, this check is what stops the pass from repeating.
        if (visibleHeight != lastVisibleHeight) {
            int heightDiff = contentView.getRootView().getHeight() - screenHeight;
            int keyboardHeight = heightDiff - visibleHeight;
            // The keyboard counts as open when it takes more than a quarter of heightDiff. For
            // example, with heightDiff 2000 and visibleHeight 1200, the keyboard is 800 > 500, so
            // the height becomes 1200. With visibleHeight 1900, the keyboard is 100, and the
            // height goes back to MATCH_PARENT.
            int fourth = heightDiff / 4;

            if (keyboardHeight > fourth) {
                contentLayoutParams.height = heightDiff - keyboardHeight;
            } else {
                contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight(int screenHeight) {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible height is the window's visible frame height plus the status bar height.
        return r.bottom - r.top + ScreenUtils.getStatusBarHeight();
    }

    public void release() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        listener = null;
    }
}
