/*
 * A horizontal bar that passes its events to a single Callback. Clicks on the bar reach the
 * callback as its click listener. Selecting a tab reports the mode, then refreshes the matching
 * button. Hiding happens only when the callback allows it. setCallback must run before selectTab
 * or hide, because both call the callback without a null check.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The bar over an image gallery with the author's name and a follow / view button.
 */
public class WeMediaTopBar extends LinearLayout {

    public abstract static class Callback implements View.OnClickListener {
        public abstract void onTopBarTabSelected(boolean isViewMode);

        public abstract void onHideRequested();

        public abstract boolean canClose();

        public abstract void refreshFollowButton();

        public abstract void refreshViewButton();
    }

    private Callback callback;

    public WeMediaTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The callback is also installed as the bar's own click listener, so one object handles both
     * clicks and tab events.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        setOnClickListener(callback);
    }

    /** View mode shows the "view" button, else the follow button. */
    public void selectTab(boolean viewMode) {
        callback.onTopBarTabSelected(viewMode);
        if (viewMode) {
            callback.refreshViewButton();
        } else {
            callback.refreshFollowButton();
        }
    }

    public void hide() {
        if (callback.canClose()) {
            setVisibility(GONE);
            callback.onHideRequested();
        }
    }
}
